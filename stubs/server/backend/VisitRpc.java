/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): store visits and
 * customers — the cooperation applications waiting for approval, the salesman's customers and
 * today's route. Its own data (the applications) is seeded here; customers, plans and visits
 * come from the Store.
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

    /** A store that asked to cooperate with the vendor and waits for approval. */
    static final class Application {
        int storeId, areaId, source;
        String storeName, contact, contactMobile, manager, managerMobile, contactTele, areaName, address, applyTime;
        double latitude, longitude;

        Application(int storeId, String storeName, String contact, String contactMobile, String address, String applyTime, double lat, double lng) {
            this.storeId = storeId;
            this.storeName = storeName;
            this.contact = contact;
            this.contactMobile = contactMobile;
            this.manager = contact;
            this.managerMobile = contactMobile;
            this.contactTele = "";
            this.areaId = 1;
            this.areaName = "西湖区";
            this.address = address;
            this.applyTime = applyTime;
            this.latitude = lat;
            this.longitude = lng;
            this.source = 1;
        }
    }

    private VisitRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final List<Application> apps = new ArrayList<>();
        apps.add(new Application(6001, "文一路水果店", "钱老板", "13700000021", "杭州市西湖区文一路12号", "2026-01-04 09:12", 30.2870, 120.1300));
        apps.add(new Application(6002, "古荡烟酒店", "冯女士", "13700000022", "杭州市西湖区古荡湾3号", "2026-01-05 16:40", 30.2820, 120.1200));
        for (int i = 3; i <= 12; i++) {
            apps.add(new Application(6000 + i, "申请门店" + i, "联系人" + i, "1370000010" + (i % 10), "杭州市余杭区" + i + "号", "2026-01-06 10:" + (10 + i), 30.30, 120.10));
        }

        b.cmd("queryunapproval", p -> {
            if (user(store, p) == null) {
                return rpcFail("用户未登录");
            }
            String filter = str(p, "filter");
            List<Application> hits = new ArrayList<>();
            synchronized (apps) {
                for (Application a : apps) {
                    if (filter == null || a.storeName.contains(filter)) {
                        hits.add(a);
                    }
                }
            }
            int size = Math.max(1, num(p, "pageSize")), from = (Math.max(1, num(p, "pageNo")) - 1) * size;
            JsonArray rows = new JsonArray();
            for (int i = from; i < hits.size() && i < from + size; i++) {
                Application a = hits.get(i);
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
            synchronized (apps) {
                for (Application a : apps) {
                    if (a.storeId == num(p, "storeId")) {
                        JsonObject o = BackendServer.GSON.toJsonTree(a).getAsJsonObject();
                        o.addProperty("baiduAddr", a.address);
                        o.addProperty("smallLogoFile", "");
                        o.addProperty("retCode", 0);
                        o.addProperty("message", "");
                        return o;
                    }
                }
            }
            return rpcFail("该申请不存在");
        });

        // 我的客户: the salesman's customers whose name holds storeName, nearest first, one page.
        b.on("POST /visit/store/user/query", true, r -> {
            String today = LocalDate.now().toString(), name = r.param("storeName");
            double lat = dbl(r.param("latitude")), lng = dbl(r.param("longitude"));
            List<JsonObject> hits = new ArrayList<>();
            synchronized (store) {
                for (Store.Customer c : store.customers) {
                    if (c.userId == r.user.userId && (name == null || c.storeName.contains(name))) {
                        hits.add(storeDto(store, c, r.user.userId, today, lat, lng, false));
                    }
                }
            }
            if (lat != 0 || lng != 0) {
                hits.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
            }
            int size = Math.max(1, r.intParam("pageSize", 10)), from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
            Map<String, Object> reply = BackendServer.ok(hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size())));
            reply.put("totalRecord", hits.size());
            return reply;
        });

        // 今日任务: today's planned stores, then the stores visited today without a plan.
        b.on("POST /visit/store/route/query", true, r -> {
            String today = LocalDate.now().toString();
            double lat = dbl(r.param("latitude")), lng = dbl(r.param("longitude"));
            JsonArray rows = new JsonArray();
            int total = 0, visited = 0, unplanned = 0;
            synchronized (store) {
                for (Store.Customer c : store.customers) {
                    if (find(store.plans, r.user.userId, c.storeId, today) != null) {
                        JsonObject d = storeDto(store, c, r.user.userId, today, lat, lng, true);
                        total++;
                        visited += d.get("status").getAsInt();
                        rows.add(d);
                    }
                }
                for (Store.Customer c : store.customers) {
                    if (find(store.plans, r.user.userId, c.storeId, today) == null && find(store.visits, r.user.userId, c.storeId, today) != null) {
                        unplanned++;
                        rows.add(storeDto(store, c, r.user.userId, today, lat, lng, false));
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalCount", total);
            result.addProperty("visitCount", visited);
            result.addProperty("unplanCount", unplanned);
            result.addProperty("visitRate", total == 0 ? 0 : Math.round(visited * 10000.0 / total) / 100.0);
            result.add("rows", rows);
            return BackendServer.ok(result);
        });
    }

    private static Store.Visit find(List<Store.Visit> list, int userId, int storeId, String date) {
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
