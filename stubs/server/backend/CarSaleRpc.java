/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the old RPC commands of
 * the car-sale screens (car-sale orders, clearance of the car stock back to the warehouse, loading
 * goods from the warehouse onto the car) over the store's goods, warehouse stock and car stocks.
 * Quantities in a car stock and in the warehouse are counted in bulk units; a goods' pack holds the
 * count its spec names ("24瓶/箱": 24 瓶 to a 箱).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.GSON;
import static backend.BackendServer.rpcFail;
import static backend.BackendServer.rpcOk;
import static backend.Rpc.num;
import static backend.Rpc.str;

final class CarSaleRpc {

    private CarSaleRpc() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();

        b.cmd("loadcategorylist", p -> {
            JsonObject o = rpcOk();
            o.add("rows", GSON.toJsonTree(store.categories));
            return o;
        });

        b.cmd("querycarsaleorder", p -> {
            synchronized (store) {
                Store.User u = Rpc.user(store, p);
                if (u == null) {
                    return rpcFail("用户不存在");
                }
                long sheetId = lng(p, "sheetId");
                int storeId = num(p, "storeId");
                String storeName = str(p, "storeName");
                List<JsonObject> rows = new ArrayList<>();
                for (Store.CarSaleOrder o : store.carSaleOrders) {
                    if (o.userId != u.userId || !inDates(o.date, p) || (sheetId > 0 && o.sheetId != sheetId)
                            || (storeId > 0 && o.storeId != storeId)
                            || (storeName != null && !store.storeName(o.storeId).contains(storeName))
                            || !anyGoods(store, o.lines, str(p, "filter"))) {
                        continue;
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("sheetId", o.sheetId);
                    r.addProperty("buildDate", o.date);
                    r.addProperty("status", o.status);
                    r.addProperty("storeId", o.storeId);
                    r.addProperty("storeName", store.storeName(o.storeId));
                    r.addProperty("saleAmount", amounts(store, o)[0]);
                    JsonArray pics = new JsonArray();
                    for (Store.Line l : o.lines) {
                        JsonObject pic = new JsonObject();
                        pic.addProperty("picUrl", "");
                        pics.add(pic);
                    }
                    r.add("picItems", pics);
                    rows.add(r);
                }
                return page(p, rows);
            }
        });

        b.cmd("querycarsaleorderdetail", p -> {
            synchronized (store) {
                Store.User u = Rpc.user(store, p);
                Store.CarSaleOrder o = null;
                for (Store.CarSaleOrder x : store.carSaleOrders) {
                    if (u != null && x.userId == u.userId && x.sheetId == lng(p, "sheetId")) {
                        o = x;
                    }
                }
                if (o == null) {
                    return rpcFail("单据不存在");
                }
                Store.Customer c = customer(store, o.storeId);
                double[] a = amounts(store, o);
                JsonObject r = rpcOk();
                r.addProperty("sheetId", o.sheetId);
                r.addProperty("buildDate", o.date);
                r.addProperty("status", o.status);
                r.addProperty("notes", o.notes);
                r.addProperty("storeName", c.storeName);
                r.addProperty("contact", c.contact);
                r.addProperty("telephone", c.contactMobile);
                r.addProperty("storeAddress", c.address);
                r.addProperty("stockName", store.carStocks.containsKey(u.carstockid) ? store.carStocks.get(u.carstockid).stockName : "");
                r.addProperty("saleAmount", a[1]);
                r.addProperty("retAmount", a[2]);
                r.addProperty("econAmount", a[3]);
                r.addProperty("saleRealAmount", a[0]);
                JsonArray items = new JsonArray();
                for (Store.Line l : o.lines) {
                    Store.Goods g = goods(store, l.goodsId);
                    JsonObject i = new JsonObject();
                    i.addProperty("goodsName", g.goodsName);
                    i.addProperty("barcode", g.barcode);
                    i.addProperty("spec", g.spec);
                    i.addProperty("packUnitQty", packUnitQty(g));
                    i.addProperty("salePackUnit", packUnit(g));
                    i.addProperty("saleBulkUnit", g.unit);
                    i.addProperty("salePackPrice", g.price * packUnitQty(g));
                    i.addProperty("saleBulkPrice", g.price);
                    i.addProperty("retPackPrice", g.price * packUnitQty(g));
                    i.addProperty("retBulkPrice", g.price);
                    i.addProperty("salePackQty", l.packQty);
                    i.addProperty("saleBulkQty", l.bulkQty);
                    i.addProperty("retPackQty", l.retPackQty);
                    i.addProperty("retBulkQty", l.retBulkQty);
                    i.addProperty("discValue", l.disc);
                    items.add(i);
                }
                r.add("items", items);
                return r;
            }
        });

        b.cmd("queryclearancegoods", p -> {
            synchronized (store) {
                Store.User u = Rpc.user(store, p);
                Store.CarStock cs = u == null ? null : store.carStocks.get(u.carstockid);
                if (cs == null) {
                    return rpcFail("没有车仓");
                }
                JsonArray rows = new JsonArray();
                for (Map.Entry<Integer, Double> e : cs.goods.entrySet()) {
                    if (e.getValue() > 0) {
                        rows.add(goodsRow(goods(store, e.getKey()), e.getValue()));
                    }
                }
                String last = "";
                for (Store.StockSheet s : store.clearances) {
                    if (s.userId == u.userId) {
                        last = s.date;
                    }
                }
                int orders = 0;
                double pay = 0;
                for (Store.CarSaleOrder o : store.carSaleOrders) {
                    if (o.userId == u.userId && o.date.compareTo(last) >= 0) {
                        orders++;
                        pay += amounts(store, o)[0];
                    }
                }
                JsonObject o = rpcOk();
                o.add("rows", rows);
                o.addProperty("orderNum", orders);
                o.addProperty("payValue", pay);
                return o;
            }
        });

        b.cmd("createclearance", p -> {
            synchronized (store) {
                Store.User u = Rpc.user(store, p);
                Store.CarStock cs = u == null ? null : store.carStocks.get(u.carstockid);
                if (cs == null) {
                    return rpcFail("没有车仓");
                }
                Store.StockSheet s = sheet(store, u, p);
                for (Store.Line l : s.lines) {
                    double qty = l.packQty * packUnitQty(goods(store, l.goodsId)) + l.bulkQty;
                    if (qty > cs.goods.getOrDefault(l.goodsId, 0.0)) {
                        return rpcFail(store.goodsName(l.goodsId) + "车仓库存不足");
                    }
                }
                for (Store.Line l : s.lines) {
                    double qty = l.packQty * packUnitQty(goods(store, l.goodsId)) + l.bulkQty;
                    cs.goods.put(l.goodsId, cs.goods.get(l.goodsId) - qty);
                    goods(store, l.goodsId).stock += qty;
                }
                store.clearances.add(s);
                JsonObject o = rpcOk();
                o.addProperty("sheetId", s.sheetId);
                o.addProperty("buildDate", s.date);
                return o;
            }
        });

        b.cmd("queryclearancelist", p -> sheetList(store, store.clearances, p, "startDate"));
        b.cmd("queryclearancedetails", p -> sheetDetails(store, store.clearances, p, "rows"));
        b.cmd("querystoragelist", p -> sheetList(store, store.storageOrders, p, "starDate"));
        b.cmd("querystoragedetails", p -> sheetDetails(store, store.storageOrders, p, "items"));

        b.cmd("querycabingoods", p -> {
            synchronized (store) {
                Store.User u = Rpc.user(store, p);
                Store.CarStock cs = u == null ? null : store.carStocks.get(u.carstockid);
                if (cs == null) {
                    return rpcFail("没有车仓");
                }
                JsonArray rows = new JsonArray();
                for (Map.Entry<Integer, Double> e : cs.goods.entrySet()) {
                    Store.Goods g = goods(store, e.getKey());
                    if (e.getValue() > 0 && goodsMatch(g, p)) {
                        rows.add(goodsRow(g, e.getValue()));
                    }
                }
                JsonObject o = rpcOk();
                o.add("rows", rows);
                return o;
            }
        });

        b.cmd("querystoragegoods", p -> {
            synchronized (store) {
                if (Rpc.user(store, p) == null) {
                    return rpcFail("用户不存在");
                }
                List<JsonObject> rows = new ArrayList<>();
                for (Store.Goods g : store.goods) {
                    if (goodsMatch(g, p)) {
                        rows.add(goodsRow(g, g.stock));
                    }
                }
                return page(p, rows);
            }
        });

        b.cmd("createstorageorder", p -> {
            synchronized (store) {
                Store.User u = Rpc.user(store, p);
                Store.CarStock cs = u == null ? null : store.carStocks.get(u.carstockid);
                if (cs == null) {
                    return rpcFail("没有车仓");
                }
                Store.StockSheet s = sheet(store, u, p);
                for (Store.Line l : s.lines) {
                    Store.Goods g = goods(store, l.goodsId);
                    if (l.packQty * packUnitQty(g) + l.bulkQty > g.stock) {
                        return rpcFail(g.goodsName + "库存不足");
                    }
                }
                for (Store.Line l : s.lines) {
                    Store.Goods g = goods(store, l.goodsId);
                    double qty = l.packQty * packUnitQty(g) + l.bulkQty;
                    g.stock -= qty;
                    cs.goods.put(l.goodsId, cs.goods.getOrDefault(l.goodsId, 0.0) + qty);
                }
                store.storageOrders.add(s);
                return rpcOk();
            }
        });
    }

