/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): store visits and
 * customers — the cooperation applications waiting for approval and their approval, the customer
 * form's areas, groups and saving, the salesman's customers and today's route (his routes and plans), over the Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.rpcFail;
import static backend.BackendServer.rpcOk;
import static backend.Rpc.num;
import static backend.Rpc.str;
import static backend.Rpc.user;

final class VisitRpc {

    private VisitRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();

        b.cmd("queryunapproval", p -> {
            if (user(store, p) == null) {
                return rpcFail("用户未登录");
            }
            String filter = str(p, "filter");
            List<Store.Application> hits = new ArrayList<>();
            synchronized (store) {
                for (Store.Application a : store.applications) {
                    if (filter == null || a.storeName.contains(filter)) {
                        hits.add(a);
                    }
                }
            }
            int size = Math.max(1, num(p, "pageSize")), from = (Math.max(1, num(p, "pageNo")) - 1) * size;
            JsonArray rows = new JsonArray();
            for (int i = from; i < hits.size() && i < from + size; i++) {
                Store.Application a = hits.get(i);
                JsonObject r = new JsonObject();
                r.addProperty("storeId", a.storeId);
                r.addProperty("storeName", a.storeName);
                r.addProperty("address", a.address);
                r.addProperty("picUrl", "");
                r.addProperty("signTime", a.applyTime);
                rows.add(r);
            }
            JsonObject o = rpcOk();
            o.add("rows", rows);
            return o;
        });

        b.cmd("queryunapprovalcus", p -> {
            if (user(store, p) == null) {
                return rpcFail("用户未登录");
            }
            synchronized (store) {
                Store.Application a = application(store, num(p, "storeId"));
                if (a == null) {
                    return rpcFail("该申请不存在");
                }
                JsonObject o = BackendServer.GSON.toJsonTree(a).getAsJsonObject();
                o.addProperty("manager", a.contact);
                o.addProperty("managerMobile", a.contactMobile);
                o.addProperty("contactTele", "");
                o.addProperty("areaName", store.areaName(a.areaId));
                o.addProperty("baiduAddr", a.address);
                o.addProperty("smallLogoFile", "");
                o.addProperty("retCode", 0);
                o.addProperty("message", "");
                return o;
            }
        });

        // 合作审批 passed: the request is settled and the store becomes the approving salesman's customer.
        b.cmd("createapppovalcus", p -> {
            Store.User u = user(store, p);
            if (u == null) {
                return rpcFail("用户未登录");
            }
            synchronized (store) {
                Store.Application a = application(store, num(p, "storeId"));
                if (a == null) {
                    return rpcFail("该申请不存在");
                }
                store.applications.remove(a);
                Store.Customer c = new Store.Customer();
                c.storeId = a.storeId;
                store.customers.add(fill(c, p, u.userId));
                return rpcOk();
            }
        });

        // 新增客户: the store the form describes, new, a lead (附近商机) or found by the phone check, is the salesman's customer.
        b.cmd("addshopinfo", p -> {
            Store.User u = user(store, p);
            if (u == null) {
                return rpcFail("用户未登录");
            }
            synchronized (store) {
                Store.Customer c = null;
                int max = 0;
                for (Store.Customer x : store.customers) {
                    c = x.storeId == num(p, "storeId") ? x : c;
                    max = Math.max(max, x.storeId);
                }
                if (c == null) {
                    c = new Store.Customer();
                    c.storeId = num(p, "storeId") > 0 ? num(p, "storeId") : max + 1; // a lead keeps its id
                    store.customers.add(c);
                }
                fill(c, p, u.userId);
                JsonObject o = rpcOk();
                o.addProperty("storeId", c.storeId);
                return o;
            }
        });

