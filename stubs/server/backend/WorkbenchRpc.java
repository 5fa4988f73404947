/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the routes of the
 * home workbench's 补货 (replenishment applications of a car stock, seeded here) and 日报 (a
 * salesman's visits, orders and sales of a day over the Store's visits and visit orders).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

final class WorkbenchRpc {

    /** A replenishment application: goods asked from the warehouse for a car stock. */
    static final class Replenishment {
        long applyId;
        int stockId;
        String date, status;
        /** goodsId, packQty, bulkQty per line */
        final List<int[]> lines = new ArrayList<>();

        Replenishment(long applyId, int stockId, String date, String status, int[]... lines) {
            this.applyId = applyId;
            this.stockId = stockId;
            this.date = date;
            this.status = status;
            java.util.Collections.addAll(this.lines, lines);
        }
    }

    final List<Replenishment> replenishments = new ArrayList<>();

    private WorkbenchRpc() {
        replenishments.add(new Replenishment(30104001, 5, "2026-01-04 09:10", "已通过", new int[]{4001, 5, 0}, new int[]{4002, 2, 6}));
        replenishments.add(new Replenishment(30106001, 5, "2026-01-06 08:45", "待审核", new int[]{4003, 3, 0}));
        replenishments.add(new Replenishment(30105001, 6, "2026-01-05 10:00", "待审核", new int[]{4002, 4, 0}));
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final WorkbenchRpc w = new WorkbenchRpc();

        // The applications of the user's car stock, the newest first.
        b.on("GET /cartsale/query/replenishments", true, r -> {
            List<Replenishment> mine = new ArrayList<>();
            for (Replenishment a : w.replenishments) {
                if (a.stockId == r.user.carstockid) {
                    mine.add(a);
                }
            }
            mine.sort((x, y) -> y.date.compareTo(x.date));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Replenishment a : mine) {
                int pack = 0, bulk = 0;
                for (int[] l : a.lines) {
                    pack += l[1];
                    bulk += l[2];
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
