/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): customer arrears and
 * receipts (general/finance/*), the contact bills (visit/query/arap/*, details: the order's goods lines) and the monthly account
 * statements over them (visit/query/bill/*, one a customer and month); a payee confirms the receipts (general/finance/payee/*). A customer owes the value
 * of its unpaid visit orders (sales not rejected or cancelled, less their payments) less what was received
 * from it on them or on account; a bill is such an order (or a return, negative) with what was settled on it; a car-sale
 * order is settled on its own (recsettle/quick). Receipts live in the Store. The payment provider stands in
 * here too (pay/*): a scan-pay QR of WXPAY / ALIPAY stays unpaid (only a test may mark it paid), and a WXPAY / ALIPAY
 * receipt is refused until the QR trade made for it is paid.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class ArrearsRpc {

    private ArrearsRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final List<Store.Receipt> receipts = store.receipts;
        final Map<String, String[]> tradeFor = new java.util.HashMap<>(); // trade number -> custid, sheetid, paytype, amount

        b.on("POST /general/finance/customers/list", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Customer c : store.customers) {
                    double owed = owed(store, receipts, c.storeId);
                    if (c.userId == r.user.userId && owed > 0.005 && matches(c.storeName, r.param("custname"))) {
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
                if (payName(store, r.param("paytype")) == null) {
                    return error("不支持的收款方式");
                }
                if (unpaid(store, tradeFor, r, 0, r.param("custid"))) {
                    return error(UNPAID);
                }
                // the bills the money is for (sheetlists), each its amount; what is left is a receipt on account
                List<Store.Receipt> taken = new ArrayList<>();
                double left = value;
                if (r.param("sheetlists") != null) {
                    for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(r.param("sheetlists")).getAsJsonArray()) {
                        JsonObject sheet = e.getAsJsonObject();
                        double amount = sheet.get("amount").getAsDouble();
                        taken.add(receipt(receipts.size() + taken.size(), r, custId, amount, sheet.get("sheetid").getAsString()));
                        left -= amount;
                    }
                }
                if (left < -0.005) {
                    return error("单据金额合计超过收款金额");
                }
                if (left > 0.005) {
                    taken.add(receipt(receipts.size() + taken.size(), r, custId, left, null));
                }
                receipts.addAll(taken);
                return ok(null);
            }
        });

        b.on("POST /visit/query/arap/list", true, r -> {
            synchronized (store) {
                String name = r.json().has("custname") ? r.json().get("custname").getAsString() : null;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Store.Order o = store.orders.get(i);
                    if (o.userId == r.user.userId && isBill(o) && matches(store.storeName(o.storeId), name)) {
                        rows.add(bill(store, receipts, o, r.user.realName));
                    }
                }
                JsonObject p = r.json();
                return ok(StatsRpc.page(rows, p.has("pageSize") ? p.get("pageSize").getAsInt() : 20, p.has("pageNum") ? p.get("pageNum").getAsInt() : 1));
            }
        });

        b.on("POST /visit/query/arap/detail", true, r -> {
            synchronized (store) {
                Store.Order o = store.order(Long.parseLong(r.param("sheetid")));
                if (o == null || o.userId != r.user.userId || !isBill(o)) {
                    return error("单据不存在");
                }
                Map<String, Object> m = bill(store, receipts, o, r.user.realName);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Store.OrderLine l : o.lines) {
                    items.add(GoodsRpc.line(store, l));
                }
                m.put("items", items);
                return ok(m);
            }
        });

        b.on("POST /visit/query/bill/detail", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> bills = new ArrayList<>();
                for (Store.Order o : store.orders) {
                    if (o.userId == r.user.userId && isBill(o) && String.valueOf(statement(o)).equals(r.param("sheetid"))) {
                        bills.add(bill(store, receipts, o, r.user.realName));
                    }
                }
                return bills.isEmpty() ? error("对账单不存在") : ok(java.util.Collections.singletonMap("items", bills));
            }
        });

        b.on("POST /general/finance/payee/list", true, r -> {
            synchronized (store) {
                boolean confirmed = r.intParam("status", 0) == 1;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = receipts.size() - 1; i >= 0; i--) {
                    Store.Receipt rec = receipts.get(i);
                    if (rec.confirmed == confirmed) {
                        rows.add(row(store, rec));
                    }
                }
                return ok(rows);
            }
        });

        b.on("POST /general/finance/payee/confirm", true, r -> {
            synchronized (store) {
                for (Store.Receipt rec : receipts) {
                    if (String.valueOf(rec.sheetId).equals(r.param("sheetid"))) {
                        if (rec.confirmed) {
                            return error("该收款已确认");
                        }
                        rec.confirmed = true;
                        return ok(null);
                    }
                }
                return error("收款记录不存在");
            }
        });

        b.on("POST /visit/query/bill/list", true, r -> {
            synchronized (store) {
                JsonObject p = r.json();
                String name = p.has("custname") ? p.get("custname").getAsString() : null;
                Map<String, Map<String, Object>> months = new java.util.TreeMap<>();
                for (Store.Order o : store.orders) {
                    String cust = store.storeName(o.storeId);
                    if (o.userId == r.user.userId && isBill(o) && matches(cust, name)) {
                        Map<String, Object> bill = bill(store, receipts, o, "");
                        Map<String, Object> m = months.computeIfAbsent(o.date.substring(0, 7) + "|" + cust, k -> {
                            Map<String, Object> n = new LinkedHashMap<>();
                            n.put("sheetid", statement(o));
                            n.put("custname", cust);
                            n.put("period", o.date.substring(0, 7));
                            n.put("billnum", 0);
                            n.put("docvalue", 0.0);
                            n.put("hasvalue", 0.0);
                            n.put("waitvalue", 0.0);
                            return n;
                        });
                        m.put("billnum", (Integer) m.get("billnum") + 1);
                        for (String key : new String[]{"docvalue", "hasvalue", "waitvalue"}) {
                            m.put(key, Math.round(((Double) m.get(key) + (Double) bill.get(key)) * 100) / 100.0);
                        }
                    }
                }
                return ok(StatsRpc.page(new ArrayList<>(months.values()), p.has("pageSize") ? p.get("pageSize").getAsInt() : 20, p.has("pageNum") ? p.get("pageNum").getAsInt() : 1));
            }
        });

        b.on("POST /general/finance/recsettle/quick", true, r -> {
            synchronized (store) {
                long sheetId = Long.parseLong(r.param("sheetid"));
                Store.Order o = store.order(sheetId);
                Store.CarSaleOrder cs = CxSaleRpc.order(store, r.user, sheetId);
                double wait;
                if (o != null && o.userId == r.user.userId && isBill(o)) {
                    wait = (double) bill(store, receipts, o, "").get("waitvalue");
                } else if (cs != null) {
                    wait = Math.round((CarSaleRpc.amounts(store, cs)[0] - received(receipts, sheetId)) * 100) / 100.0;
                } else {
                    return error("单据不存在");
                }
                double value = Double.parseDouble(r.param("recvalue"));
                if (value == 0 || Math.abs(value) > Math.abs(wait) + 0.005 || value * wait < 0) {
                    return error("回款金额须在待结金额以内");
                }
                if (payName(store, r.param("paytype")) == null) {
                    return error("不支持的收款方式");
                }
                if (unpaid(store, tradeFor, r, 1, r.param("sheetid"))) {
                    return error(UNPAID);
                }
                receipts.add(receipt(receipts.size(), r, o != null ? o.storeId : cs.storeId, value, String.valueOf(sheetId)));
                return ok(null);
            }
        });

        b.on("POST /general/finance/reclist", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                double sum = 0;
                for (int i = receipts.size() - 1; i >= 0; i--) {
                    Store.Receipt rec = receipts.get(i);
                    String name = store.storeName(rec.custId);
                    if (rec.userId == r.user.userId && matches(name, r.param("custname"))) {
                        rows.add(row(store, rec));
                        sum += rec.value;
                    }
                }
                Map<String, Object> reply = ok(StatsRpc.page(rows, r.intParam("pageSize", 20), r.intParam("pageNum", 1)));
                reply.put("totalRecord", rows.size());
                reply.put("totalcvalue", Math.round(sum * 100) / 100.0);
                return reply;
            }
        });

        // a scan-pay QR for the customer to pay by WXPAY or ALIPAY; its trade stays unpaid here
        b.on("POST /pay/scdpay/create", true, r -> {
            synchronized (store) {
                String type = r.param("paytype");
                if (!("WXPAY".equals(type) || "ALIPAY".equals(type)) || payName(store, type) == null) {
                    return error("不支持的扫码支付方式");
                }
                if (Double.parseDouble(r.param("payamount")) <= 0) {
                    return error("支付金额必须大于0");
                }
                String tradeNo = String.valueOf(7000001L + store.payTrades.size());
                store.payTrades.put(tradeNo, "NOTPAY");
                tradeFor.put(tradeNo, new String[]{r.param("custid"), r.param("sheetid"), type, r.param("payamount")});
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tradeno", tradeNo);
                m.put("codeurl", "/pay/qr.png?tradeno=" + tradeNo);
                return ok(m);
            }
        });

        // the trade's QR code, for the customer's pay app to scan (二维码收款 shows it)
        b.on("GET /pay/qr.png", false, r -> Api.qrPng(b.url() + "pay/trade/" + r.param("tradeno")));

        b.on("GET /pay/status/get", true, r -> {
            synchronized (store) {
                String state = store.payTrades.get(r.param("tradeno"));
                return state == null ? error("交易不存在") : ok(state);
            }
        });
    }

    private static final String UNPAID = "客户尚未扫码付款，不能确认收款";

    /**
     * Whether a receipt by WXPAY / ALIPAY lacks its paid QR trade: one of its pay type and amount made for
     * that customer (field 0) or sheet (field 1) that the provider reports paid (SUCCESS).
     */
    private static boolean unpaid(Store store, Map<String, String[]> tradeFor, BackendServer.Request r, int field, String id) {
        String type = r.param("paytype");
        if (!"WXPAY".equals(type) && !"ALIPAY".equals(type)) {
            return false;
        }
        for (Map.Entry<String, String[]> t : tradeFor.entrySet()) {
            String[] f = t.getValue();
            if ("SUCCESS".equals(store.payTrades.get(t.getKey())) && f[field].equals(id) && f[2].equals(type)
                    && Math.abs(Double.parseDouble(f[3]) - Double.parseDouble(r.param("recvalue"))) < 0.005) {
                return false;
            }
        }
        return true;
    }

    /** The vendor's name of a pay type code (seed), or null when it has no such pay type. */
    private static String payName(Store store, String code) {
        for (Store.PayType p : store.payTypes) {
            if (p.paytype != null && p.paytype.equals(code)) {
                return p.paytypename;
            }
        }
        return null;
    }

    /** What was received on a sheet. */
    static double received(List<Store.Receipt> receipts, long sheetId) {
        double sum = 0;
        for (Store.Receipt rec : receipts) {
            if (String.valueOf(sheetId).equals(rec.billId)) {
                sum += rec.value;
            }
        }
        return sum;
    }

    /** A receipt as the receipt lists show it. */
    private static Map<String, Object> row(Store store, Store.Receipt rec) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sheetid", rec.sheetId);
        m.put("custname", store.storeName(rec.custId));
        m.put("recvalue", rec.value);
        m.put("paytype", payName(store, rec.payType));
        m.put("recdate", rec.date);
        m.put("username", store.users.get(rec.userId).realName);
        return m;
    }

    /** A receipt taken now by the request's user, the n-th of this server. */
    private static Store.Receipt receipt(int n, BackendServer.Request r, int custId, double value, String billId) {
        Store.Receipt rec = new Store.Receipt();
        rec.sheetId = 9000001L + n;
        rec.userId = r.user.userId;
        rec.custId = custId;
        rec.value = value;
        rec.payType = r.param("paytype");
        rec.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        rec.billId = billId;
        return rec;
    }

    /** Sales (2050) and returns (2052) that were not rejected or cancelled. */
    private static boolean isBill(Store.Order o) {
        return ("order".equals(o.kind) || "ret".equals(o.kind)) && o.status != 2 && o.status != 4;
    }

    /** The id of the account statement a bill is in: its month (yyyyMM) and customer. */
    private static long statement(Store.Order o) {
        return Long.parseLong(o.date.substring(0, 7).replace("-", "") + o.storeId);
    }

    /** A contact bill row: the order's value (negative for a return), what was settled and what is left. */
    private static Map<String, Object> bill(Store store, List<Store.Receipt> receipts, Store.Order o, String person) {
        boolean ret = "ret".equals(o.kind);
        double doc = ret ? -o.value() : o.value();
        double has = (ret ? 0 : store.paid(o)) + received(receipts, o.sheetId);
        double wait = Math.round((doc - has) * 100) / 100.0;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sheetid", String.valueOf(o.sheetId));
        m.put("docsheetid", "");
        m.put("sheettype", ret ? 2052 : 2050);
        m.put("coename", store.storeName(o.storeId));
        m.put("docdate", o.date);
        m.put("refperson", person);
        m.put("docnotes", ret ? "退货单" : "销售单");
        m.put("docvalue", Math.round(doc * 100) / 100.0);
        m.put("hasvalue", Math.round(has * 100) / 100.0);
        m.put("waitvalue", wait);
        m.put("adjustvalue", 0);
        m.put("status", wait == 0 ? 100 : has == 0 ? 0 : 1);
        m.put("hasdetail", o.lines.isEmpty() ? 0 : 1);
        return m;
    }

    /** What a customer still owes: its unpaid sales less the receipts taken from it (those on car-sale orders aside). */
    private static double owed(Store store, List<Store.Receipt> receipts, int custId) {
        double owed = 0;
        for (Store.Order o : store.orders) {
            if (o.storeId == custId && "order".equals(o.kind) && o.status != 2 && o.status != 4 && o.payFlag != 2) {
                owed += o.value() - store.paid(o);
            }
        }
        for (Store.Receipt rec : receipts) {
            if (rec.custId == custId && rec.value > 0 && (rec.billId == null || store.order(Long.parseLong(rec.billId)) != null)) { // refunds on returns do not change what is owed
                owed -= rec.value;
            }
        }
        return owed;
    }

    private static boolean matches(String name, String filter) {
        return filter == null || filter.isEmpty() || (name != null && name.contains(filter));
    }
}
