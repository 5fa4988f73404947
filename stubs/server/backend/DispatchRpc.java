/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): dispatch management
 * (派车) over the seed's delivery sheets (section dispatch), each the logged-in salesman's when its
 * customer is his, with the cars the app puts them on; the scan page's totals; the user and
 * dictionary lists (seed para) its create screen picks from.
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
import static backend.BackendServer.reply;

final class DispatchRpc {

    /** A delivery sheet waiting for (0), on (1) or done with (2) a car. */
    static final class Slip {
        long sheetid, custid;
        int assignstatus, sendtype;
        String senddate, custname, deliveryaddress, carsheetid, sender, assigndate, driver, busnum, expressid, expressname;
        double goodssum, weight, volume;
    }

    private DispatchRpc() {
    }

    /** A seed record of section dispatch as a slip, with its customer's name and address. */
    private static Slip slip(Store store, Map<String, String> f) {
        Slip s = new Slip();
        s.sheetid = Long.parseLong(f.get("sheetid"));
        s.custid = Long.parseLong(f.get("custid"));
        for (Store.Customer c : store.customers) {
            if (c.storeId == s.custid) {
                s.custname = c.storeName;
                s.deliveryaddress = c.address;
            }
        }
        s.senddate = f.get("senddate");
        s.goodssum = Double.parseDouble(f.get("goodssum"));
        s.weight = Double.parseDouble(f.get("weight"));
        s.volume = Double.parseDouble(f.get("volume"));
        s.sendtype = Integer.parseInt(f.get("sendtype"));
        s.assignstatus = Integer.parseInt(f.get("assignstatus"));
        s.sender = f.get("sender");
        s.carsheetid = f.get("carsheetid");
        s.driver = f.get("driver");
        s.assigndate = s.carsheetid == null ? null : s.senddate;
        return s;
    }

    /** Whether the slip's customer is the salesman's. */
    private static boolean mine(Store store, Slip s, Store.User u) {
        for (Store.Customer c : store.customers) {
            if (c.storeId == s.custid) {
                return c.userId == u.userId;
            }
        }
        return false;
    }

