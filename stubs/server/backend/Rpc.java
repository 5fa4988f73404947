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
            store.newCode(phone, CODE_SECONDS);
            JsonObject o = rpcOk();
            o.addProperty("expiredTime", CODE_SECONDS);
            return o;
        });

        b.cmd("checkmsgcode", p -> {
            String err = store.checkCode(str(p, "mobilePhone"), str(p, "msgcode"));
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
