/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): customer arrears and
 * receipts (general/finance/*). A customer owes the value of its unpaid visit orders (sales not
 * rejected or cancelled, payFlag not 2) less what was received from it; receipts live with the
 * server instance that took them.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class ArrearsRpc {

    /** One receipt: who took it, from which customer, how much and how. */
    static final class Receipt {
        long sheetId;
        int userId, custId;
        double value;
        String payType, date;
    }

    private static final Map<String, String> PAY_NAMES = new LinkedHashMap<>();

    static {
        PAY_NAMES.put("CASH", "现金");
        PAY_NAMES.put("WXPAY", "微信");
        PAY_NAMES.put("ALIPAY", "支付宝");
        PAY_NAMES.put("WEIBAI", "微百付");
    }

    private ArrearsRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final List<Receipt> receipts = new ArrayList<>();

        b.on("POST /general/finance/customers/list", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Customer c : store.customers) {
                    double owed = owed(store, receipts, c.storeId);
                    if (owed > 0.005 && matches(c.storeName, r.param("custname"))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("custid", c.storeId);
                        m.put("custname", c.storeName);
                        m.put("waitvalue", Math.round(owed * 100) / 100.0);
                        rows.add(m);
                    }
                }
                return ok(StatsRpc.page(rows, r.intParam("pageSize", 20), r.intParam("pageNum", 1)));
            }
        });

        b.on("POST /general/finance/prerec/add", true, r -> {
            synchronized (store) {
                int custId = r.intParam("custid", -1);
                double value = Double.parseDouble(r.param("recvalue"));
                if (store.storeName(custId).isEmpty()) {
                    return error("客户不存在");
                }
                if (value <= 0) {
                    return error("收款金额必须大于0");
                }
                if (!PAY_NAMES.containsKey(r.param("paytype"))) {
                    return error("不支持的收款方式");
                }
                Receipt rec = new Receipt();
                rec.sheetId = 9000001L + receipts.size();
                rec.userId = r.user.userId;
                rec.custId = custId;
                rec.value = value;
                rec.payType = r.param("paytype");
                rec.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                receipts.add(rec);
                return ok(null);
            }
        });

        b.on("POST /general/finance/reclist", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                double sum = 0;
                for (int i = receipts.size() - 1; i >= 0; i--) {
                    Receipt rec = receipts.get(i);
                    String name = store.storeName(rec.custId);
                    if (rec.userId == r.user.userId && matches(name, r.param("custname"))) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("sheetid", rec.sheetId);
                        m.put("custname", name);
                        m.put("recvalue", rec.value);
                        m.put("paytype", PAY_NAMES.get(rec.payType));
                        m.put("recdate", rec.date);
                        rows.add(m);
                        sum += rec.value;
                    }
                }
                Map<String, Object> reply = ok(StatsRpc.page(rows, r.intParam("pageSize", 20), r.intParam("pageNum", 1)));
                reply.put("totalRecord", rows.size());
                reply.put("totalcvalue", sum);
                return reply;
            }
        });
    }

    /** What a customer still owes: its unpaid sales less the receipts taken from it. */
    static double owed(Store store, List<Receipt> receipts, int custId) {
        double owed = 0;
        for (Store.Order o : store.orders) {
            if (o.storeId == custId && "order".equals(o.kind) && o.status != 2 && o.status != 4 && o.payFlag != 2) {
                owed += o.value();
            }
        }
        for (Receipt rec : receipts) {
            if (rec.custId == custId) {
                owed -= rec.value;
            }
        }
        return owed;
    }

    private static boolean matches(String name, String filter) {
        return filter == null || filter.isEmpty() || (name != null && name.contains(filter));
    }
}
