/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the report orders
 * (业务报单) of the salesmen, listed by /visit/report/list filtered by store name or sheet number and
 * paged, newest first; the vendor's brands; the report-order charge types go into the parameter
 * lists (list 1008, served at /common/para/list by DispatchRpc). Its data is seeded here: four report orders per
 * store of the store's salesman, three brands, four charge types.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

final class ReportRpc {

    /** One report order: header and its goods lines (goodsId, qty in units, unit price). */
    static final class ReportOrder {
        long sheetId;
        int userId, status;
        String storeName, date;
        final List<double[]> lines = new ArrayList<>();

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            double value = 0;
            int qty = 0;
            for (double[] l : lines) {
                qty += (int) l[1];
                value += l[1] * l[2];
            }
            m.put("sheetid", sheetId);
            m.put("storename", storeName);
            m.put("createdate", date);
            m.put("status", status);
            m.put("goodsqty", qty);
            m.put("ordervalue", Math.round(value * 100) / 100.0);
            return m;
        }
    }

    private ReportRpc() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();
        final List<ReportOrder> reports = new ArrayList<>();
        int day = 1;
        for (Store.Customer c : store.customers) {
            for (int i = 0; i < 4; i++, day++) {
                ReportOrder o = new ReportOrder();
                o.sheetId = 70000000L + day;
                o.userId = c.userId;
                o.storeName = c.storeName;
                o.date = String.format("2026-02-%02d 09:30", day);
                o.status = i % 2;
                Store.Goods g = store.goods.get(day % store.goods.size());
                o.lines.add(new double[]{g.goodsId, i + 1, 2.5 * (i + 1)});
                reports.add(0, o);
            }
        }

        final String[] brands = {"清泉", "果园", "麦香"};
        final String[] charges = {"陈列费", "进场费", "促销员费", "堆头费"};
        synchronized (store) {
            for (int i = 0; i < charges.length; i++) {
                Store.Para p = new Store.Para();
                p.paraId = 1008;
                p.paraVal = i + 1;
                p.paraName = charges[i];
                store.paras.add(p);
            }
        }

        b.on("POST /visit/report/brand/list", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < brands.length; i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("brandId", 501 + i);
                m.put("brandName", brands[i]);
                rows.add(m);
            }
            return ok(rows);
        });

        b.on("POST /visit/report/list", true, r -> {
            String filter = r.param("filter") == null ? "" : r.param("filter");
            int pageNo = r.intParam("pageNo", 1), pageSize = r.intParam("pageSize", 10);
            List<Map<String, Object>> rows = new ArrayList<>();
            int skip = (pageNo - 1) * pageSize;
            for (ReportOrder o : reports) {
                if (o.userId == r.user.userId && (o.storeName.contains(filter) || String.valueOf(o.sheetId).contains(filter))
                        && skip-- <= 0 && rows.size() < pageSize) {
                    rows.add(o.json());
                }
            }
            return ok(rows);
        });
    }
}