    static void register(final BackendServer b) {
        final Store store = b.store();
        final List<Slip> slips = new ArrayList<>();
        int cars = 0;
        for (Map<String, String> f : store.records.getOrDefault("dispatch", new ArrayList<>())) {
            Slip s = slip(store, f);
            slips.add(s);
            cars += s.carsheetid == null ? 0 : 1;
        }
        final int[] carSeq = {cars};

        b.on("POST /dispatch/sheet/list", true, r -> {
            String cust = r.param("custquerykey"), sheet = r.param("sheetquerykey"), sender = r.param("sendquerykey");
            String bdate = r.param("bdate"), edate = r.param("edate");
            long custid = r.param("custid") == null ? -1 : Long.parseLong(r.param("custid"));
            int status = r.intParam("assignstatus", -1), type = r.intParam("sendtype", -1);
            int size = Math.max(1, r.intParam("pageSize", 20)), no = Math.max(1, r.intParam("pageNum", 1));
            List<Slip> rows = new ArrayList<>();
            synchronized (store) {
                for (Slip s : slips) {
                    if (mine(store, s, r.user) && (custid < 0 || s.custid == custid) && (status < 0 || s.assignstatus == status)
                            && (type < 0 || s.sendtype == type) && has(s.custname, cust)
                            && has(String.valueOf(s.sheetid), sheet) && has(s.sender, sender)
                            && (empty(bdate) || s.senddate.compareTo(bdate.replace('/', '-')) >= 0)
                            && (empty(edate) || s.senddate.compareTo(edate.replace('/', '-')) <= 0)) {
                        rows.add(s);
                    }
                }
            }
            return ok(new ArrayList<>(rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size))));
        });

        b.on("POST /dispatch/sheet/create", true, r -> {
            Store.User sender = store.user(store.eid, r.intParam("userid", -1));
            if (sender == null) {
                return error("送货员不存在");
            }
            String ids = r.param("sheetids");
            if (empty(ids)) {
                return error("请选择需要派车的单据");
            }
            List<Map<String, String>> handlerets = new ArrayList<>();
            synchronized (store) {
                String car = empty(r.param("carsheetid")) ? String.format("PC%04d", ++carSeq[0]) : r.param("carsheetid");
                for (String id : ids.split(",")) {
                    Slip s = null;
                    for (Slip x : slips) {
                        if (String.valueOf(x.sheetid).equals(id.trim()) && mine(store, x, r.user)) {
                            s = x;
                        }
                    }
                    if (s == null || s.assignstatus == 2) {
                        Map<String, String> h = new LinkedHashMap<>();
                        h.put("handlename", id);
                        h.put("handleretcode", s == null ? "OBJ_NOT_EXISTS_TIPS" : "PARAM_ERROR");
                        handlerets.add(h);
                        continue;
                    }
                    s.assignstatus = 1;
                    s.carsheetid = car;
                    s.sender = sender.realName;
                    s.driver = r.param("driver");
                    s.busnum = r.param("busnum");
                    s.senddate = empty(r.param("senddate")) ? s.senddate : r.param("senddate");
                    s.assigndate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    s.expressid = r.param("expressid");
                    s.expressname = r.param("expressname");
                    if (r.intParam("sendtype", -1) >= 0) {
                        s.sendtype = r.intParam("sendtype", -1);
                    }
                }
            }
            Map<String, Object> o = reply("SUCCESS", "", null);
            o.put("handlerets", handlerets);
            return o;
        });

        // The scan page's sheets: their number, customers, packs, weight and volume; each must be one of
        // the salesman's sheets that is not done.
        b.on("POST /dispatch/sheet/scan", true, r -> {
            String ids = r.param("sheetids");
            if (empty(ids)) {
                return error("请扫描需要派车的单据");
            }
            Map<String, Object> totals = new LinkedHashMap<>();
            List<Long> custs = new ArrayList<>();
            double pack = 0, weight = 0, volume = 0;
            synchronized (store) {
                for (String id : ids.split(",")) {
                    Slip s = null;
                    for (Slip x : slips) {
                        if (String.valueOf(x.sheetid).equals(id.trim()) && mine(store, x, r.user)) {
                            s = x;
                        }
                    }
                    if (s == null) {
                        return error("没有这张送货单: " + id);
                    }
                    if (s.assignstatus == 2) {
                        return error("此单据已完结: " + id);
                    }
                    if (!custs.contains(s.custid)) {
                        custs.add(s.custid);
                    }
                    pack += s.goodssum;
                    weight += s.weight;
                    volume += s.volume;
                }
            }
            totals.put("totalsheetid", ids.split(",").length);
            totals.put("totalcust", custs.size());
            totals.put("totalpack", Math.round(pack * 100) / 100.0);
            totals.put("totalweight", Math.round(weight * 100) / 100.0);
            totals.put("totalvolume", Math.round(volume * 100) / 100.0);
            return ok(totals);
        });

        b.on("POST /common/user/query", true, r -> {
            int type = r.intParam("usertype", -1);
            List<Map<String, Object>> users = new ArrayList<>();
            synchronized (store) {
                if (r.intParam("eid", -1) == store.eid) {
                    for (Store.User u : store.users.values()) {
                        if (type < 0 || u.userType == type) {
                            Map<String, Object> x = new LinkedHashMap<>();
                            x.put("userid", u.userId);
                            x.put("realname", u.realName);
                            users.add(x);
                        }
                    }
                }
            }
            return ok(users);
        });

        b.on("POST /common/para/list", true, r -> {
            int paraid = r.intParam("paraid", r.intParam("paraId", -1)); // the app sends either spelling
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (store) {
                for (Store.Para p : store.paras) {
                    if (p.paraId == paraid) {
                        list.add(para(p.paraVal, p.paraName));
                    }
                }
            }
            return ok(list);
        });
    }

    private static Map<String, Object> para(int val, String name) {
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("paraVal", val);
        x.put("paraName", name);
        return x;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean has(String value, String key) {
        return empty(key) || (value != null && value.contains(key));
    }
}
