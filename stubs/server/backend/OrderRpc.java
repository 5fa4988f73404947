/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the old RPC commands
 * of order and return-order management (lists filtered and paged, details, cancel and approve of a
 * visit or return order, the payment records of a visit order, the parameter lists).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.rpcFail;
import static backend.BackendServer.rpcOk;
import static backend.Rpc.num;
import static backend.Rpc.str;

final class OrderRpc {

    private OrderRpc() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();
        b.cmd("queryvisitorderlist", p -> list(store, p, "order"));
        b.cmd("retvisitorderlist", p -> list(store, p, "ret"));
        b.cmd("visitorderdetails", p -> details(store, p, "order"));
        b.cmd("retvisitorderdetails", p -> details(store, p, "ret"));

        b.cmd("cancelvsaleorder", p -> {
            synchronized (store) {
                Store.Order o = own(store, p, "order");
                if (o == null || o.status != 0) {
                    return rpcFail("该订单不能取消");
                }
                o.status = 4;
                return rpcOk();
            }
        });

        b.cmd("checkvisitorder", p -> {
            synchronized (store) {
                Store.Order o = own(store, p, "order");
                if (o == null || o.status != 0) {
                    return rpcFail("该订单不能审核");
                }
                takeLines(o, p);
                o.status = 1;
                return rpcOk();
            }
        });

        b.cmd("paytradedetail", p -> {
            JsonArray rows = new JsonArray();
            synchronized (store) {
                if (own(store, p, "order") == null) {
                    return rpcFail("未找到该单据");
                }
                for (Store.Payment t : store.payments) {
                    if (t.sheetId == p.get("sheetId").getAsLong()) {
                        JsonObject r = new JsonObject();
                        r.addProperty("orderNo", String.valueOf(t.sheetId));
                        r.addProperty("tradeNo", t.tradeNo);
                        r.addProperty("payType", t.payType);
                        r.addProperty("orderAmount", t.amount);
                        r.addProperty("payFinishTime", t.time);
                        r.addProperty("orderType", p.get("orderType").getAsString());
                        rows.add(r);
                    }
                }
            }
            JsonObject o = rpcOk();
            o.add("rows", rows);
            return o;
        });

        b.cmd("cancelvretsaleorder", p -> {
            synchronized (store) {
                Store.Order o = own(store, p, "ret");
                if (o == null || o.status != 0) {
                    return rpcFail("该退货单不能取消");
                }
                o.status = 4;
                return rpcOk();
            }
        });

        b.cmd("checkretvisitorder", p -> {
            synchronized (store) {
                Store.Order o = own(store, p, "ret");
                if (o == null || o.status != 0) {
                    return rpcFail("该退货单不能审核");
                }
                takeLines(o, p);
                o.agentId = num(p, "agentId");
                o.status = o.defAgentId == -1 ? 1 : 7;
                return rpcOk();
            }
        });

