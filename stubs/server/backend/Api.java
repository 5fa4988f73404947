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

        b.on("GET /msg/pull", false, r -> {
            String user = String.valueOf(r.param("user"));
            int at = user.indexOf('_');
            if (!b.sign().equals(r.param("password")) || !user.startsWith("mq" + store.eid + "_") || at < 0) {
                return error("消息中心认证失败");
            }
            synchronized (store) {
                List<String> held = store.messages.remove(Integer.parseInt(user.substring(at + 1)));
                return held == null ? new ArrayList<String>() : held;
            }
        });

        // the QR code of the download link (二维码信息 shows it), black modules on white
        b.on("GET /share/qr.png", false, r -> qrPng(b.url() + store.fileurl));

        b.on("GET /" + store.fileurl, false, r -> {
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
            String err = store.checkCode(r.param("mobile"), 1, r.param("msgcode")); // a code sent for phone login (reqType 1)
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

        b.on("GET /cx/print/config", true, r -> {
            synchronized (store) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("billtitle", store.vendorName + "车销单");
                return ok(m);
            }
        });

        b.on("POST /user/location/report", true, r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", r.user.userId);
            m.put("latitude", Double.parseDouble(r.param("latitude")));
            m.put("longitude", Double.parseDouble(r.param("longitude")));
            m.put("address", r.param("address"));
            m.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            synchronized (store) {
                store.locationReports.add(m);
            }
            return ok(null);
        });

        b.on("POST /customer/shop/load", true, r -> {
            Store.Shop shop = store.shop(Long.parseLong(r.param("custeid")));
            return shop == null ? error("未找到该门店") : ok(shop);
        });

        b.on("POST /customer/cooperation/add", true, r -> {
            synchronized (store) {
                Store.Shop shop = store.shop(Long.parseLong(r.param("custeid")));
                if (shop == null) {
                    return error("未找到该门店");
                }
                int max = 0;
                for (Store.Customer c : store.customers) {
                    if (c.custeid == shop.eid) {
                        return error("该门店已是您的客户");
                    }
                    max = Math.max(max, c.storeId);
                }
                Store.Customer c = new Store.Customer();
                c.storeId = max + 1;
                c.custeid = shop.eid;
                c.storeName = shop.storeName;
                c.contact = shop.contact;
                c.contactMobile = r.param("mobile") != null ? r.param("mobile") : shop.contactMobile;
                c.address = shop.address;
                c.userId = r.user.userId;
                for (Map<String, Object> at : store.locationReports) { // the salesman's last reported position: he is at the shop
                    if (at.get("userId").equals(r.user.userId)) {
                        c.latitude = (Double) at.get("latitude");
                        c.longitude = (Double) at.get("longitude");
                    }
                }
                store.customers.add(c);
                return ok(c.storeId);
            }
        });
    }

    /** A QR code of the text as a PNG, black modules on white. */
    static byte[] qrPng(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
