/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the salesmen's junk
 * (旧货) orders — goods taken back from stores. The orders and their lines are seeded here; stores
 * and goods prices come from the Store, and an order's value is its lines' bulk quantity times price.
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

final class JunkRpc {

    /** A junk order: who took it, from which store, when (days from today), status 0 waiting / 1 checked in, lines goodsId→qty. */
    static final class JunkOrder {
        final long sheetId;
        final int userId, storeId, status;
        final String sheetDate;
        final Map<Integer, Integer> lines = new LinkedHashMap<>();

        JunkOrder(long sheetId, int userId, int storeId, int status, int days, int... goodsAndQty) {
            this.sheetId = sheetId;
            this.userId = userId;
            this.storeId = storeId;
            this.status = status;
            this.sheetDate = LocalDate.now().plusDays(days).toString();
            for (int i = 0; i + 1 < goodsAndQty.length; i += 2) {
                lines.put(goodsAndQty[i], goodsAndQty[i + 1]);
            }
        }
    }

    private JunkRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final List<JunkOrder> orders = new ArrayList<>();
        orders.add(new JunkOrder(8001, 2001, 3001, 1, -6, 4001, 12, 4003, 5));
        orders.add(new JunkOrder(8002, 2001, 3002, 0, -1, 4005, 2));
        orders.add(new JunkOrder(8003, 2002, 3004, 0, -2, 4004, 3));

        // The user's own junk orders, the latest first.
        b.on("GET /junk/order/query", true, r -> {
            List<JunkOrder> mine = new ArrayList<>();
            synchronized (orders) {
                for (JunkOrder o : orders) {
                    if (o.userId == r.user.userId) {
                        mine.add(o);
                    }
                }
            }
            mine.sort((x, y) -> y.sheetDate.compareTo(x.sheetDate));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JunkOrder o : mine) {
                double value = 0;
                for (Map.Entry<Integer, Integer> l : o.lines.entrySet()) {
                    value += store.goods(l.getKey()).price * l.getValue();
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sheetId", o.sheetId);
                m.put("storeName", store.storeName(o.storeId));
                m.put("sheetDate", o.sheetDate);
                m.put("goodsQty", o.lines.size());
                m.put("orderValue", Math.round(value * 100) / 100.0);
                m.put("statusName", o.status == 1 ? "已入库" : "待入库");
                rows.add(m);
            }
            return ok(rows);
        });
    }
}
