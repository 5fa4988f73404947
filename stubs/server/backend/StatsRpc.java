/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the statistics
 * routes (report/*) over the store's visit orders and visits (all but the per-salesman and per-promoter sales are the
 * logged-in salesman's own; the visit details, customer sales and a customer's goods are his unless persons are picked),
 * and the enterprise's employee list.
 * A sale is a visit order (kind "order") that was not rejected (2) or cancelled (4); its quantity
 * counts in packs (bulk units divided by the goods' pack size).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

final class StatsRpc {

    private StatsRpc() {
    }

    /** One summed row of a report: name, packs and amount. */
    private static final class Sum {
        final Map<String, Object> row = new LinkedHashMap<>();
        double packs, money;
    }

    /** A goods line of a sale, with its order. */
    private static final class SaleLine {
        Store.Order order;
        Store.OrderLine line;
        Store.Goods goods;

        double packs() {
            return line.packQty + line.bulkQty / (double) packSize(goods);
        }

        double money() {
            return line.packQty * line.packPrice + line.bulkQty * line.bulkPrice;
        }
    }

    static void register(BackendServer b) {
        final Store store = b.store();

        b.on("POST /report/todaysales", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> days = new ArrayList<>();
                java.time.LocalDate end = java.time.LocalDate.parse(r.param("querydate"));
                for (int i = 6; i >= 0; i--) {
                    String day = end.minusDays(i).toString();
                    double money = 0;
                    for (SaleLine l : sales(store, day, day, -1)) {
                        money += l.order.userId == r.user.userId ? l.money() : 0;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("salesdate", day);
                    m.put("salesamount", money);
                    days.add(m);
                }
                return ok(days);
            }
        });

        b.on("POST /report/mycategory", true, r -> {
            synchronized (store) {
                Map<Object, Sum> sums = new LinkedHashMap<>();
                for (SaleLine l : sales(store, r.param("querybdate"), r.param("queryedate"), r.intParam("fromid", -1))) {
                    String name = categoryName(store, l.goods.catId);
                    if (l.order.userId == r.user.userId && matches(name, r.param("mycatename"))) {
                        Sum s = add(sums, l.goods.catId, l);
                        s.row.put("mycateid", l.goods.catId);
                        s.row.put("mycatename", name);
                    }
                }
                return ok(summary(sums, "mycateotal", "salemtotal", "packqty", "salemoney"));
            }
        });

        b.on("POST /report/mycategorydetail", true, r -> goodsDetail(store, r, "mycateid"));
        b.on("POST /report/branddetail", true, r -> goodsDetail(store, r, "brandid"));

        b.on("POST /report/brand", true, r -> {
            synchronized (store) {
                Map<Object, Sum> sums = new LinkedHashMap<>();
                for (SaleLine l : sales(store, r.param("querybdate"), r.param("queryedate"), r.intParam("fromid", -1))) {
                    String brand = brand(store, l.goods.goodsId);
                    if (l.order.userId == r.user.userId && matches(brand, r.param("brandname"))) {
                        Sum s = add(sums, brandId(store, brand), l);
                        s.row.put("brandId", brandId(store, brand));
                        s.row.put("brandName", brand);
                    }
                }
                Map<String, Object> m = summary(sums, "brandTotal", "saleMTotal", "packQty", "saleMoney");
                return ok(m);
            }
        });

        b.on("POST /report/custsale", true, r -> custSale(store, r, false, false));
        b.on("POST /report/storesale", true, r -> custSale(store, r, true, false));
        b.on("POST /report/saledetails", true, r -> custSale(store, r, false, true));
        b.on("POST /report/storesaledetails", true, r -> custSale(store, r, true, true));
        b.on("POST /report/usersale", true, r -> userSale(store, r, 1));
        b.on("POST /report/promotersale", true, r -> userSale(store, r, 2));

        b.on("POST /report/rec", true, r -> {
            synchronized (store) {
                int status = r.intParam("status", -1);
                String name = r.param("custname");
                double pay = 0, rec = 0;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Order o : store.orders) {
                    if (isSale(o) && o.userId == r.user.userId && inRange(o.date, r.param("querybdate"), r.param("queryedate"))
                            && (status < 0 || o.payFlag == status) && matches(store.storeName(o.storeId), name)) {
                        double received = store.paid(o);
                        pay += o.value();
                        rec += received;
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("sheetid", o.sheetId);
                        m.put("custname", store.storeName(o.storeId));
                        m.put("payvalue", o.value());
                        m.put("recvalue", received);
                        rows.add(m);
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("paytotal", pay);
                m.put("rectotal", rec);
                m.put("waittotal", pay - rec);
                m.put("items", page(rows, r.intParam("pageSize", 20), r.intParam("pageNum", 1)));
                return ok(m);
            }
        });

        b.on("POST /report/visit", true, r -> {
            synchronized (store) {
                String from = r.param("startdate"), to = r.param("enddate"), query = r.param("querystr");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.Customer c : store.customers) {
                    if (!matches(c.storeName, query) && !String.valueOf(c.storeId).equals(query)) {
                        continue;
                    }
                    int visits = 0, orders = 0;
                    for (Store.Visit v : store.visits) {
                        if (v.storeId == c.storeId && v.userId == r.user.userId && inRange(v.date, from, to)) visits++;
                    }
                    for (Store.Order o : store.orders) {
                        if (o.storeId == c.storeId && o.userId == r.user.userId && isSale(o) && inRange(o.date, from, to)) orders++;
                    }
                    if (visits + orders > 0) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("custname", c.storeName);
                        m.put("visitnum", visits);
                        m.put("ordernum", orders);
                        rows.add(m);
                    }
                }
                return ok(page(rows, r.intParam("pageSize", 10), r.intParam("pageNum", 1)));
            }
        });

        b.on("POST /report/visitdetails", true, r -> {
            synchronized (store) {
                String ids = "," + (r.param("userids") == null ? "" : r.param("userids")) + ",";
                Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
                for (Store.Visit v : store.visits) {
                    String name = store.storeName(v.storeId);
                    if (!inRange(v.date, r.param("querydate"), r.param("queryenddate")) || !matches(name, r.param("querystr"))
                            || (ids.length() > 2 ? !ids.contains("," + v.userId + ",") : v.userId != r.user.userId)) {
                        continue;
                    }
                    Map<String, Object> g = groups.get(v.userId + "@" + v.date);
                    if (g == null) {
                        g = new LinkedHashMap<>();
                        g.put("userid", v.userId);
                        g.put("visitdate", v.date);
                        g.put("username", store.users.get(v.userId).realName);
                        g.put("itemlist", new ArrayList<Map<String, Object>>());
                        groups.put(v.userId + "@" + v.date, g);
                    }
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> items = (List<Map<String, Object>>) g.get("itemlist");
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("custname", name);
                    item.put("visittime", v.time);
                    item.put("stoptime", v.outTime == null ? "" : "停留" + java.time.Duration.between(java.time.LocalTime.parse(v.time), java.time.LocalTime.parse(v.outTime)).toMinutes() + "分钟");
                    items.add(item);
                    g.put("custnum", items.size());
                }
                return ok(new ArrayList<>(groups.values()));
            }
        });

        b.on("POST /enterprise/employee/list", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.User u : store.users.values()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userid", u.userId);
                    m.put("realname", u.realName);
                    m.put("deptname", u.userType == 2 ? "促销部" : "销售部");
                    rows.add(m);
                }
                return ok(rows);
            }
        });
    }

    /** Goods rows of one category (key mycateid) or brand (key brandid). */
    private static Map<String, Object> goodsDetail(Store store, BackendServer.Request r, String key) {
        synchronized (store) {
            int id = r.intParam(key, 0);
            Map<Object, Sum> sums = new LinkedHashMap<>();
            for (SaleLine l : sales(store, r.param("querybdate"), r.param("queryedate"), r.intParam("fromid", -1))) {
                int of = "brandid".equals(key) ? brandId(store, brand(store, l.goods.goodsId)) : l.goods.catId;
                if (of == id && l.order.userId == r.user.userId && matches(l.goods.goodsName, r.param("filterstr"))) {
                    add(sums, l.goods.goodsId, l).row.put("goodsname", l.goods.goodsName);
                }
            }
            Map<String, Object> m = summary(sums, "total", "salemtotal", "packqty", "salemoney");
            m.put("items", page(asList(m.get("items")), r.intParam("pageSize", 20), r.intParam("pageNum", 1)));
            return ok(m);
        }
    }

    /**
     * The user's (or the picked persons', userids) sales per customer, or per goods of the customer custid (goods);
     * ownCustomers keeps only the customers he is the salesman of.
     */
    private static Map<String, Object> custSale(Store store, BackendServer.Request r, boolean ownCustomers, boolean goods) {
        synchronized (store) {
            String ids = r.param("userids") == null || r.param("userids").isEmpty() ? String.valueOf(r.user.userId) : r.param("userids");
            Map<Object, Sum> sums = new LinkedHashMap<>();
            for (SaleLine l : sales(store, r.param("querybdate"), r.param("queryedate"), r.intParam("fromid", -1))) {
                Store.Customer c = customer(store, l.order.storeId);
                if (("," + ids + ",").contains("," + l.order.userId + ",") && (!ownCustomers || c.userId == r.user.userId)
                        && (goods ? c.storeId == r.intParam("custid", 0) && matches(l.goods.goodsName, r.param("filterstr")) : matches(c.storeName, r.param("filterstr")))) {
                    Sum s = add(sums, goods ? l.goods.goodsId : c.storeId, l);
                    s.row.put("id", goods ? l.goods.goodsId : c.storeId);
                    s.row.put(goods ? "goodsname" : "name", goods ? l.goods.goodsName : c.storeName);
                }
            }
            return ok(paged(summary(sums, "total", "salemtotal", "packqty", "salemoney"), r));
        }
    }

    /** Sales per salesman (userType 1) or promoter (userType 2), filtered by name. */
    private static Map<String, Object> userSale(Store store, BackendServer.Request r, int userType) {
        synchronized (store) {
            Map<Object, Sum> sums = new LinkedHashMap<>();
            for (SaleLine l : sales(store, r.param("querybdate"), r.param("queryedate"), r.intParam("fromid", -1))) {
                Store.User u = store.users.get(l.order.userId);
                if (u.userType == userType && matches(u.realName, r.param("username"))) {
                    Sum s = add(sums, u.userId, l);
                    s.row.put("id", u.userId);
                    s.row.put("name", u.realName);
                }
            }
            return ok(paged(summary(sums, "total", "salemtotal", "packqty", "salemoney"), r));
        }
    }

    private static Map<String, Object> paged(Map<String, Object> m, BackendServer.Request r) {
        m.put("items", page(asList(m.get("items")), r.intParam("pageSize", 20), r.intParam("pageNum", 1)));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> asList(Object o) {
        return (List<Map<String, Object>>) o;
    }

    private static Sum add(Map<Object, Sum> sums, Object key, SaleLine l) {
        Sum s = sums.computeIfAbsent(key, k -> new Sum());
        s.packs += l.packs();
        s.money += l.money();
        return s;
    }

    /** Totals (row count, amount, packs) and the rows with their packs and amount. */
    private static Map<String, Object> summary(Map<Object, Sum> sums, String countKey, String moneyKey, String packsKey, String rowMoneyKey) {
        double packs = 0, money = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Sum s : sums.values()) {
            packs += s.packs;
            money += s.money;
            s.row.put(packsKey, round(s.packs));
            s.row.put(rowMoneyKey, round(s.money));
            rows.add(s.row);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(countKey, rows.size());
        m.put(packsKey, round(packs));
        m.put(moneyKey, round(money));
        m.put("items", rows);
        return m;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static <T> List<T> page(List<T> rows, int pageSize, int pageNum) {
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** Sale lines in [from, to] (yyyy-MM-dd, empty = open) of source fromid (-1 = all; 4 also takes 5). */
    private static List<SaleLine> sales(Store store, String from, String to, int fromid) {
        List<SaleLine> lines = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (isSale(o) && inRange(o.date, from, to) && (fromid < 0 || o.source == fromid || (fromid == 4 && o.source == 5))) {
                for (Store.OrderLine ol : o.lines) {
                    SaleLine l = new SaleLine();
                    l.order = o;
                    l.line = ol;
                    l.goods = store.goods(ol.goodsId);
                    lines.add(l);
                }
            }
        }
        return lines;
    }

    private static boolean isSale(Store.Order o) {
        return "order".equals(o.kind) && o.status != 2 && o.status != 4;
    }

    private static boolean inRange(String date, String from, String to) {
        String day = date.substring(0, 10);
        return (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static boolean matches(String name, String filter) {
        return filter == null || filter.isEmpty() || (name != null && name.contains(filter));
    }

    /** The goods' brand in the seed's brand records, or "". */
    private static String brand(Store store, int goodsId) {
        for (Map<String, String> b : store.records.getOrDefault("brand", new ArrayList<>())) {
            if (b.get("goodsId").equals(String.valueOf(goodsId))) return b.get("brand");
        }
        return "";
    }

    /** A brand's id: its place among the seed's brands by first appearance, from 1. */
    private static int brandId(Store store, String brand) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> b : store.records.getOrDefault("brand", new ArrayList<>())) {
            if (!names.contains(b.get("brand"))) names.add(b.get("brand"));
        }
        return names.indexOf(brand) + 1;
    }

    private static String categoryName(Store store, int catId) {
        for (Store.Category c : store.categories) {
            if (c.catId == catId) return c.catName;
        }
        return "";
    }

    private static Store.Customer customer(Store store, int storeId) {
        for (Store.Customer c : store.customers) {
            if (c.storeId == storeId) return c;
        }
        return null;
    }

    private static int packSize(Store.Goods g) {
        return Integer.parseInt(g.spec.replaceAll("^(\\d+).*$", "$1"));
    }
}
