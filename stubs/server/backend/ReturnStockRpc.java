/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the 退仓申请 routes
 * (warehouses to return to, the car stock's goods or its customer returns, the return order) over the
 * Store's car stocks, car-sale orders and clearances. A return moves the goods from the car stock back
 * into the warehouse stock, as the older clearance does. Quantities are bulk units.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class ReturnStockRpc {
    /** The vendor's warehouse (type 2): the Store's goods stock. */
    static final int WAREHOUSE_ID = 1;
    static final String WAREHOUSE_NAME = "总仓";

    private ReturnStockRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final Set<String> tokens = new HashSet<>();

        // Stocks of a type: 2 the warehouse, 3 the car stocks.
        b.on("POST /common/stock/query", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                int type = r.intParam("type", 0);
                if (type == 2) {
                    rows.add(stock(WAREHOUSE_ID, WAREHOUSE_NAME));
                } else if (type == 3) {
                    for (Store.CarStock cs : store.carStocks.values()) {
                        rows.add(stock(cs.stockId, cs.stockName));
                    }
                }
            }
            return ok(rows);
        });

        b.on("POST /cartsale/query/clearancegoodslist", true, r -> goods(store, r, false));
        b.on("POST /cartsale/query/backgoods", true, r -> goods(store, r, true));

        b.on("POST /cartsale/submit/createclearanceorder", true, r -> {
            synchronized (store) {
                String token = r.param("repeat_req_token");
                if (token != null && !token.isEmpty() && tokens.contains(token)) {
                    return BackendServer.reply("REPEAT_SUBMIT_ERROR", "请勿重复提交", null);
                }
                JsonObject p = r.json();
                Store.CarStock cs = carStock(store, r.user, p.get("carstockid").getAsInt());
                if (cs == null) {
                    return error("车销仓不存在");
                }
                if (p.get("stockid").getAsInt() != WAREHOUSE_ID) {
                    return error("请选择退回仓库");
                }
                Store.StockSheet s = new Store.StockSheet();
                s.userId = r.user.userId;
                s.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                s.notes = p.has("notes") ? p.get("notes").getAsString() : "";
                for (JsonElement e : p.getAsJsonArray("items")) {
                    Store.Line l = BackendServer.GSON.fromJson(e, Store.Line.class);
                    if (l.packQty * CarSaleRpc.packUnitQty(CarSaleRpc.goods(store, l.goodsId)) + l.bulkQty > cs.goods.getOrDefault(l.goodsId, 0.0)) {
                        return error(store.goodsName(l.goodsId) + "车仓库存不足");
                    }
                    if (l.packQty != 0 || l.bulkQty != 0) {
                        s.lines.add(l);
                    }
                }
                if (s.lines.isEmpty()) {
                    return error("没有可退仓的商品");
                }
                for (Store.Line l : s.lines) {
                    Store.Goods g = CarSaleRpc.goods(store, l.goodsId);
                    double qty = l.packQty * CarSaleRpc.packUnitQty(g) + l.bulkQty;
                    cs.goods.put(l.goodsId, cs.goods.get(l.goodsId) - qty);
                    g.stock += qty;
                }
                s.sheetId = store.nextSheetId++;
                store.clearances.add(s);
                if (token != null) {
                    tokens.add(token);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sheetId", s.sheetId);
                m.put("createDate", s.date);
                return ok(m);
            }
        });
    }

    /** The user's own car stock, if the id names it. */
    private static Store.CarStock carStock(Store store, Store.User u, int carstockid) {
        return u.carstockid == carstockid ? store.carStocks.get(carstockid) : null;
    }

    /**
     * The goods of the user's car stock (or, for back, what customers returned into it since the last
     * return, at most what it holds), with the car-sale orders and their value since the last return.
     */
    private static Map<String, Object> goods(Store store, BackendServer.Request r, boolean back) {
        synchronized (store) {
            Store.CarStock cs = carStock(store, r.user, r.intParam("carstockid", -1));
            if (cs == null) {
                return error("车销仓不存在");
            }
            String last = "";
            for (Store.StockSheet s : store.clearances) {
                if (s.userId == r.user.userId) {
                    last = s.date;
                }
            }
            Map<Integer, Double> qty = new LinkedHashMap<>(cs.goods);
            if (back) {
                qty.clear();
            }
            int orders = 0;
            double pay = 0;
            for (Store.CarSaleOrder o : store.carSaleOrders) {
                if (o.userId != r.user.userId || o.date.compareTo(last) < 0) {
                    continue;
                }
                orders++;
                for (Store.Line l : o.lines) {
                    Store.Goods g = CarSaleRpc.goods(store, l.goodsId);
                    int per = CarSaleRpc.packUnitQty(g);
                    pay += ((l.packQty - l.retPackQty) * per + l.bulkQty - l.retBulkQty) * g.price - l.disc;
                    if (back) {
                        double held = cs.goods.getOrDefault(l.goodsId, 0.0);
                        qty.put(l.goodsId, Math.min(held, qty.getOrDefault(l.goodsId, 0.0) + l.retPackQty * per + l.retBulkQty));
                    }
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Integer, Double> e : qty.entrySet()) {
                if (e.getValue() <= 0) {
                    continue;
                }
                Store.Goods g = CarSaleRpc.goods(store, e.getKey());
                int per = CarSaleRpc.packUnitQty(g);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goodsId", g.goodsId);
                m.put("goodsName", g.goodsName);
                m.put("packQty", e.getValue().intValue() / per);
                m.put("bulkQty", e.getValue().intValue() % per);
                rows.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payValue", String.valueOf(Math.round(pay * 100) / 100.0));
            m.put("orderNum", orders);
            m.put("lastDate", last);
            m.put("goodsList", rows);
            return ok(m);
        }
    }

    private static Map<String, Object> stock(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stockId", id);
        m.put("stockName", name);
        return m;
    }
}
