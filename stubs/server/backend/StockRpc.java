/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the old RPC commands
 * of the salesman's car stock. A car stock holds loose units per goods; the pack size and units come
 * from the goods' spec ("24瓶/箱": 24 of unit 瓶 to a 箱).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.BackendServer.rpcFail;
import static backend.BackendServer.rpcOk;
import static backend.Rpc.num;
import static backend.Rpc.user;

final class StockRpc {

    private StockRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();

        b.cmd("querystockgoodslist", p -> {
            synchronized (store) {
                Store.CarStock cs = carStock(store, p);
                if (cs == null) {
                    return rpcFail("没有车销仓库");
                }
                JsonArray rows = new JsonArray();
                for (Map.Entry<Integer, Double> e : cs.goods.entrySet()) {
                    Store.Goods g = goods(store, e.getKey());
                    int per = packUnitQty(g), qty = e.getValue().intValue();
                    JsonObject r = new JsonObject();
                    r.addProperty("goodsId", g.goodsId);
                    r.addProperty("goodsName", g.goodsName);
                    r.addProperty("spec", g.spec);
                    r.addProperty("packQty", qty / per);
                    r.addProperty("bulkQty", qty % per);
                    r.addProperty("packUnit", g.spec.substring(g.spec.indexOf('/') + 1));
                    r.addProperty("bulkUnit", g.unit);
                    r.addProperty("packUnitQty", per);
                    r.addProperty("picUrl", "");
                    rows.add(r);
                }
                JsonObject o = rpcOk();
                o.add("rows", rows);
                return o;
            }
        });

        b.cmd("modifystockgoods", p -> {
            synchronized (store) {
                Store.CarStock cs = carStock(store, p);
                if (cs == null) {
                    return rpcFail("没有车销仓库");
                }
                JsonArray items = p.has("items") && p.get("items").isJsonArray() ? p.getAsJsonArray("items") : new JsonArray();
                for (JsonElement e : items) {
                    if (!cs.goods.containsKey(num(e.getAsJsonObject(), "goodsId"))) {
                        return rpcFail("商品不在车销仓库");
                    }
                }
                for (JsonElement e : items) {
                    JsonObject i = e.getAsJsonObject();
                    int goodsId = num(i, "goodsId");
                    cs.goods.put(goodsId, (double) (num(i, "packQty") * packUnitQty(goods(store, goodsId)) + num(i, "bulkQty")));
                }
                return rpcOk();
            }
        });
    }

    /** The car stock of the user the param names, or null. */
    private static Store.CarStock carStock(Store store, JsonObject p) {
        Store.User u = user(store, p);
        return u == null ? null : store.carStocks.get(u.carstockid);
    }

    private static Store.Goods goods(Store store, int goodsId) {
        for (Store.Goods g : store.goods) {
            if (g.goodsId == goodsId) {
                return g;
            }
        }
        return null;
    }

    /** Loose units to a pack: the spec's leading number. */
    private static int packUnitQty(Store.Goods g) {
        return Integer.parseInt(g.spec.replaceAll("^(\\d+).*$", "$1"));
    }
}
