/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the routes of the
 * home workbench's 补货 (the Store's replenishment applications of a car stock) and 日报 (a
 * salesman's visits, orders and sales of a day over the Store's visits and visit orders).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

final class WorkbenchRpc {

    private WorkbenchRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();

        // The applications of the user's car stock, the newest first.
        b.on("GET /cartsale/query/replenishments", true, r -> {
            List<Store.Replenishment> mine = new ArrayList<>();
            synchronized (store) {
                for (Store.Replenishment a : store.replenishments) {
                    if (a.stockId == r.user.carstockid) {
                        mine.add(a);
                    }
                }
            }
            mine.sort((x, y) -> y.date.compareTo(x.date));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Replenishment a : mine) {
                int pack = 0, bulk = 0;
                for (Store.Line l : a.lines) {
                    pack += l.packQty;
                    bulk += l.bulkQty;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("applyId", a.applyId);
                m.put("applyDate", a.date);
                m.put("status", a.status);
                m.put("goodsTypes", a.lines.size());
                m.put("packQty", pack);
                m.put("bulkQty", bulk);
                rows.add(m);
            }
            return ok(rows);
        });
        // The user's report of a day: store visits made, visit orders taken (not rejected 2 or cancelled 4) and their value.
        b.on("GET /report/daily", true, r -> {
            String day = r.param("querydate");
            int visits = 0, orders = 0;
            double sales = 0;
            synchronized (store) {
                for (Store.Visit v : store.visits) {
                    if (v.userId == r.user.userId && day.equals(v.date)) visits++;
                }
                for (Store.Order o : store.orders) {
                    if (o.userId == r.user.userId && "order".equals(o.kind) && o.status != 2 && o.status != 4 && o.date.startsWith(day)) {
                        orders++;
                        sales += o.value();
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("visitNum", visits);
            m.put("orderNum", orders);
            m.put("saleAmount", Math.round(sales * 100) / 100.0);
            return ok(m);
        });
    }
}
