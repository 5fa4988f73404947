/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the old RPC commands
 * of a store's return application ("申请退货": the distributors a return can go to, creating the
 * return order, stored with the other return orders so return management lists it) and of the
 * stock report ("报库存": each goods' stock and sold quantity at the store, kept per store; also
 * over the new protocol, in packs and bulk units).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.rpcFail;
import static backend.BackendServer.rpcOk;
import static backend.Rpc.num;
import static backend.Rpc.str;

public final class RebateRpc {

    /** Distributors: agentId, agentName. */
    static final String[][] AGENTS = {{"501", "城东配送中心"}, {"502", "城西配送中心"}};

    private RebateRpc() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();

        b.cmd("queryagentlist", p -> {
            if (Rpc.user(store, p) == null) {
                return rpcFail("用户不存在");
            }
            int size = num(p, "pageSize") > 0 ? num(p, "pageSize") : 10, from = (Math.max(num(p, "pageNo"), 1) - 1) * size;
            JsonArray rows = new JsonArray();
            for (int i = from; i < AGENTS.length && i < from + size; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("agentId", Integer.parseInt(AGENTS[i][0]));
                r.addProperty("agentName", AGENTS[i][1]);
                rows.add(r);
            }
            JsonObject r = rpcOk();
            r.add("rows", rows);
            return r;
        });

        b.cmd("addstockreport", p -> addStockReport(store, p));
        final Set<String> tokens = new HashSet<>();
        b.on("POST /visit/stock/report", true, r -> addStockReport(store, r, tokens));

        b.cmd("createretvisitorder", p -> {
            synchronized (store) {
                Store.Customer c = ownStore(store, p);
                if (c == null) {
                    return rpcFail("门店信息有误");
                }
                Store.Order o = new Store.Order();
                o.kind = "ret";
                o.userId = c.userId;
                o.storeId = c.storeId;
                o.source = 1;
                o.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                o.retDate = str(p, "retDate");
                o.note = str(p, "note") == null ? "" : str(p, "note");
                o.agentId = num(p, "agentId") > 0 ? num(p, "agentId") : -1;
                JsonArray pics = new JsonArray();
                for (JsonElement e : p.getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    if (store.goods(num(i, "goodsId")) == null || num(i, "packQty") + num(i, "bulkQty") <= 0) {
                        return rpcFail("退货商品有误");
                    }
                    Store.OrderLine l = new Store.OrderLine();
                    l.goodsId = num(i, "goodsId");
                    l.packQty = num(i, "packQty");
                    l.packPrice = i.get("packPrice").getAsDouble();
                    l.bulkQty = num(i, "bulkQty");
                    l.bulkPrice = i.get("bulkPrice").getAsDouble();
                    l.reasonId = num(i, "reasonId");
                    l.note = str(i, "note") == null ? "" : str(i, "note");
                    o.lines.add(l);
                    JsonObject pic = new JsonObject();
                    pic.addProperty("picUrl", "");
                    pics.add(pic);
                }
                if (o.lines.isEmpty()) {
                    return rpcFail("没有可以退货的商品");
                }
                return OrderTakeRpc.stored(store, c, o, pics);
            }
        });
    }

    /** Each goods' stock and sold quantity at the store, as reported today. */
    private static JsonObject addStockReport(Store store, JsonObject p) {
        synchronized (store) {
            Store.Customer c = ownStore(store, p);
            if (c == null) {
                return rpcFail("门店信息有误");
            }
            List<Store.StockReport> lines = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                Store.StockReport r = line(store, c, num(i, "goodsId"), num(i, "stockQty"), num(i, "saleQty"));
                if (r == null) {
                    return rpcFail("报库存商品有误");
                }
                lines.add(r);
            }
            if (lines.isEmpty()) {
                return rpcFail("没有报库存的商品");
            }
            store.stockReports.addAll(lines);
            return rpcOk();
        }
    }

    /**
     * The same report over the new protocol (ReportStockActivity): stock and sales in packs and bulk
     * units, stored in bulk units; one report per repeat_req_token.
     */
    private static Map<String, Object> addStockReport(Store store, BackendServer.Request r, Set<String> tokens) {
        synchronized (store) {
            String token = r.param("repeat_req_token");
            if (token != null && tokens.contains(token)) {
                return BackendServer.reply("REPEAT_SUBMIT_ERROR", "请勿重复提交", null);
            }
            JsonObject p = r.json();
            Store.Customer c = null;
            for (Store.Customer x : store.customers) {
                if (x.storeId == num(p, "storeId") && x.userId == r.user.userId) {
                    c = x;
                }
            }
            if (c == null) {
                return BackendServer.error("门店信息有误");
            }
            List<Store.StockReport> lines = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                double per = i.get("packUnitQty").getAsDouble();
                Store.StockReport l = line(store, c, num(i, "goodsId"),
                        (int) (i.get("stockPackQty").getAsDouble() * per + i.get("stockBulkQty").getAsDouble()),
                        (int) (i.get("salePackQty").getAsDouble() * per + i.get("saleBulkQty").getAsDouble()));
                if (l == null) {
                    return BackendServer.error("报库存商品有误");
                }
                lines.add(l);
            }
            if (lines.isEmpty()) {
                return BackendServer.error("没有报库存的商品");
            }
            store.stockReports.addAll(lines);
            if (token != null) {
                tokens.add(token);
            }
            return BackendServer.ok(null);
        }
    }

    /** A report line for the goods at the store, or null for unknown goods or a negative quantity. */
    private static Store.StockReport line(Store store, Store.Customer c, int goodsId, int stockQty, int saledQty) {
        if (store.goods(goodsId) == null || stockQty < 0 || saledQty < 0) {
            return null;
        }
        Store.StockReport r = new Store.StockReport();
        r.userId = c.userId;
        r.storeId = c.storeId;
        r.goodsId = goodsId;
        r.stockQty = stockQty;
        r.saledQty = saledQty;
        r.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return r;
    }

    /** The salesman's own store named by the param's storeId, or null. */
    static Store.Customer ownStore(Store store, JsonObject p) {
        Store.User u = Rpc.user(store, p);
        for (Store.Customer c : store.customers) {
            if (u != null && c.storeId == num(p, "storeId") && c.userId == u.userId) {
                return c;
            }
        }
        return null;
    }
}
