/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): store visits and
 * customers — the cooperation applications waiting for approval, the salesman's customers and
 * today's route. Its own data (the applications) is seeded here; customers, plans and visits
 * come from the Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
    }
}