    /** A new sheet of the user from the request's items and notes, dated now, with the next sheet id. */
    private static Store.StockSheet sheet(Store store, Store.User u, JsonObject p) {
        Store.StockSheet s = new Store.StockSheet();
        s.sheetId = store.nextSheetId++;
        s.userId = u.userId;
        s.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        s.notes = str(p, "notes");
        for (JsonElement e : p.has("items") ? p.getAsJsonArray("items") : new JsonArray()) {
            Store.Line l = GSON.fromJson(e, Store.Line.class);
            if (l.packQty != 0 || l.bulkQty != 0) {
                s.lines.add(l);
            }
        }
        return s;
    }

    private static JsonObject sheetList(Store store, List<Store.StockSheet> sheets, JsonObject p, String startKey) {
        synchronized (store) {
            Store.User u = Rpc.user(store, p);
            if (u == null) {
                return rpcFail("用户不存在");
            }
            long sheetId = lng(p, "sheetId");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = sheets.size() - 1; i >= 0; i--) {
                Store.StockSheet s = sheets.get(i);
                if (s.userId == u.userId && (sheetId <= 0 || s.sheetId == sheetId)
                        && between(s.date.substring(0, 10), str(p, startKey), str(p, "endDate"))
                        && anyGoods(store, s.lines, str(p, "filter"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("sheetId", s.sheetId);
                    r.addProperty("createDate", s.date);
                    r.addProperty("goodsTypes", s.lines.size());
                    rows.add(r);
                }
            }
            return page(p, rows);
        }
    }

    private static JsonObject sheetDetails(Store store, List<Store.StockSheet> sheets, JsonObject p, String listKey) {
        synchronized (store) {
            Store.User u = Rpc.user(store, p);
            for (Store.StockSheet s : sheets) {
                if (u != null && s.userId == u.userId && s.sheetId == lng(p, "sheetId")) {
                    JsonObject o = rpcOk();
                    o.addProperty("sheetId", s.sheetId);
                    o.addProperty("createDate", s.date);
                    o.addProperty("goodsTypes", s.lines.size());
                    o.addProperty("notes", s.notes);
                    JsonArray rows = new JsonArray();
                    for (Store.Line l : s.lines) {
                        JsonObject r = goodsRow(goods(store, l.goodsId), 0);
                        r.addProperty("packQty", l.packQty);
                        r.addProperty("bulkQty", l.bulkQty);
                        rows.add(r);
                    }
                    o.add(listKey, rows);
                    return o;
                }
            }
            return rpcFail("单据不存在");
        }
    }

    /** A goods row with a quantity (bulk units) split into whole packs and the bulk rest. */
    private static JsonObject goodsRow(Store.Goods g, double qty) {
        int per = packUnitQty(g);
        JsonObject r = new JsonObject();
        r.addProperty("goodsId", g.goodsId);
        r.addProperty("goodsName", g.goodsName);
        r.addProperty("barcode", g.barcode);
        r.addProperty("spec", g.spec);
        r.addProperty("picUrl", "");
        r.addProperty("packUnit", packUnit(g));
        r.addProperty("bulkUnit", g.unit);
        r.addProperty("packUnitQty", per);
        r.addProperty("packQty", (int) qty / per);
        r.addProperty("bulkQty", (int) qty % per);
        return r;
    }

    /** [real amount, sale amount, return amount, discount] of a car-sale order. */
    /** A car-sale order's real amount (sale less returns and discount), sale, returns and discount. */
    static double[] amounts(Store store, Store.CarSaleOrder o) {
        double sale = 0, ret = 0, disc = 0;
        for (Store.Line l : o.lines) {
            Store.Goods g = goods(store, l.goodsId);
            sale += (l.packQty * packUnitQty(g) + l.bulkQty) * g.price;
            ret += (l.retPackQty * packUnitQty(g) + l.retBulkQty) * g.price;
            disc += l.disc;
        }
        return new double[]{sale - ret - disc, sale, ret, disc};
    }

    /** Whether the goods is in the request's category (catId -1 or 0: any) and matches its filter. */
    private static boolean goodsMatch(Store.Goods g, JsonObject p) {
        int catId = num(p, "catId");
        String f = str(p, "filter");
        return (catId <= 0 || g.catId == catId) && (f == null || f.isEmpty() || g.goodsName.contains(f) || g.barcode.equals(f));
    }

    private static boolean anyGoods(Store store, List<Store.Line> lines, String filter) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        Predicate<Store.Goods> m = g -> g.goodsName.contains(filter) || g.barcode.equals(filter);
        return lines.stream().anyMatch(l -> m.test(goods(store, l.goodsId)));
    }