        b.cmd("queryarea", p -> {
            List<Store.Area> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.Area a : store.areas) {
                    if (a.parentId == num(p, "parentId")) {
                        rows.add(a);
                    }
                }
            }
            JsonObject o = rpcOk();
            o.add("rows", BackendServer.GSON.toJsonTree(rows));
            return o;
        });

        b.cmd("querygrouplist", p -> {
            JsonObject o = rpcOk();
            synchronized (store) {
                o.add("rows", BackendServer.GSON.toJsonTree(store.groups));
            }
            return o;
        });

        // 我的客户: the salesman's customers whose name holds storeName, nearest first, one page (both protocols).
        b.on("POST /visit/store/user/query", true, r -> {
            List<JsonObject> hits = customers(store, r.user.userId, r.param("storeName"), dbl(r.param("latitude")), dbl(r.param("longitude")));
            int size = Math.max(1, r.intParam("pageSize", 10)), from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
            Map<String, Object> reply = BackendServer.ok(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size())));
            reply.put("totalRecord", hits.size());
            return reply;
        });
        b.cmd("querycuruserstores", p -> {
            Store.User u = user(store, p);
            if (u == null) {
                return rpcFail("用户未登录");
            }
            List<JsonObject> hits = customers(store, u.userId, str(p, "storeName"), dbl(str(p, "latitude")), dbl(str(p, "longitude")));
            int size = Math.max(1, num(p, "pageSize")), from = (Math.max(1, num(p, "pageNo")) - 1) * size;
            JsonObject o = rpcOk();
            o.add("rows", BackendServer.GSON.toJsonTree(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()))));
            return o;
        });

        // 今日任务: today's stores of the routes and plans, then the stores visited today without them (both protocols).
        b.on("POST /visit/store/route/query", true, r -> BackendServer.ok(route(new JsonObject(), store, r.user.userId, dbl(r.param("latitude")), dbl(r.param("longitude")))));
        b.cmd("querycurroutestores", p -> {
            Store.User u = user(store, p);
            if (u == null) {
                return rpcFail("用户未登录");
            }
            JsonObject o = route(rpcOk(), store, u.userId, dbl(str(p, "latitude")), dbl(str(p, "longitude")));
            JsonArray all = o.getAsJsonArray("rows"), rows = new JsonArray();
            int size = Math.max(1, num(p, "pageSize")), from = (Math.max(1, num(p, "pageNo")) - 1) * size;
            for (int i = from; i < all.size() && i < from + size; i++) {
                rows.add(all.get(i));
            }
            o.add("rows", rows); // one page of the stores; the counts stay the day's
            return o;
        });
    }

    private static List<JsonObject> customers(Store store, int userId, String name, double lat, double lng) {
        String today = LocalDate.now().toString();
        List<JsonObject> hits = new ArrayList<>();
        synchronized (store) {
            for (Store.Customer c : store.customers) {
                if (c.userId == userId && (name == null || c.storeName.contains(name))) {
                    hits.add(storeDto(store, c, userId, today, lat, lng, false));
                }
            }
        }
        if (lat != 0 || lng != 0) {
            hits.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
        }
        return hits;
    }

    /** Fills the result with today's route of the salesman: counts, rate and stores. */
    private static JsonObject route(JsonObject result, Store store, int userId, double lat, double lng) {
        String today = LocalDate.now().toString();
        JsonArray rows = new JsonArray();
        int total = 0, visited = 0, unplanned = 0;
        synchronized (store) {
            java.util.Set<Integer> planned = store.planned(userId, today);
            for (Store.Customer c : store.customers) {
                if (planned.contains(c.storeId)) {
                    JsonObject d = storeDto(store, c, userId, today, lat, lng, true);
                    total++;
                    visited += d.get("status").getAsInt();
                    rows.add(d);
                }
            }
            for (Store.Customer c : store.customers) {
                if (!planned.contains(c.storeId) && find(store.visits, userId, c.storeId, today) != null) {
                    unplanned++;
                    rows.add(storeDto(store, c, userId, today, lat, lng, false));
                }
            }
        }
        result.addProperty("totalCount", total);
        result.addProperty("visitCount", visited);
        result.addProperty("unplanCount", unplanned);
        result.addProperty("visitRate", total == 0 ? 0 : Math.round(visited * 10000.0 / total) / 100.0);
        result.add("rows", rows);
        return result;
    }

    private static Store.Application application(Store store, int storeId) {
        for (Store.Application a : store.applications) {
            if (a.storeId == storeId) {
                return a;
            }
        }
        return null;
    }

    /** The customer as the salesman's form (addshopinfo / createapppovalcus) describes it. */
    private static Store.Customer fill(Store.Customer c, JsonObject p, int userId) {
        c.userId = userId;
        c.storeName = str(p, "storeName");
        c.manager = str(p, "manager");
        c.managerMobile = str(p, "managerMobile");
        c.contact = orElse(str(p, "contact"), c.manager);                   // no contact named: the manager is it
        c.contactMobile = orElse(str(p, "contactMobile"), c.managerMobile);
        c.address = str(p, "address");
        c.latitude = p.get("latitude").getAsDouble();
        c.longitude = p.get("longitude").getAsDouble();
        c.areaId = num(p, "arearId");
        c.groupId = num(p, "groupId");
        return c;
    }

    private static String orElse(String s, String other) {
        return s == null || s.isEmpty() ? other : s;
    }

    static Store.Visit find(List<Store.Visit> list, int userId, int storeId, String date) {
        for (Store.Visit v : list) {
            if (v.userId == userId && v.storeId == storeId && date.equals(v.date)) {
                return v;
            }
        }
        return null;
    }

    /** A customer as the lists show it: status 1 and the sign time once visited today. */
    private static JsonObject storeDto(Store store, Store.Customer c, int userId, String today, double lat, double lng, boolean planned) {
        Store.Visit v = find(store.visits, userId, c.storeId, today);
        JsonObject d = new JsonObject();
        d.addProperty("storeId", c.storeId);
        d.addProperty("storeName", c.storeName);
        d.addProperty("storeAddress", c.address);
        d.addProperty("contact", c.contact);
        d.addProperty("telephone", c.contactMobile);
        d.addProperty("latitude", c.latitude);
        d.addProperty("longitude", c.longitude);
        d.addProperty("distance", lat == 0 && lng == 0 ? 0 : Math.round(distance(lat, lng, c.latitude, c.longitude)));
        d.addProperty("isPlan", planned ? 1 : 0);
        d.addProperty("planDate", planned ? today : "");
        d.addProperty("status", v == null ? 0 : 1);
        d.addProperty("signTime", v == null ? "" : v.time);
        d.addProperty("eid", c.custeid);
        return d;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static double dbl(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
