/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): dispatch management
 * (派车) over delivery sheets of the store's customers, the user and dictionary lists its create
 * screen picks from, and the right to dispatch (module 920220, bit 8) in lisi's menu.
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

    /** Dictionary entries: paraid, value, name (2006 物流类型, 2007 物流公司, 2008 车牌号). */
    private static final Object[][] PARAS = {
            {2006, 0, "直送"}, {2006, 1, "配送"}, {2006, 2, "中转"}, {2006, 3, "自提"}, {2006, 4, "快递"},
            {2007, 1, "顺丰速运"}, {2007, 2, "中通快递"},
            {2008, 1, "浙A12345"}, {2008, 2, "浙A67890"}};

    private DispatchRpc() {
    }

    private static Slip slip(Store store, long id, int custid, String date, double goods, double weight, double volume,
                             int sendtype, int status, String sender, String carsheetid, String driver) {
        Slip s = new Slip();
        s.sheetid = id;
        s.custid = custid;
        for (Store.Customer c : store.customers) {
            if (c.storeId == custid) {
                s.custname = c.storeName;
                s.deliveryaddress = c.address;
            }
        }
        s.senddate = date;
        s.goodssum = goods;
        s.weight = weight;
        s.volume = volume;
        s.sendtype = sendtype;
        s.assignstatus = status;
        s.sender = sender;
        s.carsheetid = carsheetid;
        s.driver = driver;
        s.assigndate = carsheetid == null ? null : date;
        return s;
    }

    static void register(final BackendServer b) {
        final Store store = b.store();
        final List<Slip> slips = new ArrayList<>();
        slips.add(slip(store, 90000001, 3001, "2026-01-06", 12, 150.5, 0.8, 1, 0, "张三", null, null));
        slips.add(slip(store, 90000002, 3002, "2026-01-07", 5, 60.25, 0.3, 0, 0, "张三", null, null));
        slips.add(slip(store, 90000003, 3003, "2026-01-04", 8, 90, 0.5, 2, 2, "张三", "PC0001", "老王"));
        slips.add(slip(store, 90000004, 3004, "2026-01-08", 3, 20, 0.1, 1, 1, "李四", "PC0002", "老李"));
        final int[] carSeq = {2};
        Store.Menu m = new Store.Menu();
        m.moduleId = 920220;
        m.moduleName = "派车单";
        m.moduleType = 3;
        m.displayOrder = 3;
        m.rightValue = 128;
        store.users.get(2002).menuList.add(m);

        b.on("POST /dispatch/sheet/list", true, r -> {
            String cust = r.param("custquerykey"), sheet = r.param("sheetquerykey"), sender = r.param("sendquerykey");
            String bdate = r.param("bdate"), edate = r.param("edate");
            long custid = r.param("custid") == null ? -1 : Long.parseLong(r.param("custid"));
            int status = r.intParam("assignstatus", -1), type = r.intParam("sendtype", -1);
            int size = Math.max(1, r.intParam("pageSize", 20)), no = Math.max(1, r.intParam("pageNum", 1));
            List<Slip> rows = new ArrayList<>();
            synchronized (store) {
                for (Slip s : slips) {
                    if ((custid < 0 || s.custid == custid) && (status < 0 || s.assignstatus == status)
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
                        if (String.valueOf(x.sheetid).equals(id.trim())) {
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
            for (Object[] p : PARAS) {
                if ((Integer) p[0] == paraid) {
                    list.add(para((Integer) p[1], (String) p[2]));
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
