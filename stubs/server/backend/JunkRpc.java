/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the salesmen's junk
 * (旧货) orders — goods taken back from stores — seeded as orders of kind "junk" and created by the
 * app. A junk order waits for the warehouse (status 0 待入库) until it is checked in (1 已入库); only a
 * waiting one may get new lines. Its value is its lines' quantities times their prices.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class JunkRpc {

    private JunkRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();

        // The user's own junk orders, the latest first.
        b.on("GET /junk/order/query", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                List<Store.Order> mine = new ArrayList<>();
                for (Store.Order o : store.orders) {
                    if ("junk".equals(o.kind) && o.userId == r.user.userId) {
                        mine.add(o);
                    }
                }
                mine.sort((x, y) -> y.date.compareTo(x.date));
                for (Store.Order o : mine) {
                    rows.add(header(store, o));
                }
            }
            return ok(rows);
        });

        b.on("GET /junk/order/detail", true, r -> {
            synchronized (store) {
                Store.Order o = mine(store, r, Long.parseLong(r.param("sheetId")));
                if (o == null) {
                    return error("未找到该旧货单");
                }
                Map<String, Object> m = header(store, o);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Store.OrderLine l : o.lines) {
                    items.add(GoodsRpc.line(store, l));
                }
                m.put("items", items);
                return ok(m);
            }
        });

        b.on("POST /junk/order/create", true, r -> {
            JsonObject p = r.json();
            synchronized (store) {
                Store.Customer c = null;
                for (Store.Customer each : store.customers) {
                    c = each.storeId == p.get("storeId").getAsInt() && each.userId == r.user.userId ? each : c;
                }
                if (c == null) {
                    return error("门店信息有误");
                }
                Store.Order o = new Store.Order();
                o.kind = "junk";
                o.userId = r.user.userId;
                o.storeId = c.storeId;
                o.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                o.note = p.has("notes") ? p.get("notes").getAsString() : "";
                String err = lines(store, o, p);
                if (err != null) {
                    return error(err);
                }
                o.sheetId = store.nextSheetId++;
                store.orders.add(o);
                return ok(o.sheetId);
            }
        });

        b.on("POST /junk/order/modify", true, r -> {
            JsonObject p = r.json();
            synchronized (store) {
                Store.Order o = mine(store, r, p.get("sheetId").getAsLong());
                if (o == null) {
                    return error("未找到该旧货单");
                }
                if (o.status != 0) {
                    return error("旧货单已入库，不能修改");
                }
                Store.Order changed = new Store.Order();
                String err = lines(store, changed, p);
                if (err != null) {
                    return error(err);
                }
                o.lines.clear();
                o.lines.addAll(changed.lines);
                return ok(o.sheetId);
            }
        });
    }

    private static Store.Order mine(Store store, BackendServer.Request r, long sheetId) {
        Store.Order o = store.order(sheetId);
        return o != null && "junk".equals(o.kind) && o.userId == r.user.userId ? o : null;
    }

    /** Puts the request's items on the order; an error when a goods is unknown or nothing is taken back. */
    private static String lines(Store store, Store.Order o, JsonObject p) {
        for (JsonElement e : p.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            Store.OrderLine l = new Store.OrderLine();
            l.goodsId = i.get("goodsid").getAsInt();
            l.packQty = i.get("packqty").getAsInt();
            l.bulkQty = (int) i.get("bulkqty").getAsDouble();
            l.packPrice = i.get("packprice").getAsDouble();
            l.bulkPrice = i.get("bulkprice").getAsDouble();
            l.note = i.has("notes") ? i.get("notes").getAsString() : "";
            if (store.goods(l.goodsId) == null || l.packQty < 0 || l.bulkQty < 0) {
                return "旧货商品有误";
            }
            if (l.packQty + l.bulkQty > 0) {
                o.lines.add(l);
            }
        }
        return o.lines.isEmpty() ? "没有可以提交的商品" : null;
    }

    private static Map<String, Object> header(Store store, Store.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sheetId", o.sheetId);
        m.put("storeId", o.storeId);
        m.put("storeName", store.storeName(o.storeId));
        m.put("sheetDate", o.date);
        m.put("goodsQty", o.lines.size());
        m.put("orderValue", Math.round(o.value() * 100) / 100.0);
        m.put("status", o.status);
        m.put("statusName", o.status == 1 ? "已入库" : "待入库");
        m.put("notes", o.note);
        return m;
    }
}
