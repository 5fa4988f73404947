/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the stock bills —
 * the Store's shortage records, newest first (visit/query/shortgoods/list) and delivery sheets (visit/send/*):
 * a salesman delivers his approved visit orders; what he records on one (the quantities and prices received per
 * line, the back-signed sheet number and picture, the delivery and its notes) lives with the server instance.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class StockBillRpc {

    /** What the salesman recorded on a delivery sheet; notes are set once it is delivered. */
    private static final class Sent {
        final Map<Integer, Map<String, Object>> received = new HashMap<>();
        String recsheetid = "", signurl = "", notes;
    }

    private StockBillRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final Map<Long, Sent> sent = new HashMap<>();

        b.on("POST /visit/query/shortgoods/list", true, r -> {
            synchronized (store) {
                JsonObject p = r.json();
                String name = p.has("goodsname") ? p.get("goodsname").getAsString() : "";
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Shortage s : store.shortages) {
                    Store.Goods g = store.goods(s.goodsId);
                    if (s.userId == r.user.userId && g.goodsName.contains(name)) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("recorddate", s.date);
                        m.put("custname", store.storeName(s.storeId));
                        m.put("goodsname", g.goodsName);
                        m.put("qty", s.qty);
                        m.put("unit", g.unit);
                        rows.add(m);
                    }
                }
                rows.sort((x, y) -> ((String) y.get("recorddate")).compareTo((String) x.get("recorddate")));
                return ok(StatsRpc.page(rows, p.has("pageSize") ? p.get("pageSize").getAsInt() : 20, p.has("pageNum") ? p.get("pageNum").getAsInt() : 1));
            }
        });

        b.on("POST /visit/send/list", true, r -> {
            synchronized (store) {
                String name = r.param("custname");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Order o : store.orders) {
                    Store.Customer c = customer(store, o.storeId);
                    if (isDelivery(o, r.user.userId) && (name == null || c.storeName.contains(name))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("sheetid", o.sheetId);
                        m.put("custname", c.storeName);
                        m.put("address", c.address);
                        m.put("value", o.value());
                        m.put("status", sent.containsKey(o.sheetId) && sent.get(o.sheetId).notes != null ? 1 : 0);
                        rows.add(m);
                    }
                }
                return ok(StatsRpc.page(rows, r.intParam("pageSize", 20), r.intParam("pageNum", 1)));
            }
        });

        b.on("POST /visit/send/complete", true, r -> {
            synchronized (store) {
                Sent s = sent(store, sent, r.param("sheetid"), r);
                if (s == null) {
                    return error("送货单不存在");
                }
                if (s.notes != null) {
                    return error("该送货单已送达");
                }
                s.notes = r.param("notes") == null ? "" : r.param("notes");
                return ok(null);
            }
        });

        b.on("GET /visit/send/detail/{}", true, r -> {
            synchronized (store) {
                Sent s = sent(store, sent, r.pathValue(), r);
                if (s == null) {
                    return error("送货单不存在");
                }
                Store.Order o = store.order(Long.parseLong(r.pathValue()));
                Store.Customer c = customer(store, o.storeId);
                List<Map<String, Object>> items = new ArrayList<>();
                double rec = 0;
                for (int n = 1; n <= o.lines.size(); n++) {
                    Map<String, Object> l = GoodsRpc.line(store, o.lines.get(n - 1));
                    l.put("linenum", n);
                    l.put("recpackqty", l.get("packQty"));
                    l.put("recbulkqty", l.get("bulkQty"));
                    l.put("recgiftqty", l.get("giftQty"));
                    l.put("recpackprice", l.get("packPrice"));
                    l.put("recbulkprice", l.get("bulkPrice"));
                    l.putAll(s.received.getOrDefault(n, new HashMap<>()));
                    rec += num(l, "recpackqty") * num(l, "recpackprice") + num(l, "recbulkqty") * num(l, "recbulkprice");
                    items.add(l);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sheetid", o.sheetId);
                m.put("custid", c.storeId);
                m.put("custname", c.storeName);
                m.put("address", c.address);
                m.put("status", s.notes == null ? 0 : 1);
                m.put("value", o.value());
                m.put("recvalue", Math.round(rec * 100) / 100.0);
                m.put("recsheetid", s.recsheetid);
                m.put("signurl", s.signurl);
                m.put("items", items);
                return ok(m);
            }
        });

        // a line as received: at most what was sent (in bulk units, gifts included), not once delivered
        b.on("POST /visit/send/goods/edit", true, r -> {
            synchronized (store) {
                Sent s = sent(store, sent, r.param("sheetid"), r);
                if (s == null) {
                    return error("送货单不存在");
                }
                Store.Order o = store.order(Long.parseLong(r.param("sheetid")));
                int n = r.intParam("linenum", 0);
                if (n < 1 || n > o.lines.size() || o.lines.get(n - 1).goodsId != r.intParam("goodsid", -1)) {
                    return error("送货单没有该商品");
                }
                if (s.notes != null) {
                    return error("该送货单已送达");
                }
                Store.OrderLine line = o.lines.get(n - 1);
                int per = CarSaleRpc.packUnitQty(store.goods(line.goodsId));
                Map<String, Object> l = new HashMap<>();
                for (String key : new String[]{"recpackqty", "recbulkqty", "recgiftqty", "recpackprice", "recbulkprice"}) {
                    l.put(key, Double.parseDouble(r.param(key)));
                    if (num(l, key) < 0) {
                        return error("数量和单价不能为负");
                    }
                }
                if (num(l, "recpackqty") * per + num(l, "recbulkqty") + num(l, "recgiftqty") > line.packQty * per + line.bulkQty + line.giftQty) {
                    return error("实收数量不能超过送货数量");
                }
                l.put("notes", r.param("notes") == null ? "" : r.param("notes"));
                s.received.put(n, l);
                return ok(null);
            }
        });

        b.on("POST /visit/send/recsheetid/update", true, r -> {
            synchronized (store) {
                Sent s = sent(store, sent, r.param("sheetid"), r);
                if (s == null) {
                    return error("送货单不存在");
                }
                if (r.param("recsheetid") == null || r.param("recsheetid").trim().isEmpty()) {
                    return error("请填写回签单号");
                }
                s.recsheetid = r.param("recsheetid").trim();
                return ok(null);
            }
        });

        b.on("POST /visit/send/sign/update", true, r -> {
            synchronized (store) {
                Sent s = sent(store, sent, r.param("sheetid"), r);
                if (s == null) {
                    return error("送货单不存在");
                }
                s.signurl = r.param("signurl") == null ? "" : r.param("signurl");
                return ok(null);
            }
        });
    }

    /** The record of the salesman's delivery sheet of that id, or null when it is none of his. */
    private static Sent sent(Store store, Map<Long, Sent> sent, String sheetid, BackendServer.Request r) {
        Store.Order o = store.order(Long.parseLong(sheetid));
        return o == null || !isDelivery(o, r.user.userId) ? null : sent.computeIfAbsent(o.sheetId, k -> new Sent());
    }

    private static double num(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).doubleValue();
    }

    /** An approved visit order of the salesman is his to deliver. */
    private static boolean isDelivery(Store.Order o, int userId) {
        return "order".equals(o.kind) && o.status == 1 && o.userId == userId;
    }

    private static Store.Customer customer(Store store, int storeId) {
        for (Store.Customer c : store.customers) {
            if (c.storeId == storeId) return c;
        }
        return null;
    }
}
