/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the old "Yoop" RPC
 * commands. Each gets the request's param JSON (the request bean's fields by their Java names, plus
 * eid and userId) and returns retCode/message beside the response bean's fields.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Map.Entry;

import static backend.BackendServer.GSON;
import static backend.BackendServer.rpcFail;
import static backend.BackendServer.rpcOk;

final class Rpc {

    static final int CODE_SECONDS = 60;

    private Rpc() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();

        b.cmd("userlogin", p -> {
            Store.User u = store.userByLogin(str(p, "loginName"));
            if (u == null || !u.password.equals(str(p, "pswd"))) {
                return rpcFail("用户名或密码错误");
            }
            JsonObject o = rpcOk();
            for (Entry<String, JsonElement> e : b.userJson(u).entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            return o;
        });

        b.cmd("loginlog", p -> {
            synchronized (store) {
                store.loginLogs.add(GSON.<Map<String, Object>>fromJson(p, Map.class));
            }
            return rpcOk();
        });

        b.cmd("sendmsgcode", p -> {
            String phone = str(p, "mobilePhone");
            if (store.userByPhone(phone) == null) {
                return rpcFail("手机号未注册");
            }
            store.newCode(phone, num(p, "reqType"), CODE_SECONDS);
            JsonObject o = rpcOk();
            o.addProperty("expiredTime", CODE_SECONDS);
            return o;
        });

        b.cmd("checkmsgcode", p -> {
            String err = store.checkCode(str(p, "mobilePhone"), num(p, "reqType"), str(p, "msgcode"));
            return err == null ? rpcOk() : rpcFail(err);
        });

        b.cmd("modifypswd", p -> {
            synchronized (store) {
                Store.User u = user(store, p);
                if (u == null) {
                    return rpcFail("用户不存在");
                }
                if (!u.password.equals(str(p, "pswd"))) {
                    return rpcFail("原密码错误");
                }
                u.password = str(p, "newpswd");
                return rpcOk();
            }
        });

        b.cmd("restpswd", p -> {
            synchronized (store) {
                Store.User u = store.userByPhone(str(p, "mobilePhone"));
                if (u == null) {
                    return rpcFail("手机号未注册");
                }
                u.password = str(p, "pswd");
                return rpcOk();
            }
        });

        b.cmd("modifyuserinfo", p -> {
            synchronized (store) {
                Store.User u = user(store, p);
                if (u == null) {
                    return rpcFail("用户不存在");
                }
                if (str(p, "realName") != null) {
                    u.realName = str(p, "realName");
                }
                if (str(p, "email") != null) {
                    u.email = str(p, "email");
                }
                if (str(p, "mobilePhone") != null) {
                    u.mobilePhone = str(p, "mobilePhone");
                }
                if (str(p, "picData") != null && !str(p, "picData").isEmpty()) {
                    u.picData = str(p, "picData");
                    u.picVersion++;
                }
                return rpcOk();
            }
        });

        b.cmd("modifymobile", p -> {
            synchronized (store) {
                Store.User u = user(store, p);
                if (u == null) {
                    return rpcFail("用户不存在");
                }
                if (!u.mobilePhone.equals(str(p, "mobilePhone"))) {
                    return rpcFail("原手机号不正确");
                }
                Store.User other = store.userByPhone(str(p, "newMobilePhone"));
                if (other != null && other != u) {
                    return rpcFail("该手机号已被使用");
                }
                u.mobilePhone = str(p, "newMobilePhone");
                return rpcOk();
            }
        });

        b.cmd("getfileserver", p -> {
            JsonObject o = rpcOk();
            o.addProperty("owner", b.owner());
            o.addProperty("fileServer", b.url());
            o.addProperty("sign", b.sign());
            return o;
        });

        b.cmd("querysignreport", p -> {
            java.util.Set<Integer> planned = new java.util.HashSet<>(), visited = new java.util.HashSet<>();
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            synchronized (store) {
                planned.addAll(store.planned(num(p, "userId"), str(p, "queryDate")));
                for (Store.Visit v : store.visits) {
                    if (v.userId == num(p, "userId") && v.date.equals(str(p, "queryDate"))) {
                        visited.add(v.storeId);
                        JsonObject item = new JsonObject();
                        item.addProperty("storeName", store.storeName(v.storeId));
                        item.addProperty("visitTime", v.time);
                        items.add(item);
                    }
                }
            }
            int unplan = 0;
            for (Integer id : visited) {
                unplan += planned.contains(id) ? 0 : 1;
            }
            JsonObject o = rpcOk();
            o.addProperty("taskNum", planned.size());
            o.addProperty("visitNum", items.size());
            o.addProperty("unplanNum", unplan);
            o.addProperty("unvisitNum", planned.size() - (visited.size() - unplan));
            o.add("items", items);
            return o;
        });

        b.cmd("queryorderreport", p -> {
            JsonObject o = rpcOk();
            Map<String, JsonObject> stores = new java.util.LinkedHashMap<>(), goods = new java.util.LinkedHashMap<>();
            String[] kinds = {"order", "orderret", "agentorder", "agentret"};
            String[] num = {"orderNum", "retOrderNum", "agentOrderNum", "agentRetOrderNum"};
            String[] val = {"payValue", "retPayValue", "agentPayValue", "agentRetPayValue"};
            for (int k = 0; k < kinds.length; k++) {
                java.util.List<Store.Sheet> list = sheets(store, p, kinds[k]);
                double total = 0;
                for (Store.Sheet s : list) {
                    total += s.value;
                    if (k < 2) {
                        sum(stores, "storeName", store.storeName(s.storeId), k == 0 ? "payValue" : "retValue", s.value);
                        sum(goods, "goodsName", store.goodsName(s.goodsId), k == 0 ? "orderValue" : "retValue", s.value);
                    }
                }
                o.addProperty(num[k], list.size());
                o.addProperty(val[k], total);
            }
            o.add("items", GSON.toJsonTree(stores.values()));
            o.add("goodsItems", GSON.toJsonTree(goods.values()));
            return o;
        });

        b.cmd("querysalereport", p -> {
            double pur = 0, disc = 0, ret = 0;
            Map<String, JsonObject> stores = new java.util.LinkedHashMap<>(), goods = new java.util.LinkedHashMap<>();
            java.util.List<Store.Sheet> sales = sheets(store, p, "sale");
            for (Store.Sheet s : sales) {
                pur += s.value;
                disc += s.disc;
                sum(stores, "storeName", store.storeName(s.storeId), "payValue", s.value - s.disc);
                sum(goods, "goodsName", store.goodsName(s.goodsId), "payValue", s.value - s.disc);
            }
            for (Store.Sheet s : sheets(store, p, "saleret")) {
                ret += s.value;
                sum(stores, "storeName", store.storeName(s.storeId), "payValue", -s.value);
                sum(goods, "goodsName", store.goodsName(s.goodsId), "payValue", -s.value);
            }
            JsonObject o = rpcOk();
            o.addProperty("purValue", pur);
            o.addProperty("orderNum", sales.size());
            o.addProperty("discValue", disc);
            o.addProperty("retValue", ret);
            o.addProperty("payValue", pur - disc - ret);
            o.add("items", GSON.toJsonTree(stores.values()));
            o.add("goodsItems", GSON.toJsonTree(goods.values()));
            return o;
        });

        b.cmd("loadshopinfo", p -> {
            Store.Customer c = StoreVisitRpc.customer(store, num(p, "storeId"));
            c = c != null ? c : StoreVisitRpc.prospect(store, num(p, "storeId"));
            if (num(p, "queryType") != 1 && c != null) { // a customer's or lead's own info (the older store screen, 店铺纠错)
                JsonObject o = rpcOk();
                o.addProperty("storeId", c.storeId);
                o.addProperty("storeName", c.storeName);
                o.addProperty("contact", c.contact);
                o.addProperty("contactMobile", c.contactMobile);
                o.addProperty("address", c.address);
                o.addProperty("latitude", c.latitude);
                o.addProperty("longitude", c.longitude);
                return o;
            }
            Store.Shop shop = store.shop(num(p, "storeId"));
            if (shop == null) {
                return rpcFail("未找到该门店");
            }
            JsonObject o = rpcOk();
            o.addProperty("storeId", shop.eid);
            o.addProperty("storeName", shop.storeName);
            o.addProperty("contact", shop.contact);
            o.addProperty("contactMobile", shop.contactMobile);
            o.addProperty("address", shop.address);
            return o;
        });

        b.cmd("share", p -> {
            JsonObject o = rpcOk();
            o.addProperty("title", store.vendorName);
            o.addProperty("notes", "扫描二维码下载" + store.vendorName + "外勤销售");
            o.addProperty("linkUrl", b.url() + store.fileurl);
            o.addProperty("picUrl", b.url() + "share/qr.png");
            return o;
        });

        b.cmd("msgcentereg", p -> {
            JsonObject o = rpcOk();
            o.addProperty("mqUser", "mq" + num(p, "eid") + "_" + num(p, "userId"));
            o.addProperty("mqPassword", b.sign());
            o.addProperty("mqServiceHost", "127.0.0.1");
            o.addProperty("mqServicePort", b.port());
            o.addProperty("channelId", str(p, "deviceType") + "-" + str(p, "deviceNo"));
            o.addProperty("appToken", Integer.toHexString((str(p, "deviceNo") + "/" + num(p, "userId")).hashCode()));
            return o;
        });
    }

    /** The user's sheets of the query date whose kind is one of the given ones. */
    private static java.util.List<Store.Sheet> sheets(Store store, JsonObject p, String... kinds) {
        java.util.List<Store.Sheet> out = new java.util.ArrayList<>();
        synchronized (store) {
            for (Store.Sheet s : store.sheets) {
                if (s.userId == num(p, "userId") && s.date.equals(str(p, "queryDate")) && java.util.Arrays.asList(kinds).contains(s.kind)) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    /** Adds the value to the named row's field, making the row when it is new. */
    private static void sum(Map<String, JsonObject> rows, String nameKey, String name, String field, double value) {
        JsonObject row = rows.computeIfAbsent(name, k -> {
            JsonObject o = new JsonObject();
            o.addProperty(nameKey, k);
            return o;
        });
        row.addProperty(field, (row.has(field) ? row.get(field).getAsDouble() : 0) + value);
    }

    /** The user named by the param's eid and userId, or null. */
    static Store.User user(Store store, JsonObject p) {
        return store.user(num(p, "eid"), num(p, "userId"));
    }

    static String str(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : null;
    }

    static int num(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsInt() : 0;
    }
}
