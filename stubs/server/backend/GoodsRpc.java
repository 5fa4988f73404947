/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the vendor's goods
 * catalogue (商品清单) — categories, goods pages filtered by category and name/barcode (or by ids),
 * and one goods' details — and the goods the order-taking choosers list (订货商品: by category,
 * search words or tag, with the stock of the warehouse or a car stock; 常订商品: what the store
 * ordered before, the most ordered first; the stock of given goods), for the Retrofit choosers and the
 * old RPC screens alike.
 * Goods, prices, costs, tags, promotion rules and stock come from the Store.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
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
            List<String> ids = r.param("goodsIds") == null ? null : Arrays.asList(r.param("goodsIds").split(","));
            List<Map<String, Object>> hits = new ArrayList<>();
            synchronized (store) {
                for (Store.Goods g : store.goods) {
                    if ((catId == -1 || g.catId == catId) && (g.goodsName.contains(q) || g.barcode.contains(q))
                            && (ids == null || ids.contains(String.valueOf(g.goodsId)))) {
                        hits.add(value(g));
                    }
                }
            }
            return ok(new ArrayList<>(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))));
        });

        b.on("GET /goods/vender/details", true, r -> {
            Store.Goods g = store.goods(r.intParam("goodsId", 0));
            return g == null ? error("商品不存在") : ok(value(g));
        });

        b.on("POST /order/goods/query", true, r -> {
            synchronized (store) {
                List<Store.Goods> hits = orderGoods(store, r.intParam("catId", -1), r.param("filter"), r.intParam("searchtype", 0));
                if (r.param("goodsIds") != null) {
                    hits.removeIf(g -> !Arrays.asList(r.param("goodsIds").split(",")).contains(String.valueOf(g.goodsId)));
                }
                return ok(page(store, hits, r.intParam("stockId", -1), r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
            }
        });

        // The stock of the goods goodsIds in stockId (-1: the warehouse): whole packs and the bulk units beyond.
        b.on("POST /goods/stock/query", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                Store.CarStock car = store.carStocks.get(r.intParam("stockId", -1));
                for (String id : (r.param("goodsIds") == null ? "" : r.param("goodsIds")).split(",")) {
                    Store.Goods g = id.isEmpty() ? null : store.goods(Integer.parseInt(id));
                    if (g != null) {
                        double stock = car == null ? g.stock : car.goods.getOrDefault(g.goodsId, 0d);
                        int per = CarSaleRpc.packUnitQty(g);
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("goodsId", g.goodsId);
                        m.put("stockPackQty", (int) (stock / per));
                        m.put("stockBulkQty", stock % per);
                        rows.add(m);
                    }
                }
            }
            return ok(rows);
        });

        b.on("POST /order/goods/often", true, r -> {
            synchronized (store) {
                List<Store.Goods> hits = oftenBought(store, r.intParam("storeId", 0));
                return ok(page(store, hits, r.intParam("stockId", -1), r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
            }
        });
    }

    /** The goods in catId (-1: all) whose name or barcode holds filter, or with searchtype 1-3 those tagged so. */
    static List<Store.Goods> orderGoods(Store store, int catId, String filter, int searchtype) {
        String q = filter == null ? "" : filter;
        List<Store.Goods> hits = new ArrayList<>();
        for (Store.Goods g : store.goods) {
            if ((catId == -1 || g.catId == catId) && (g.goodsName.contains(q) || g.barcode.contains(q))
                    && (searchtype == 0 || g.tags.contains(searchtype))) {
                hits.add(g);
            }
        }
        return hits;
    }

    /** The goods of the store's earlier orders, the most often ordered first. */
    static List<Store.Goods> oftenBought(Store store, int storeId) {
        final Map<Integer, Integer> times = new LinkedHashMap<>();
        for (Store.Order o : store.orders) {
            if ("order".equals(o.kind) && o.storeId == storeId) {
                for (Store.OrderLine l : o.lines) {
                    times.merge(l.goodsId, 1, Integer::sum);
                }
            }
        }
        List<Store.Goods> hits = new ArrayList<>();
        for (int id : times.keySet()) {
            hits.add(store.goods(id));
        }
        hits.sort((x, y) -> times.get(y.goodsId) - times.get(x.goodsId));
        return hits;
    }

    /** Page pageNo (from 1) of the goods as the choosers list them, stock from stockId (-1: the warehouse). */
    static List<Map<String, Object>> page(Store store, List<Store.Goods> goods, int stockId, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize), from = (Math.max(1, pageNo) - 1) * size;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = from; i < goods.size() && i < from + size; i++) {
            rows.add(dto(store, goods.get(i), stockId));
        }
        return rows;
    }

    /** A goods line of an order as its details show it: the goods' row with the line's quantities, prices and notes. */
    static Map<String, Object> line(Store store, Store.OrderLine l) {
        Map<String, Object> m = dto(store, store.goods(l.goodsId), -1);
        m.put("packQty", l.packQty);
        m.put("bulkQty", l.bulkQty);
        m.put("giftQty", l.giftQty);
        m.put("packPrice", l.packPrice);
        m.put("bulkPrice", l.bulkPrice);
        m.put("notes", l.note);
        return m;
    }

    /** A goods row of the choosers: pack price is the unit price times the units per pack; stock in bulk units. */
    static Map<String, Object> dto(Store store, Store.Goods g, int stockId) {
        int per = CarSaleRpc.packUnitQty(g);
        Store.CarStock car = store.carStocks.get(stockId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", g.goodsId);
        m.put("venderId", store.eid);
        m.put("goodsName", g.goodsName);
        m.put("barCode", g.barcode);
        m.put("spec", g.spec);
        m.put("packUnit", CarSaleRpc.packUnit(g));
        m.put("bulkUnit", g.unit);
        m.put("packUnitQty", per);
        m.put("packPrice", Math.round(g.price * per * 100) / 100.0);
        m.put("bulkPrice", g.price);
        m.put("stockQty", car == null ? g.stock : car.goods.getOrDefault(g.goodsId, 0d));
        m.put("upSale", 1);
        m.put("picUrl", "");
        // each single-goods rule as a promotion of the goods: its quantity condition in bulk units (preferCond 2),
        // 立减 preferValue or the gift in the goods' own units, per round when giftWay is 1 (累计)
        List<Map<String, Object>> proms = new ArrayList<>();
        for (Store.PromRule rule : store.promRules) {
            if (rule.goodsIds.contains(g.goodsId) && rule.goodsIds.size() == 1) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("promId", rule.proid);
                p.put("promTitle", rule.title);
                p.put("preferType", rule.disctype);
                p.put("preferCond", 2);
                p.put("qty", (int) rule.calcvalue);
                p.put("giftWay", rule.calctype);
                p.put("preferValue", rule.disctype == 1 ? rule.discvalue : 0);
                Map<String, Object> gift = new LinkedHashMap<>();
                gift.put("gooodsName", g.goodsName);
                gift.put("qty", (int) rule.discvalue);
                gift.put("bulkUnit", g.unit);
                p.put("gifts", rule.disctype == 2 ? java.util.Collections.singletonList(gift) : new ArrayList<>());
                proms.add(p);
            }
        }
        m.put("promotions", proms);
        m.put("havprom", proms.isEmpty() ? 0 : 1);
        return m;
    }

    private static Map<String, Object> value(Store.Goods g) {
        int per = CarSaleRpc.packUnitQty(g);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", g.goodsId);
        m.put("picUrl", "");
        m.put("goodsName", g.goodsName);
        m.put("barcode", g.barcode);
        m.put("spec", g.spec);
        m.put("packunitqty", per);
        m.put("stockQty", g.stock);
        m.put("stockcost", g.cost);
        m.put("bulkUnit", g.unit);
        m.put("minOrderQty", 0);
        m.put("salePack", 1);
        m.put("packPrice", Math.round(g.price * per * 100) / 100.0);
        m.put("packUnit", CarSaleRpc.packUnit(g));
        m.put("bulkPrice", g.price);
        m.put("upSale", 1);
        m.put("status", 1);
        return m;
    }
}
