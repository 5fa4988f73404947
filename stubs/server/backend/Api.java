/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the new JSON
 * (Retrofit) routes. Adding a path is one b.on("METHOD /path", needUser, r -> ...) line.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.GSON;
import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class Api {

    private Api() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();

        b.on("POST /version/check", false, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("retCode", "SUCCESS");
            m.put("retMsg", "");
            synchronized (store) {
                m.put("version", store.version);
                m.put("fileurl", b.url() + store.fileurl);
                m.put("prop", store.prop);
            }
            return m;
        });

        b.on("GET /file/app.apk", false, r -> {
            StringBuilder sb = new StringBuilder();
            while (sb.length() < 4096) {
                sb.append("app package stand-in, version ").append(store.version).append('\n');
            }
            return sb.toString().getBytes(StandardCharsets.UTF_8);
        });

        b.on("POST /user/login/phone", false, r -> {
            Store.User u = store.userByPhone(r.param("mobile"));
            if (u == null) {
                return error("手机号未注册");
            }
            String err = store.checkCode(r.param("mobile"), r.param("msgcode"));
            return err == null ? ok(b.userJson(u)) : error(err);
        });

        b.on("POST /user/operation/record", true, r -> {
            JsonObject body = r.json();
            List<Object> recs = body.has("reclist")
                    ? GSON.<List<Object>>fromJson(body.get("reclist"), new TypeToken<List<Object>>() { }.getType())
                    : new ArrayList<>();
            synchronized (store) {
                store.operationRecords.computeIfAbsent(r.user.userId, k -> new ArrayList<>()).addAll(recs);
            }
            return ok(null);
        });

        b.on("POST /general/process/def/query", true, r -> {
            synchronized (store) {
                Store.ProcessDef d = store.processDefs.get(r.param("serviceidentify"));
                return ok(d != null ? d : new Store.ProcessDef());
            }
        });

        b.on("GET /pay/paytype/get", true, r -> {
            synchronized (store) {
                return ok(new ArrayList<>(store.payTypes));
            }
        });
    }
}
