/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the visit at a store
 * (sign in / sign out; the older store screen's sign-in and 店铺纠错), the salesman's visit plan (the Store's weekly routes and plans), nearby
 * shops, the store lookup by mobile, the process forms to audit (seed "form" and the
 * promotion applications), which their applicant sends again or withdraws, and a day's visits as the work track shows them. Its own data (sign
 * records, nearby shops, forms, the photos sent up, served back at common/attachment?n=<n>) is held here;
 * customers, routes, plans and visits come from the Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.rpcFail;
import static backend.BackendServer.rpcOk;
import static backend.Rpc.str;
import static backend.Rpc.user;

public final class StoreVisitRpc {

    /** One salesman's sign-in (and later sign-out) at a store on a day. */
    static final class Sign {
        int userId, storeId, type;
        String date, signtimes, signaddr, signouttimes, signoutaddr, notes, signoutnotes;
        double latitude, longitude, outLatitude, outLongitude;
    }

    /** A process form (流程) of its applicant for its auditor: status 0 pending, 1 passed, 2 rejected, 3 withdrawn. */
    static final class Form {
        long formid;
        int auditor, status, applicant;
        String formname, applyname, applytime, content, auditnotes;
        /** told the form's new status (by the audit, a second submit or a withdrawal) */
        transient java.util.function.IntConsumer onAudit;

        Form(long formid, int auditor, String formname, String applyname, String applytime, String content) {
            this.formid = formid;
            this.auditor = auditor;
            this.formname = formname;
            this.applyname = applyname;
            this.applytime = applytime;
            this.content = content;
        }
    }

    /** A visit photo received: who sent it, for which store (and bill, sheetId), its note and its bytes. */
    public static final class Photo {
        public int userId, storeId;
        public long sheetId;
        public String notes;
        public byte[] data;
    }

    private static final Map<Store, List<Photo>> PHOTOS = new java.util.WeakHashMap<>();
    private static final Map<Store, List<Form>> FORMS = new java.util.WeakHashMap<>();

    /** The forms of the server with this store, first the seeded ones. */
    static synchronized List<Form> forms(Store store) {
        return FORMS.computeIfAbsent(store, k -> {
            List<Form> forms = new ArrayList<>();
            for (Map<String, String> f : PromRpc.records(k, "form")) {
                Form form = new Form(Long.parseLong(f.get("formid")), Integer.parseInt(f.get("auditor")), f.get("formname"),
                        f.get("applyname"), f.get("applytime"), f.get("content"));
                for (Store.User u : k.users.values()) {
                    form.applicant = u.realName.equals(form.applyname) ? u.userId : form.applicant;
                }
                forms.add(form);
            }
            return forms;
        });
    }

    /**
     * Moves a form of the user's to status to, if it has status from (-1: pending or rejected); tells its owner.
     */
    private static Map<String, Object> applied(List<Form> forms, BackendServer.Request r, int from, int to, String refusal) {
        synchronized (forms) {
            Form f = form(forms, r.param("formid"));
            if (f == null || f.applicant != r.user.userId || f.status == 3) {
                return BackendServer.error("该单不存在");
            }
            if (from < 0 ? f.status == 1 : f.status != from) {
                return BackendServer.error(refusal);
            }
            f.status = to;
            if (f.onAudit != null) {
                f.onAudit.accept(to);
            }
        }
        return BackendServer.ok(null);
    }

    /** The photos the server with this store has received. */
    public static synchronized List<Photo> photos(Store store) {
        return PHOTOS.computeIfAbsent(store, k -> new ArrayList<>());
    }

    private static final Map<Store, List<Sign>> SIGNS = new java.util.WeakHashMap<>();

    /** The sign records of the server with this store. */
    private static synchronized List<Sign> signs(Store store) {
        return SIGNS.computeIfAbsent(store, k -> new ArrayList<>());
    }

    /**
     * The visits a salesman made on a day (yyyy-MM-dd) in time order, as the work track shows them:
     * the store, the sign-in and sign-out times, places, addresses and distances from the store
     * (metres). A visit without a sign record (a seeded one) was made at the store's own place.
     */
    static List<Map<String, Object>> track(Store store, int userId, String day) {
        List<Store.Visit> made = new ArrayList<>();
        synchronized (store) {
            for (Store.Visit v : store.visits) {
                if (v.userId == userId && day.equals(v.date)) {
                    made.add(v);
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Visit v : made) {
            Store.Customer c = customer(store, v.storeId) != null ? customer(store, v.storeId) : prospect(store, v.storeId);
            Sign s = find(signs(store), userId, v.storeId, day);
            boolean signed = s != null && s.latitude != 0;
            double lat = signed ? s.latitude : c.latitude, lng = signed ? s.longitude : c.longitude;
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("custname", c.storeName);
            m.put("visittime", day + " " + v.time + ":00");
            m.put("signlatitude", lat);
            m.put("signlongitude", lng);
            m.put("signaddr", s != null && !s.signaddr.isEmpty() ? s.signaddr : c.address);
            m.put("visitdistance", Math.round(VisitRpc.distance(lat, lng, c.latitude, c.longitude)));
            if (v.outTime != null) { // a seeded visit's leave is at the store's place, a signed-out one's where he signed out
                boolean out = s != null && s.signouttimes != null;
                double outLat = out ? s.outLatitude : c.latitude, outLng = out ? s.outLongitude : c.longitude;
                m.put("signouttime", day + " " + v.outTime + ":00");
                m.put("signoutlatitude", outLat);
                m.put("signoutlongitude", outLng);
                m.put("signoutaddr", out ? s.signoutaddr : c.address);
                m.put("signoutdistance", Math.round(VisitRpc.distance(outLat, outLng, c.latitude, c.longitude)));
            }
            rows.add(m);
        }
        rows.sort((x, y) -> ((String) x.get("visittime")).compareTo((String) y.get("visittime")));
        return rows;
    }

    private StoreVisitRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final List<Sign> signs = signs(store);

        b.on("POST /visit/store/sign/query", true, r -> {
            Sign s = find(signs, r.user.userId, r.intParam("storeId", 0), LocalDate.now().toString());
            if (s == null) {
                return BackendServer.ok(null);
            }
            JsonObject o = new JsonObject();
            o.addProperty("custname", store.storeName(s.storeId));
            o.addProperty("signtimes", s.signtimes);
            o.addProperty("signaddr", s.signaddr);
            o.addProperty("signouttimes", s.signouttimes);
            o.addProperty("signoutaddr", s.signoutaddr);
            return BackendServer.ok(o);
        });

        // signtype 0 signs in (once a day; counts as today's visit), 1 signs out after a sign-in.
        b.on("POST /visit/store/sign", true, r -> {
            int storeId = r.intParam("storeId", 0);
            if (customer(store, storeId) == null && prospect(store, storeId) == null) {
                return BackendServer.error("门店不存在");
            }
            String today = LocalDate.now().toString(), now = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
            String addr = r.param("curBaiduAddr") == null ? "" : r.param("curBaiduAddr");
            synchronized (signs) {
                Sign s = find(signs, r.user.userId, storeId, today);
                if (r.intParam("signtype", 0) == 0) {
                    if (s != null) {
                        return BackendServer.error("今天已在该门店签到");
                    }
                    signIn(store, signs, r.user.userId, storeId, r.intParam("type", 2), addr, r.param("notes"),
                            VisitRpc.dbl(r.param("curLatitude")), VisitRpc.dbl(r.param("curLongitude")));
                } else {
                    if (s == null) {
                        return BackendServer.error("请先签到");
                    }
                    s.signouttimes = now;
                    s.signoutaddr = addr;
                    s.outLatitude = VisitRpc.dbl(r.param("curLatitude"));
                    s.outLongitude = VisitRpc.dbl(r.param("curLongitude"));
                    s.signoutnotes = r.param("notes");
                    synchronized (store) {
                        for (Store.Visit v : store.visits) {
                            if (v.userId == s.userId && v.storeId == storeId && today.equals(v.date)) {
                                v.outTime = now;
                            }
                        }
                    }
                }
            }
            return BackendServer.ok(now);
        });

        // 签到 of the older store screen: signs in once a day; the reply names the sign-in time.
        b.cmd("visitstoresign", p -> {
            Store.User u = user(store, p);
            int storeId = Rpc.num(p, "storeId");
            if (u == null || customer(store, storeId) == null) {
                return rpcFail(u == null ? "用户未登录" : "门店不存在");
            }
            synchronized (signs) {
                if (visit(store, u.userId, storeId) != null) {
                    return rpcFail("今天已在该门店签到");
                }
                JsonObject o = rpcOk();
                o.addProperty("signTime", signIn(store, signs, u.userId, storeId, Rpc.num(p, "type"), str(p, "curBaiduAddr"), null,
                        p.get("curLatitude").getAsDouble(), p.get("curLongitude").getAsDouble()).time);
                return o;
            }
        });

        // 店铺纠错: the salesman's customer gets the corrected name, contact, address and the place where
        // he stands; made at the store, it signs him in there today unless he already is.
        b.cmd("modifyshopinfo", p -> {
            Store.User u = user(store, p);
            Store.Customer c = customer(store, Rpc.num(p, "storeId"));
            if (u == null || c == null || c.userId != u.userId) {
                return rpcFail("门店不存在");
            }
            String name = str(p, "storeName");
            if (name == null || name.trim().isEmpty()) {
                return rpcFail("门店名称不能为空");
            }
            synchronized (store) {
                c.storeName = name.trim();
                c.contact = str(p, "contact");
                c.contactMobile = str(p, "contactMobile");
                c.address = str(p, "address");
                c.latitude = p.get("latitude").getAsDouble();
                c.longitude = p.get("longitude").getAsDouble();
            }
            synchronized (signs) {
                Store.Visit v = visit(store, u.userId, c.storeId);
                if (v == null) {
                    v = signIn(store, signs, u.userId, c.storeId, Rpc.num(p, "routeId") > 0 ? 1 : 2, str(p, "curBaiduAddr"), str(p, "reason"),
                            p.get("curLatitude").getAsDouble(), p.get("curLongitude").getAsDouble());
                }
                JsonObject o = rpcOk();
                o.addProperty("signTime", v.time);
                return o;
            }
        });

        // 附近商机: the shops whose name holds storeName, nearest first, one page.
        b.cmd("querynearbyshops", p -> {
            if (user(store, p) == null) {
                return rpcFail("用户未登录");
            }
            String name = str(p, "storeName");
            double lat = p.has("latitude") ? p.get("latitude").getAsDouble() : 0, lng = p.has("longitude") ? p.get("longitude").getAsDouble() : 0;
            List<Store.Customer> hits = new ArrayList<>();
            for (Store.Customer c : store.leads) {
                if (customer(store, c.storeId) == null && (name == null || c.storeName.contains(name))) {
                    hits.add(c);
                }
            }
            hits.sort((x, y) -> Double.compare(VisitRpc.distance(lat, lng, x.latitude, x.longitude), VisitRpc.distance(lat, lng, y.latitude, y.longitude)));
            int size = Math.max(1, Rpc.num(p, "pageSize")), from = (Math.max(1, Rpc.num(p, "pageNo")) - 1) * size;
            JsonArray rows = new JsonArray();
            for (int i = from; i < hits.size() && i < from + size; i++) {
                Store.Customer c = hits.get(i);
                JsonObject d = new JsonObject();
                d.addProperty("storeId", c.storeId);
                d.addProperty("storeName", c.storeName);
                d.addProperty("storeAddress", c.address);
                d.addProperty("latitude", c.latitude);
                d.addProperty("longitude", c.longitude);
                rows.add(d);
            }
            JsonObject o = rpcOk();
            o.add("rows", rows);
            return o;
        });

        // 新增客户 (手机验证): the stores whose manager or contact has that mobile.
        b.cmd("querycustomerlist", p -> {
            if (user(store, p) == null) {
                return rpcFail("用户未登录");
            }
            String mobile = str(p, "mobile");
            JsonArray rows = new JsonArray();
            synchronized (store) {
                for (Store.Customer c : store.customers) {
                    if (mobile.equals(c.contactMobile) || mobile.equals(c.managerMobile)) {
                        JsonObject d = new JsonObject();
                        d.addProperty("storeId", c.storeId);
                        d.addProperty("storeName", c.storeName);
                        d.addProperty("contact", c.contact);
                        d.addProperty("contactMobile", c.contactMobile);
                        d.addProperty("manager", c.manager != null ? c.manager : c.contact);
                        d.addProperty("managerMobile", c.managerMobile != null ? c.managerMobile : c.contactMobile);
                        d.addProperty("arearId", c.areaId);
                        d.addProperty("arearName", store.areaName(c.areaId));
                        d.addProperty("groupName", store.groupName(c.groupId));
                        d.addProperty("address", c.address);
                        d.addProperty("baiduAddr", c.address);
                        d.addProperty("latitude", c.latitude);
                        d.addProperty("longitude", c.longitude);
                        rows.add(d);
                    }
                }
            }
            JsonObject o = rpcOk();
            o.add("rows", rows);
            return o;
        });

        // 流程审批: the pending forms the user audits (or, type "apply", the forms he applied for and did not
        // withdraw), the oldest first; a form is audited once; its applicant sends it again once rejected, withdraws it
        // while pending or rejected.
        final List<Form> forms = forms(store);
        b.on("GET /process/taskcount", true, r -> {
            int n = 0;
            synchronized (forms) {
                for (Form f : forms) {
                    n += f.auditor == r.user.userId && f.status == 0 ? 1 : 0;
                }
            }
            return BackendServer.ok(n);
        });
        b.on("POST /process/list", true, r -> {
            List<Form> hits = new ArrayList<>();
            boolean mine = "apply".equals(r.param("type"));
            synchronized (forms) {
                for (Form f : forms) {
                    if (mine ? f.applicant == r.user.userId && f.status != 3 : f.auditor == r.user.userId && f.status == 0) {
                        hits.add(f);
                    }
                }
            }
            hits.sort((x, y) -> x.applytime.compareTo(y.applytime));
            int size = Math.max(1, r.intParam("pageSize", 10)), from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
            Map<String, Object> reply = BackendServer.ok(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size())));
            reply.put("totalRecord", hits.size());
            return reply;
        });
        b.on("GET /process/details", true, r -> {
            Form f = form(forms, r.param("formid"));
            return f == null || (f.auditor != r.user.userId && f.applicant != r.user.userId) ? BackendServer.error("该单不存在") : BackendServer.ok(f);
        });
        b.on("POST /process/submit", true, r -> applied(forms, r, 2, 0, "该单未被驳回"));
        b.on("POST /process/delete", true, r -> applied(forms, r, -1, 3, "该单已审批通过"));
        b.on("POST /process/audit", true, r -> {
            synchronized (forms) {
                Form f = form(forms, r.param("formid"));
                if (f == null || f.auditor != r.user.userId) {
                    return BackendServer.error("该单不存在");
                }
                if (f.status != 0) {
                    return BackendServer.error("该单已审批");
                }
                f.status = "pass".equals(r.param("auditresult")) ? 1 : 2;
                f.auditnotes = r.param("auditnotes");
                if (f.onAudit != null) {
                    f.onAudit.accept(f.status);
                }
            }
            return BackendServer.ok(null);
        });

        // 待处理照片: a store photo sent up from the device.
        b.cmd("uploadvisitphoto", p -> {
            Store.User u = user(store, p);
            if (u == null) {
                return rpcFail("用户未登录");
            }
            int storeId = Rpc.num(p, "storeId");
            if (customer(store, storeId) == null && prospect(store, storeId) == null) {
                return rpcFail("门店不存在");
            }
            String pic = str(p, "picData");
            if (pic == null || pic.isEmpty()) {
                return rpcFail("照片为空");
            }
            Photo photo = new Photo();
            photo.userId = u.userId;
            photo.storeId = storeId;
            photo.notes = str(p, "notes");
            photo.sheetId = p.get("sheetId").getAsLong();
            photo.data = java.util.Base64.getDecoder().decode(pic);
            List<Photo> photos = photos(store);
            JsonObject o = rpcOk();
            synchronized (StoreVisitRpc.class) {
                photos.add(photo);
                o.addProperty("picUrl", "common/attachment?n=" + (photos.size() - 1)); // under the file server (CxSaleRpc serves it)
            }
            return o;
        });

        // 拜访计划: the stores of the user's route on that weekday, then the extra plans of that date.
        b.cmd("queryvisitplan", p -> {
            Store.User u = user(store, p);
            if (u == null) {
                return rpcFail("用户未登录");
            }
            String date = str(p, "visitDate");
            LocalDate day = LocalDate.parse(date);
            String routeName = "";
            JsonArray items = new JsonArray();
            synchronized (store) {
                for (Store.Route route : store.routes) {
                    if (route.userId == u.userId && route.weekdays.contains(day.getDayOfWeek().getValue())) {
                        routeName = route.routeName;
                    }
                }
                for (int id : store.planned(u.userId, date)) {
                    Store.Customer c = customer(store, id);
                    if (c == null) {
                        continue;
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("storeId", c.storeId);
                    d.addProperty("storeName", c.storeName);
                    d.addProperty("manager", c.contact);
                    d.addProperty("managerMobile", c.contactMobile);
                    d.addProperty("address", c.address);
                    d.addProperty("latitude", c.latitude);
                    d.addProperty("longitude", c.longitude);
                    d.addProperty("picUrl", "");
                    items.add(d);
                }
            }
            JsonObject o = rpcOk();
            o.addProperty("routeName", routeName);
            o.addProperty("visitNum", items.size());
            o.addProperty("visitDate", date);
            o.add("items", items);
            return o;
        });
    }

    /** The salesman's visit to the store today (a sign-in, or a seeded visit), or null. */
    private static Store.Visit visit(Store store, int userId, int storeId) {
        synchronized (store) {
            return VisitRpc.find(store.visits, userId, storeId, LocalDate.now().toString());
        }
    }

    /** Signs the salesman in at the store now; the sign-in is today's visit. */
    private static Store.Visit signIn(Store store, List<Sign> signs, int userId, int storeId, int type, String addr, String notes, double lat, double lng) {
        Sign s = new Sign();
        s.userId = userId;
        s.storeId = storeId;
        s.date = LocalDate.now().toString();
        s.type = type;
        s.signtimes = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        s.signaddr = addr == null ? "" : addr;
        s.notes = notes;
        s.latitude = lat;
        s.longitude = lng;
        signs.add(s);
        Store.Visit v = new Store.Visit();
        v.userId = userId;
        v.storeId = storeId;
        v.date = s.date;
        v.time = s.signtimes;
        synchronized (store) {
            store.visits.add(v);
        }
        return v;
    }

    static Form form(List<Form> forms, String formid) {
        synchronized (forms) {
            for (Form f : forms) {
                if (String.valueOf(f.formid).equals(formid)) {
                    return f;
                }
            }
        }
        return null;
    }

    static Store.Customer prospect(Store store, int storeId) {
        for (Store.Customer c : store.leads) {
            if (c.storeId == storeId) {
                return c;
            }
        }
        return null;
    }

    static Store.Customer customer(Store store, int storeId) {
        synchronized (store) {
            for (Store.Customer c : store.customers) {
                if (c.storeId == storeId) {
                    return c;
                }
            }
        }
        return null;
    }

    private static Sign find(List<Sign> signs, int userId, int storeId, String date) {
        synchronized (signs) {
            for (Sign s : signs) {
                if (s.userId == userId && s.storeId == storeId && date.equals(s.date)) {
                    return s;
                }
            }
        }
        return null;
    }
}