        b.cmd("queryparalist", p -> {
            JsonArray rows = new JsonArray();
            synchronized (store) {
                for (Store.Para para : store.paras) {
                    if (para.paraId == num(p, "paraId")) {
                        JsonObject r = new JsonObject();
                        r.addProperty("paraVal", para.paraVal);
                        r.addProperty("paraName", para.paraName);
                        rows.add(r);
                    }
                }
            }
            JsonObject o = rpcOk();
            o.add("rows", rows);
            return o;
        });
    }

    /** The audited lines replace the order's lines. */
    private static void takeLines(Store.Order o, JsonObject p) {
        o.lines.clear();
        for (JsonElement e : p.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            Store.OrderLine l = new Store.OrderLine();
            l.goodsId = num(i, "goodsId");
            l.packQty = num(i, "packQty");
            l.packPrice = i.get("packPrice").getAsDouble();
            l.bulkQty = num(i, "bulkQty");
            l.bulkPrice = i.get("bulkPrice").getAsDouble();
            l.reasonId = num(i, "reasonId");
            l.note = str(i, "note");
            o.lines.add(l);
        }
    }

    /** The caller's order of this kind named by the param's sheetId, or null. */
    private static Store.Order own(Store store, JsonObject p, String kind) {
        Store.Order o = store.order(p.get("sheetId").getAsLong());
        return o != null && Rpc.user(store, p) != null && o.userId == num(p, "userId") && o.kind.equals(kind) ? o : null;
    }

    /** The salesman's orders of the kind that match every condition given, newest first (by date), one page. */
    private static JsonObject list(Store store, JsonObject p, String kind) {
        if (Rpc.user(store, p) == null) {
            return rpcFail("用户不存在");
        }
        List<Store.Order> found = new ArrayList<>();
        synchronized (store) {
            for (Store.Order o : store.orders) {
                if (o.userId == num(p, "userId") && o.kind.equals(kind) && matches(store, o, p)) {
                    found.add(o);
                }
            }
            found.sort((x, y) -> x.date.equals(y.date) ? Long.compare(y.sheetId, x.sheetId) : y.date.compareTo(x.date));
            int size = num(p, "pageSize"), from = (num(p, "pageNo") - 1) * size;
            JsonArray rows = new JsonArray();
            for (Store.Order o : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
                JsonObject r = head(store, o);
                r.addProperty("orderDate", o.date);
                JsonArray items = new JsonArray();
                for (Store.OrderLine l : o.lines) {
                    JsonObject i = new JsonObject();
                    i.addProperty("picUrl", "");
                    items.add(i);
                }
                r.add("items", items);
                rows.add(r);
            }
            JsonObject out = rpcOk();
            out.add("rows", rows);
            out.addProperty("total", found.size());
            return out;
        }
    }

    private static boolean matches(Store store, Store.Order o, JsonObject p) {
        String storeName = str(p, "storeName"), filter = str(p, "filter"), from = str(p, "starDate"), to = str(p, "endDate");
        String day = o.date.substring(0, 10);
        boolean goods = filter == null || filter.isEmpty();
        for (Store.OrderLine l : o.lines) {
            goods = goods || store.goodsName(l.goodsId).contains(filter);
        }
        return goods
                && (num(p, "storeId") <= 0 || o.storeId == num(p, "storeId"))
                && (storeName == null || store.storeName(o.storeId).contains(storeName))
                && (!p.has("sheetId") || p.get("sheetId").getAsLong() <= 0 || o.sheetId == p.get("sheetId").getAsLong())
                && (from == null || from.isEmpty() || day.compareTo(from.replace('/', '-')) >= 0)
                && (to == null || to.isEmpty() || day.compareTo(to.replace('/', '-')) <= 0)
                && (!p.has("status") || num(p, "status") < 0 || o.status == num(p, "status"))
                && (!p.has("payFlag") || num(p, "payFlag") < 0 || o.payFlag == num(p, "payFlag"));
    }

    /** The fields a list row and the details share. */
    private static JsonObject head(Store store, Store.Order o) {
        JsonObject r = new JsonObject();
        r.addProperty("sheetId", o.sheetId);
        r.addProperty("storeId", o.storeId);
        r.addProperty("storeName", store.storeName(o.storeId));
        r.addProperty("operator", store.users.get(o.userId).realName);
        r.addProperty("payValue", o.value());
        r.addProperty("payMoney", store.paid(o));
        r.addProperty("payFlag", o.payFlag);
        r.addProperty("source", o.source);
        r.addProperty("status", o.status);
        return r;
    }

    private static JsonObject details(Store store, JsonObject p, String kind) {
        synchronized (store) {
            Store.Order o = own(store, p, kind);
            if (o == null) {
                return rpcFail("未找到该单据");
            }
            JsonObject r = head(store, o);
            for (java.util.Map.Entry<String, JsonElement> e : rpcOk().entrySet()) {
                r.add(e.getKey(), e.getValue());
            }
            Store.User u = store.users.get(o.userId);
            r.addProperty("venderId", store.eid);
            r.addProperty("operators", u.realName);
            r.addProperty("operatorTele", u.mobilePhone);
            r.addProperty("createDate", o.date);
            r.addProperty("retDate", o.retDate);
            r.addProperty("deliveryDate", o.retDate);
            r.addProperty("goodsNum", o.lines.size());
            r.addProperty("note", o.note);
            r.addProperty("agentId", o.agentId);
            r.addProperty("defAgentId", o.defAgentId);
            for (Store.Customer c : store.customers) {
                if (c.storeId == o.storeId) {
                    r.addProperty("manager", c.contact);
                    r.addProperty("managerMoblie", c.contactMobile);
                    r.addProperty("address", c.address);
                }
            }
            JsonArray items = new JsonArray();
            for (Store.OrderLine l : o.lines) {
                Store.Goods g = store.goods(l.goodsId);
                JsonObject i = new JsonObject();
                i.addProperty("goodsId", g.goodsId);
                i.addProperty("barCode", g.barcode);
                i.addProperty("goosName", g.goodsName);
                i.addProperty("spce", g.spec);
                i.addProperty("packUnit", "箱");
                i.addProperty("bulkUnit", g.unit);
                i.addProperty("packUnitQty", Integer.parseInt(g.spec.replaceAll("\\D.*", "")));
                i.addProperty("stockQty", (int) (g.stock / CarSaleRpc.packUnitQty(g)));
                i.addProperty("packQty", l.packQty);
                i.addProperty("packPrice", l.packPrice);
                i.addProperty("bulkQty", l.bulkQty);
                i.addProperty("bulkPrice", l.bulkPrice);
                i.addProperty("payValue", l.packQty * l.packPrice + l.bulkQty * l.bulkPrice);
                i.addProperty("reasonId", l.reasonId);
                String reason = l.note == null ? "" : l.note;
                for (Store.Para para : store.paras) {
                    reason = reason.isEmpty() && para.paraId == 1004 && para.paraVal == l.reasonId ? para.paraName : reason;
                }
                i.addProperty("note", reason);
                i.addProperty("salePack", 1);
                i.addProperty("minOrderQty", 1);
                i.addProperty("picUrl", "");
                items.add(i);
            }
            r.add("items", items);
            return r;
        }
    }
}
