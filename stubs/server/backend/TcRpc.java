/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the salesman
 * commission reports (业务员提成, 提成日报, 提成明细) over the Store's orders.
 * Rule: a salesman earns RATE (2%) of the value of each of his visit orders (kind "order", not
 * rejected 2 or cancelled 4), counted on the order's day; returns earn nothing.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.ok;

final class TcRpc {
    static final double RATE = 0.02;

    private TcRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();

        // Every user whose name holds the filter, with his sales and commission in the range.
        b.on("POST /report/tc", true, r -> {
            synchronized (store) {
                String name = r.param("username");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.User u : store.users.values()) {
                    if (name != null && !name.isEmpty() && !u.realName.contains(name)) continue;
                    double sale = 0;
                    for (Store.Order o : sales(store, u.userId, r.param("querybdate"), r.param("queryedate"))) sale += o.value();
                    rows.add(row("userid", u.userId, "username", u.realName, sale));
                }
                return ok(StatsRpc.page(rows, r.intParam("pageSize", 10), r.intParam("pageNum", 1)));
            }
        });
        // One user's commission per day with sales, the newest first; totalcvalue sums the whole range.
        b.on("POST /report/tcdaily", true, r -> {
            synchronized (store) {
                Map<String, Double> days = new TreeMap<>(java.util.Collections.reverseOrder());
                for (Store.Order o : sales(store, r.intParam("userid", 0), r.param("querybdate"), r.param("queryedate"))) {
                    days.merge(o.date.substring(0, 10), o.value(), Double::sum);
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                double total = 0;
                for (Map.Entry<String, Double> d : days.entrySet()) {
                    rows.add(row("cdate", d.getKey(), null, null, d.getValue()));
                    total += d.getValue() * RATE;
                }
                Map<String, Object> reply = ok(StatsRpc.page(rows, r.intParam("pageSize", 10), r.intParam("pageNum", 1)));
                reply.put("totalcvalue", total);
                return reply;
            }
        });
        // One user's order lines of a day: customer, value, quantity in the goods' unit, commission.
        b.on("POST /report/tcdetail", true, r -> {
            synchronized (store) {
                String day = r.param("totaldate");
                List<Map<String, Object>> rows = new ArrayList<>();
                double total = 0;
                for (Store.Order o : sales(store, r.intParam("userid", 0), day, day)) {
                    for (Store.OrderLine l : o.lines) {
                        Store.Goods g = store.goods(l.goodsId);
                        double value = l.packQty * l.packPrice + l.bulkQty * l.bulkPrice;
                        Map<String, Object> m = row("custname", store.storeName(o.storeId), null, null, value);
                        // a pack holds the leading number of the goods' spec ("24瓶/箱")
                        m.put("qty", l.packQty * Integer.parseInt(g.spec.replaceAll("\\D.*", "")) + l.bulkQty);
                        m.put("unit", g.unit);
                        rows.add(m);
                        total += value * RATE;
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("list", rows);
                m.put("totalcvalue", total);
                return ok(m);
            }
        });
    }

    private static List<Store.Order> sales(Store store, int userId, String from, String to) {
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order o : store.orders) {
            String day = o.date.substring(0, 10);
            if (o.userId == userId && "order".equals(o.kind) && o.status != 2 && o.status != 4
                    && (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0)) {
                list.add(o);
            }
        }
        return list;
    }

    private static Map<String, Object> row(String k1, Object v1, String k2, Object v2, double sale) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k1, v1);
        if (k2 != null) m.put(k2, v2);
        m.put("salemoney", sale);
        m.put("cvalue", sale * RATE);
        return m;
    }
}
