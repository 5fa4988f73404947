/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): a small JDK HTTP
 * server on 127.0.0.1 serving both protocols on one port over one Store.
 * - New JSON (Retrofit) calls: a route table keyed "METHOD /path" (see on(...)); replies are
 *   {"retCode":"SUCCESS"|"USER_NOT_LOGIN"|"ERROR","retMsg":..,"result":..,"totalRecord":n}; a key ending
 *   in "/{}" serves any path one segment below it (Request.pathValue()).
 *   The logged-in user comes from the request headers "eid" and "userid"; a salesman with a car stock works
 *   on the vendor's car stock his app has chosen (header "carstockid"), in both protocols from then on.
 * - Old "Yoop" RPC: any other POST, body "cmd=<msgId>&param=<json>" (param not URL-encoded);
 *   replies are a JSON object with int retCode (0 / -1) and message beside the response fields.
 * The handlers themselves are in Rpc (old) and Api (new).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A handler of a new-protocol route; returns the object sent as JSON (or a byte[] sent as a file). */
    public interface Route {
        Object handle(Request r) throws Exception;
    }

    /** A handler of an old RPC msgId; gets the param JSON, returns the reply object (with retCode). */
    public interface Cmd {
        JsonObject handle(JsonObject param) throws Exception;
    }

    /** One HTTP request: form/query fields, JSON body, headers, and the user given by the headers. */
    public static class Request {
        public final String method, path, body;
        public final Map<String, String> fields = new HashMap<>();
        public Store.User user;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
            parseFields(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseFields(body);
            }
        }

        private void parseFields(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                fields.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        /** The last segment of the path: the value of a ".../{}" route. */
        public String pathValue() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        /** A form field or query parameter, or null. */
        public String param(String name) {
            return fields.get(name);
        }

        public int intParam(String name, int def) {
            String v = fields.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The body parsed as a JSON object (empty when there is no body). */
        public JsonObject json() {
            return parseObject(body);
        }
    }

    public static final Gson GSON = new Gson();
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> needsUser = new HashMap<>();
    private final Map<String, Cmd> cmds = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer(Store store) {
        this.store = store;
    }

    /** Starts a server with a freshly seeded store; port 0 picks any free port. */
    public static BackendServer start(int port) {
        BackendServer b = new BackendServer(Store.seeded());
        Rpc.register(b);
        StockRpc.register(b);
        CarSaleRpc.register(b);
        CxSaleRpc.register(b);
        OrderRpc.register(b);
        DispatchRpc.register(b);
        StatsRpc.register(b);
        ArrearsRpc.register(b);
        StockBillRpc.register(b);
        EnterpriseRpc.register(b);
        VisitRpc.register(b);
        ReportRpc.register(b);
        OrderTakeRpc.register(b);
        GoodsRpc.register(b);
        PromRpc.register(b);
        JunkRpc.register(b);
        RebateRpc.register(b);
        CxRpc.register(b);
        StoreVisitRpc.register(b);
        WorkbenchRpc.register(b);
        ReturnStockRpc.register(b);
        TcRpc.register(b);
        TerminalRpc.register(b);
        Api.register(b);
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.executor = Executors.newCachedThreadPool();
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Registers a new-protocol route, key "METHOD /path"; needUser makes it answer USER_NOT_LOGIN without valid eid/userid headers. */
    public void on(String key, boolean needUser, Route route) {
        routes.put(key, route);
        needsUser.put(key, needUser);
    }

    /** Registers an old RPC msgId. */
    public void cmd(String msgId, Cmd cmd) {
        cmds.put(msgId, cmd);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex, readBody(ex.getRequestBody()));
            String key = r.method + " " + r.path;
            Route route = routes.get(key);
            if (route == null) { // a path ending in a value (Retrofit @Path), registered as ".../{}"
                key = key.substring(0, key.lastIndexOf('/') + 1) + "{}";
                route = routes.get(key);
            }
            Object reply;
            if (route != null) {
                reply = callRoute(key, route, r);
            } else if ("POST".equals(r.method)) {
                reply = callCmd(r.body);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (reply instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) reply);
            } else {
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private Object callRoute(String key, Route route, Request r) {
        try {
            r.user = userOf(r);
            if (needsUser.get(key) && r.user == null) {
                return reply("USER_NOT_LOGIN", "用户未登录", null);
            }
            String chosen = r.header("carstockid");
            synchronized (store) {
                if (r.user != null && r.user.carstockid > -1 && chosen != null && store.carStocks.containsKey(Integer.valueOf(chosen))) {
                    r.user.carstockid = Integer.parseInt(chosen);
                }
            }
            return route.handle(r);
        } catch (Exception e) {
            System.err.println("backend: " + key + " failed: " + e);
            return error(String.valueOf(e.getMessage()));
        }
    }

    private Store.User userOf(Request r) {
        try {
            return store.user(Integer.parseInt(r.header("eid")), Integer.parseInt(r.header("userid")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject callCmd(String body) {
        String msgId = body.startsWith("cmd=") ? body.substring(4) : body;
        String param = "{}";
        int at = msgId.indexOf("&param=");
        if (at >= 0) {
            param = msgId.substring(at + 7);
            msgId = msgId.substring(0, at);
        }
        Cmd cmd = cmds.get(msgId);
        if (cmd == null) {
            return rpcFail("unknown cmd");
        }
        try {
            return cmd.handle(parseObject(param));
        } catch (Exception e) {
            System.err.println("backend: cmd " + msgId + " failed: " + e);
            return rpcFail(String.valueOf(e.getMessage()));
        }
    }

    // ---- reply helpers ----

    public static Map<String, Object> reply(String retCode, String retMsg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retCode", retCode);
        m.put("retMsg", retMsg);
        if (result != null) {
            m.put("result", result);
        }
        m.put("totalRecord", result instanceof Collection ? ((Collection<?>) result).size() : 0);
        return m;
    }

    public static Map<String, Object> ok(Object result) {
        return reply("SUCCESS", "", result);
    }

    public static Map<String, Object> error(String msg) {
        return reply("ERROR", msg, null);
    }

    public static JsonObject rpcOk() {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", 0);
        o.addProperty("message", "");
        return o;
    }

    public static JsonObject rpcFail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", -1);
        o.addProperty("message", message);
        return o;
    }

    /** The user's login fields (UserLoginResponse's fields plus eid and carstockid); a login starts on his own car stock. */
    public JsonObject userJson(Store.User u) {
        u.carstockid = u.ownCarstockid;
        Store.CarStock cs = store.carStocks.get(u.carstockid);
        JsonObject o = new JsonObject();
        o.addProperty("loginName", u.loginName);
        o.addProperty("realName", u.realName);
        o.addProperty("userId", u.userId);
        o.addProperty("userType", u.userType);
        o.addProperty("mobilePhone", u.mobilePhone);
        o.addProperty("email", u.email);
        o.addProperty("venderName", store.vendorName);
        o.addProperty("modifyPriceFlag", u.modifyPriceFlag);
        o.addProperty("viewVSaleFlag", u.viewVSaleFlag);
        o.addProperty("picUrl", u.picUrl);
        o.addProperty("picVersion", u.picVersion);
        o.addProperty("manager", store.manager);
        o.addProperty("managerMobile", store.managerMobile);
        o.addProperty("stockName", cs == null ? "" : cs.stockName);
        o.addProperty("owner", owner());
        o.addProperty("imageServer", url());
        o.addProperty("sign", sign());
        o.add("menuList", GSON.toJsonTree(u.menuList));
        o.addProperty("eid", store.eid);
        o.addProperty("carstockid", u.carstockid);
        return o;
    }

    /** The file-server owner name of this enterprise. */
    public String owner() {
        return "vendor" + store.eid;
    }

    /** The file-server signature of this enterprise. */
    public String sign() {
        return Integer.toHexString((owner() + "@" + port()).hashCode());
    }

    // ---- plumbing ----

    public static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s; // not form data (e.g. a raw RPC body): keep it as it is
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