    private static boolean inDates(String date, JsonObject p) {
        return between(date, str(p, "startDate"), str(p, "endDate"));
    }

    /** Whether a yyyy-MM-dd date lies within start..end (yyyy/MM/dd or yyyy-MM-dd; empty: open). */
    private static boolean between(String date, String start, String end) {
        return (start == null || start.isEmpty() || date.compareTo(start.replace('/', '-')) >= 0)
                && (end == null || end.isEmpty() || date.compareTo(end.replace('/', '-')) <= 0);
    }

    private static JsonObject page(JsonObject p, List<JsonObject> rows) {
        int size = Math.max(1, num(p, "pageSize")), no = Math.max(1, num(p, "pageNo"));
        JsonArray page = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) {
            page.add(rows.get(i));
        }
        JsonObject o = rpcOk();
        o.add("rows", page);
        return o;
    }

    static int packUnitQty(Store.Goods g) {
        String n = g.spec.replaceAll("^(\\d+).*$", "$1");
        return n.matches("\\d+") ? Integer.parseInt(n) : 1;
    }

    static String packUnit(Store.Goods g) {
        int at = g.spec.indexOf('/');
        return at < 0 ? g.unit : g.spec.substring(at + 1);
    }

    static Store.Goods goods(Store store, int goodsId) {
        for (Store.Goods g : store.goods) {
            if (g.goodsId == goodsId) {
                return g;
            }
        }
        throw new IllegalArgumentException("商品不存在: " + goodsId);
    }

    private static Store.Customer customer(Store store, int storeId) {
        for (Store.Customer c : store.customers) {
            if (c.storeId == storeId) {
                return c;
            }
        }
        return new Store.Customer();
    }

    private static long lng(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsLong() : 0;
    }
}
