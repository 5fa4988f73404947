/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): 未处理商品, the goods a
 * store is to get from the salesman's car stock (Store.untreated), the car stock's goods (终端业务), and the car-sale order that sells
 * them: the goods leave the car stock (returns go back into it), the order joins the car-sale
 * orders that 车销单 lists and the cash taken is received on it. Quantities in a car stock are counted in bulk units (see CarSaleRpc).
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

final class TerminalRpc {

    private TerminalRpc() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();
        final Set<String> tokens = new HashSet<>();

        b.cmd("queryuntreatedgoodsnum", p -> {
            synchronized (store) {
                Store.User u = Rpc.user(store, p);
                if (u == null) {
                    return BackendServer.rpcFail("用户未登录");
                }
                int count = 0;
                for (Store.Untreated t : store.untreated) {
                    if (t.storeId == Rpc.num(p, "storeId") && t.stockId == u.carstockid) {
                        count++;
                    }
                }
                JsonObject o = BackendServer.rpcOk();
                o.addProperty("countNum", count);
                return o;
            }
        });

        b.on("GET /cartsale/query/untreatedgoods", true, r -> {
            synchronized (store) {
                int storeId = r.intParam("storeId", -1), stockId = r.intParam("carstockid", -1);
                if (stockId != r.user.carstockid) {
                    return error("车销仓不存在");
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Untreated t : store.untreated) {
                    if (t.storeId != storeId || t.stockId != stockId) {
                        continue;
                    }
                    Map<String, Object> m = row(CarSaleRpc.goods(store, t.goodsId));
                    m.put("spackQty", t.packQty);
                    m.put("sbulkQty", t.bulkQty);
                    rows.add(m);
                }
                return ok(rows);
            }
        });

        // 终端业务: the goods in the car stock, with the quantities in the car.
        b.on("GET /cartsale/query/salegoods", true, r -> {
            synchronized (store) {
                Store.CarStock cs = store.carStocks.get(r.intParam("carstockid", -1));
                if (cs == null || cs.stockId != r.user.carstockid) {
                    return error("车销仓不存在");
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map.Entry<Integer, Double> e : cs.goods.entrySet()) {
                    if (e.getValue() > 0) {
                        Map<String, Object> m = row(CarSaleRpc.goods(store, e.getKey()));
                        m.put("packQty", (int) (e.getValue() / (int) m.get("packUnitQty")));
                        m.put("bulkQty", (int) (e.getValue() % (int) m.get("packUnitQty")));
                        rows.add(m);
                    }
                }
                return ok(rows);
            }
        });

        b.on("POST /cartsale/submit/createcarsaleorder", true, r -> {
            synchronized (store) {
                String token = r.param("repeat_req_token");
                if (token != null && tokens.contains(token)) {
                    return BackendServer.reply("REPEAT_SUBMIT_ERROR", "请勿重复提交", null);
                }
                JsonObject p = r.json();
                Store.CarStock cs = store.carStocks.get(p.get("carstockid").getAsInt());
                if (cs == null || cs.stockId != r.user.carstockid) {
                    return error("车销仓不存在");
                }
                Store.CarSaleOrder o = new Store.CarSaleOrder();
                o.userId = r.user.userId;
                o.storeId = p.get("storeId").getAsInt();
                o.notes = p.has("notes") ? p.get("notes").getAsString() : "";
                if (StoreVisitRpc.customer(store, o.storeId) == null) {
                    return error("未找到该门店");
                }
                Map<Integer, Double> out = new LinkedHashMap<>();
                for (JsonElement e : p.getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    Store.Line l = new Store.Line();
                    l.goodsId = i.get("goodsId").getAsInt();
                    l.packQty = i.get("packQty").getAsInt();
                    l.bulkQty = i.get("bulkQty").getAsInt();
                    l.retPackQty = i.get("rpackQty").getAsInt();
                    l.retBulkQty = i.get("rbulkQty").getAsInt();
                    int unit = CarSaleRpc.packUnitQty(CarSaleRpc.goods(store, l.goodsId));
                    out.merge(l.goodsId, (double) (l.packQty - l.retPackQty) * unit + l.bulkQty - l.retBulkQty, Double::sum);
                    o.lines.add(l);
                }
                if (o.lines.isEmpty()) {
                    return error("至少选择一个商品");
                }
                for (Map.Entry<Integer, Double> e : out.entrySet()) {
                    if (e.getValue() > cs.goods.getOrDefault(e.getKey(), 0.0)) {
                        return error(store.goodsName(e.getKey()) + "车仓库存不足");
                    }
                }
                for (Map.Entry<Integer, Double> e : out.entrySet()) {
                    cs.goods.put(e.getKey(), cs.goods.getOrDefault(e.getKey(), 0.0) - e.getValue());
                }
                store.untreated.removeIf(t -> t.storeId == o.storeId && t.stockId == cs.stockId && out.containsKey(t.goodsId));
                Date now = new Date();
                o.date = new SimpleDateFormat("yyyy-MM-dd").format(now);
                o.sheetId = store.nextSheetId++;
                store.carSaleOrders.add(o);
                double recValue = p.has("recValue") ? p.get("recValue").getAsDouble() : 0;
                if (recValue != 0) { // the cash taken at the sale, received on the order's sheet
                    Store.Receipt rec = new Store.Receipt();
                    rec.sheetId = 9000001L + store.receipts.size();
                    rec.userId = r.user.userId;
                    rec.custId = o.storeId;
                    rec.value = recValue;
                    rec.payType = "CASH";
                    rec.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now);
                    rec.billId = String.valueOf(o.sheetId);
                    store.receipts.add(rec);
                }
                if (token != null) {
                    tokens.add(token);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sheetId", o.sheetId);
                m.put("buildDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
                m.put("stockName", cs.stockName);
                return ok(m);
            }
        });
    }

    /** A goods row as the car-sale screens read it: names, units and prices. */
    private static Map<String, Object> row(Store.Goods g) {
        int unit = CarSaleRpc.packUnitQty(g);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", g.goodsId);
        m.put("goodsName", g.goodsName);
        m.put("barcode", g.barcode);
        m.put("spec", g.spec);
        m.put("bulkUnit", g.unit);
        m.put("packUnit", CarSaleRpc.packUnit(g));
        m.put("packUnitQty", unit);
        m.put("bulkPrice", g.price);
        m.put("packPrice", g.price * unit);
        return m;
    }
}
