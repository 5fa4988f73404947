/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the stock bills —
 * the Store's shortage records, newest first (visit/query/shortgoods/list) and delivery sheets (visit/send/*):
 * a salesman delivers his approved visit orders; which were delivered lives with the server instance.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class StockBillRpc {

    private StockBillRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final Map<Long, String> delivered = new LinkedHashMap<>();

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
                        m.put("status", delivered.containsKey(o.sheetId) ? 1 : 0);
                        rows.add(m);
                    }
                }
                return ok(StatsRpc.page(rows, r.intParam("pageSize", 20), r.intParam("pageNum", 1)));
            }
        });

        b.on("POST /visit/send/complete", true, r -> {
            synchronized (store) {
                Store.Order o = store.order(Long.parseLong(r.param("sheetid")));
                if (o == null || !isDelivery(o, r.user.userId)) {
                    return error("送货单不存在");
                }
                if (delivered.containsKey(o.sheetId)) {
                    return error("该送货单已送达");
                }
                delivered.put(o.sheetId, r.param("notes") == null ? "" : r.param("notes"));
                return ok(null);
            }
        });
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
