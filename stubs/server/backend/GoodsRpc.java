/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the vendor's goods
 * catalogue (商品清单) — categories, goods pages filtered by category and name/barcode, and one
 * goods' details. Goods, prices and stock come from the Store; the stock cost per goods is kept here.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class GoodsRpc {

    private GoodsRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final Map<Integer, Double> cost = new HashMap<>();
        cost.put(4001, 1.20);
        cost.put(4002, 2.40);
        cost.put(4003, 4.10);
        cost.put(4004, 3.00);
        cost.put(4005, 7.50);

        b.on("GET /goods/category/query", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.Category c : store.categories) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("catId", c.catId);
                    m.put("catName", c.catName);
                    rows.add(m);
                }
            }
            return ok(rows);
        });

        // One page of the goods in catId (-1: every category) whose name or barcode holds queryStr.
        b.on("POST /goods/vender/query", true, r -> {
            int catId = r.intParam("catId", -1), size = Math.max(1, r.intParam("pageSize", 10));
            int from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
            String q = r.param("queryStr") == null ? "" : r.param("queryStr");
            List<Map<String, Object>> hits = new ArrayList<>();
            synchronized (store) {
                for (Store.Goods g : store.goods) {
                    if ((catId == -1 || g.catId == catId) && (g.goodsName.contains(q) || g.barcode.contains(q))) {
                        hits.add(value(g, cost));
                    }
                }
            }
            return ok(new ArrayList<>(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))));
        });

        b.on("GET /goods/vender/details", true, r -> {
            Store.Goods g = store.goods(r.intParam("goodsId", 0));
            return g == null ? error("商品不存在") : ok(value(g, cost));
        });
    }

    private static Map<String, Object> value(Store.Goods g, Map<Integer, Double> cost) {
        int per = CarSaleRpc.packUnitQty(g);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", g.goodsId);
        m.put("picUrl", "");
        m.put("goodsName", g.goodsName);
        m.put("barcode", g.barcode);
        m.put("spec", g.spec);
        m.put("packunitqty", per);
        m.put("stockQty", g.stock);
        m.put("stockcost", cost.getOrDefault(g.goodsId, 0d));
        m.put("bulkUnit", g.unit);
        m.put("minOrderQty", 0);
        m.put("salePack", 1);
        m.put("packPrice", Math.round(g.price * per * 100) / 100.0);
        m.put("packUnit", CarSaleRpc.packUnit(g));
        m.put("bulkPrice", g.price);
        return m;
    }
}
