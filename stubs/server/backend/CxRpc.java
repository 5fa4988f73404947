/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the new-protocol
 * routes of the current car-sale screens (car-stock chooser, 上货 and 退仓 lists, 库存管理) over the Store's
 * car stocks and the load sheets CarSaleRpc's createstorageorder stores. Quantities are bulk units.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class CxRpc {

    private CxRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        // Stocks of a type: 3 = the vendor's car stocks, for a salesman who has been given one (none
        // for the others); the Store keeps no other kind of stock.
        b.on("GET /cartsale/query/warehouselist", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                if (r.intParam("type", 0) == 3 && r.user.carstockid > -1) {
                    for (Store.CarStock cs : store.carStocks.values()) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("stockId", cs.stockId);
                        m.put("stockName", cs.stockName);
                        rows.add(m);
                    }
                }
            }
            return ok(rows);
        });

        // The user's load sheets (上货单) and clearance sheets (退仓单; by sheet number and a date range, paged).
        b.on("GET /cartsale/query/storageorders", true, r -> ok(sheets(store, store.storageOrders, r.user)));
        b.on("GET /cartsale/query/clearanceorders", true, r -> {
            String code = r.param("ordercode"), begin = r.param("beginTime"), end = r.param("endTime");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : sheets(store, store.clearances, r.user)) {
                String date = ((String) m.get("createDate")).substring(0, 10);
                if ((code == null || String.valueOf(m.get("sheetId")).contains(code))
                        && (begin == null || date.compareTo(begin) >= 0) && (end == null || date.compareTo(end) <= 0)) {
                    rows.add(m);
                }
            }
            return ok(StatsRpc.page(rows, r.intParam("pageSize", 20), r.intParam("pageNum", 1)));
        });

        // A clearance sheet of the user with its goods (in the print lines' fields).
        b.on("GET /cartsale/query/clearanceorderdetail", true, r -> {
            synchronized (store) {
                for (Store.StockSheet s : store.clearances) {
                    if (s.userId == r.user.userId && String.valueOf(s.sheetId).equals(r.param("sheetId"))) {
                        Map<String, Object> m = row(s);
                        List<Map<String, Object>> items = new ArrayList<>();
                        for (Store.Line l : s.lines) {
                            Store.Goods g = store.goods(l.goodsId);
                            Map<String, Object> i = new LinkedHashMap<>();
                            i.put("barcode", g.barcode);
                            i.put("goodsname", g.goodsName);
                            i.put("spec", g.spec);
                            i.put("packqty", l.packQty);
                            i.put("packunit", CarSaleRpc.packUnit(g));
                            i.put("bulkqty", l.bulkQty);
                            i.put("bulkunit", g.unit);
                            items.add(i);
                        }
                        m.put("items", items);
                        return ok(m);
                    }
                }
                return error("单据不存在");
            }
        });

        // The goods held in a car stock, matching a name or barcode filter, split into packs and bulk rest.
        b.on("GET /cartsale/query/carstockgoods", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                Store.CarStock cs = store.carStocks.get(r.intParam("carstockid", -1));
                if (cs == null) {
                    return error("车销仓不存在");
                }
                String f = r.param("filter");
                for (Map.Entry<Integer, Double> e : cs.goods.entrySet()) {
                    Store.Goods g = store.goods(e.getKey());
                    if (e.getValue() <= 0 || (f != null && !f.isEmpty() && !g.goodsName.contains(f) && !g.barcode.equals(f))) {
                        continue;
                    }
                    int per = CarSaleRpc.packUnitQty(g);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("goodsId", g.goodsId);
                    m.put("goodsName", g.goodsName);
                    m.put("barcode", g.barcode);
                    m.put("spec", g.spec);
                    m.put("packUnit", CarSaleRpc.packUnit(g));
                    m.put("bulkUnit", g.unit);
                    m.put("packQty", e.getValue().intValue() / per);
                    m.put("bulkQty", e.getValue().intValue() % per);
                    m.put("value", Math.round(e.getValue() * g.price * 100) / 100.0);
                    rows.add(m);
                }
            }
            return ok(rows);
        });
    }

    /** The user's sheets of a list, the latest first, with their pack and bulk totals. */
    private static List<Map<String, Object>> sheets(Store store, List<Store.StockSheet> sheets, Store.User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (int i = sheets.size() - 1; i >= 0; i--) {
                if (sheets.get(i).userId == user.userId) {
                    rows.add(row(sheets.get(i)));
                }
            }
        }
        return rows;
    }

    /** A sheet with its pack and bulk totals. */
    private static Map<String, Object> row(Store.StockSheet s) {
        int pack = 0, bulk = 0;
        for (Store.Line l : s.lines) {
            pack += l.packQty;
            bulk += l.bulkQty;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sheetId", s.sheetId);
        m.put("createDate", s.date);
        m.put("goodsTypes", s.lines.size());
        m.put("packQty", pack);
        m.put("bulkQty", bulk);
        m.put("notes", s.notes);
        return m;
    }
}
