/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the old RPC commands
 * of taking an order for a store ("代客订货"): the store's often-bought goods (what its earlier
 * orders held), the goods list by category or search words, the goods of an order to re-order,
 * and creating the order (stored with the other visit orders, so order management lists it).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static backend.BackendServer.GSON;
import static backend.BackendServer.rpcFail;
import static backend.BackendServer.rpcOk;
import static backend.Rpc.num;
import static backend.Rpc.str;

final class OrderTakeRpc {

    private OrderTakeRpc() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();

        b.cmd("queryoftenbuylist", p -> {
            synchronized (store) {
                return page(store, GoodsRpc.oftenBought(store, num(p, "storeId")), p);
            }
        });

        b.cmd("queryordergoodslist", p -> {
            synchronized (store) {
                return page(store, GoodsRpc.orderGoods(store, num(p, "catId"), str(p, "filter"), 0), p);
            }
        });

        b.cmd("reordergoodslist", p -> {
            synchronized (store) {
                Store.Order o = store.order(p.get("sheetId").getAsLong());
                Store.User u = Rpc.user(store, p);
                if (o == null || u == null || o.userId != u.userId) {
                    return rpcFail("未找到该订单");
                }
                JsonArray rows = new JsonArray();
                for (Store.OrderLine l : o.lines) {
                    rows.add(dto(store, store.goods(l.goodsId)));
                }
                JsonObject r = rpcOk();
                r.add("rows", rows);
                return r;
            }
        });

        b.cmd("createvisitorder", p -> {
            synchronized (store) {
                Store.User u = Rpc.user(store, p);
                Store.Customer c = null;
                for (Store.Customer each : store.customers) {
                    c = u != null && each.storeId == num(p, "storeId") && each.userId == u.userId ? each : c;
                }
                if (c == null) {
                    return rpcFail("门店信息有误");
                }
                Store.Order o = new Store.Order();
                o.kind = "order";
                o.userId = u.userId;
                o.storeId = c.storeId;
                o.source = 1;
                o.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                o.retDate = str(p, "deliveryDate");
                o.note = str(p, "note") == null ? "" : str(p, "note");
                o.agentId = num(p, "agentId") > 0 ? num(p, "agentId") : -1;
                JsonArray pics = new JsonArray();
                for (JsonElement e : p.getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    if (store.goods(num(i, "goodsId")) == null || num(i, "packQty") + num(i, "bulkQty") + num(i, "giftNum") <= 0) {
                        return rpcFail("订单商品有误");
                    }
                    Store.OrderLine l = new Store.OrderLine();
                    l.goodsId = num(i, "goodsId");
                    l.packQty = num(i, "packQty");
                    l.packPrice = i.get("packPrice").getAsDouble();
                    l.bulkQty = num(i, "bulkQty");
                    l.bulkPrice = i.get("bulkPrice").getAsDouble();
                    o.lines.add(l);
                    JsonObject pic = new JsonObject();
                    pic.addProperty("picUrl", "");
                    pics.add(pic);
                }
                if (o.lines.isEmpty()) {
                    return rpcFail("没有可以提交的商品");
                }
                return stored(store, c, o, pics);
            }
        });
    }

    /**
     * A goods row as the order screen lists it: the choosers' row with the stock in whole packs and
     * without promotions (the order it creates is valued without them).
     */
    /** Stores a new visit or return order of the store and answers with its sheet, store, value and one picture slot a line. */
    static JsonObject stored(Store store, Store.Customer c, Store.Order o, JsonArray pics) {
        o.sheetId = store.nextSheetId++;
        store.orders.add(o);
        JsonObject r = rpcOk();
        r.addProperty("sheetId", o.sheetId);
        r.addProperty("storeId", c.storeId);
        r.addProperty("stroeName", c.storeName);
        r.addProperty("manager", c.contact);
        r.addProperty("managerMobile", c.contactMobile);
        r.addProperty("address", c.address);
        r.addProperty("payValue", o.value());
        r.addProperty("editDate", o.date);
        r.add("items", pics);
        return r;
    }

    private static JsonObject dto(Store store, Store.Goods g) {
        JsonObject r = GSON.toJsonTree(GoodsRpc.dto(store, g, -1)).getAsJsonObject();
        r.addProperty("stockQty", (int) (g.stock / CarSaleRpc.packUnitQty(g)));
        r.add("promotions", new JsonArray());
        return r;
    }

    private static JsonObject page(Store store, List<Store.Goods> goods, JsonObject p) {
        int size = num(p, "pageSize") > 0 ? num(p, "pageSize") : 10, from = (Math.max(num(p, "pageNo"), 1) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < goods.size() && i < from + size; i++) {
            rows.add(dto(store, goods.get(i)));
        }
        JsonObject r = rpcOk();
        r.add("rows", rows);
        return r;
    }
}
