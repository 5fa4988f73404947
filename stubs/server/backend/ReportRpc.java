/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the report orders
 * (业务报单) of the salesmen — seeded as orders of kind "report" and created by the app — listed by
 * /visit/report/list filtered by store name or sheet number and paged, newest first (valued less the
 * discount they were sent with), one with its lines and charges by /visit/report/detail; the vendor's brands (those of its goods, seed brand);
 * the report-order charge types are the seed's parameter list 1008 (served at /common/para/list by
 * DispatchRpc); and the promotions that apply to the goods of an order (/prom/goods/list; those of
 * the refgoodsid goods when it is given), from the seeded rules.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class ReportRpc {

    private ReportRpc() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();
        final Map<Long, List<Map<String, Object>>> charges = new HashMap<>();
        // The vendor's brands: those of its goods (seed brand records), numbered in the order they come.
        b.on("POST /visit/report/brand/list", true, r -> {
            List<String> names = new ArrayList<>();
            synchronized (store) {
                for (Map<String, String> brand : PromRpc.records(store, "brand")) {
                    if (!names.contains(brand.get("brand"))) {
                        names.add(brand.get("brand"));
                    }
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("brandId", i + 1);
                m.put("brandName", names.get(i));
                rows.add(m);
            }
            return ok(rows);
        });

        b.on("POST /visit/report/list", true, r -> {
            String filter = r.param("filter") == null ? "" : r.param("filter");
            int pageNo = r.intParam("pageNo", 1), pageSize = r.intParam("pageSize", 10);
            List<Map<String, Object>> rows = new ArrayList<>();
            int skip = (pageNo - 1) * pageSize;
            synchronized (store) {
                List<Store.Order> mine = new ArrayList<>();
                for (Store.Order o : store.orders) {
                    if ("report".equals(o.kind) && o.userId == r.user.userId
                            && (store.storeName(o.storeId).contains(filter) || String.valueOf(o.sheetId).contains(filter))) {
                        mine.add(o);
                    }
                }
                mine.sort((x, y) -> y.date.compareTo(x.date));
                for (Store.Order o : mine) {
                    if (skip-- <= 0 && rows.size() < pageSize) {
                        rows.add(header(store, o, charges));
                    }
                }
            }
            return ok(rows);
        });

        b.on("GET /visit/report/detail", true, r -> {
            synchronized (store) {
                Store.Order o = store.order(Long.parseLong(r.param("sheetId")));
                if (o == null || !"report".equals(o.kind) || o.userId != r.user.userId) {
                    return error("未找到该报单");
                }
                Map<String, Object> m = header(store, o, charges);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Store.OrderLine l : o.lines) {
                    items.add(GoodsRpc.line(store, l));
                }
                m.put("items", items);
                m.put("charges", charges.getOrDefault(o.sheetId, new ArrayList<>()));
                return ok(m);
            }
        });

        // A report order of the user's store: its goods lines (at least one with a quantity) and charges.
        b.on("POST /visit/report/create", true, r -> {
            JsonObject p = r.json();
            synchronized (store) {
                Store.Customer c = null;
                for (Store.Customer each : store.customers) {
                    c = each.storeId == p.get("storeId").getAsInt() && each.userId == r.user.userId ? each : c;
                }
                if (c == null) {
                    return error("门店信息有误");
                }
                Store.Order o = new Store.Order();
                o.kind = "report";
                o.userId = r.user.userId;
                o.storeId = c.storeId;
                o.date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                o.note = p.has("notes") ? p.get("notes").getAsString() : "";
                o.disc = p.has("discMoney") ? p.get("discMoney").getAsDouble() : 0;
                for (JsonElement e : p.getAsJsonArray("items")) {
                    JsonObject i = e.getAsJsonObject();
                    Store.OrderLine l = new Store.OrderLine();
                    l.goodsId = i.get("goodsId").getAsInt();
                    l.packQty = i.get("packQty").getAsInt();
                    l.bulkQty = i.get("bulkQty").getAsInt();
                    l.giftQty = i.get("giftQty").getAsInt();
                    l.packPrice = i.get("packPrice").getAsDouble();
                    l.bulkPrice = i.get("bulkPrice").getAsDouble();
                    l.note = i.has("notes") ? i.get("notes").getAsString() : "";
                    if (store.goods(l.goodsId) == null || l.packQty < 0 || l.bulkQty < 0 || l.giftQty < 0) {
                        return error("报单商品有误");
                    }
                    if (l.packQty + l.bulkQty + l.giftQty > 0) {
                        o.lines.add(l);
                    }
                }
                if (o.lines.isEmpty()) {
                    return error("没有可以提交的商品");
                }
                o.sheetId = store.nextSheetId++;
                store.orders.add(o);
                List<Map<String, Object>> cs = new ArrayList<>();
                if (p.has("charges")) {
                    for (JsonElement e : p.getAsJsonArray("charges")) {
                        cs.add(BackendServer.GSON.<Map<String, Object>>fromJson(e, Map.class));
                    }
                }
                charges.put(o.sheetId, cs);
                return ok(o.sheetId);
            }
        });

        // The single and combination promotions (seed promrule) among the goods of an order; a rule
        // of a combination gives its value once each of its goods is ordered.
        b.on("POST /prom/goods/list", true, r -> {
            Map<Integer, Double> units = new HashMap<>();
            int ref = r.json().get("refgoodsid").getAsInt();
            for (JsonElement e : r.json().getAsJsonArray("goodslist")) {
                JsonObject g = e.getAsJsonObject();
                units.put(g.get("goodsId").getAsInt(), g.get("packQty").getAsDouble() * g.get("packUnitQty").getAsDouble()
                        + g.get("bulkQty").getAsDouble());
            }
            List<Map<String, Object>> single = new ArrayList<>(), combo = new ArrayList<>();
            synchronized (store) {
                for (Store.PromRule rule : store.promRules) {
                    List<Integer> mine = new ArrayList<>(rule.goodsIds);
                    mine.retainAll(units.keySet());
                    boolean isCombo = rule.goodsIds.size() > 1;
                    if (mine.isEmpty() || (isCombo && mine.size() < rule.goodsIds.size()) || (ref > 0 && !mine.contains(ref))) {
                        continue;
                    }
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("proid", rule.proid);
                    d.put("discid", rule.proid);
                    d.put("disctype", rule.disctype);
                    d.put("calctype", rule.calctype);
                    d.put("calcvalue", rule.calcvalue);
                    d.put("discvalue", rule.discvalue);
                    d.put("selected", 1);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("proid", rule.proid);
                    m.put("goodstype", isCombo ? 2 : 1);
                    m.put("goodsidlist", mine);
                    if (isCombo) {
                        double least = Double.MAX_VALUE;
                        List<Map<String, Object>> goods = new ArrayList<>();
                        for (int id : mine) {
                            least = Math.min(least, units.get(id));
                            goods.add(GoodsRpc.dto(store, store.goods(id), -1));
                        }
                        // the combination's value for what is ordered: once, or per calcvalue of the least ordered goods
                        double times = least < rule.calcvalue ? 0 : rule.calctype == 1 ? Math.floor(least / rule.calcvalue) : 1;
                        d.put("discvalue", times * rule.discvalue);
                        m.put("goodslist", goods);
                    }
                    List<Map<String, Object>> rules = new ArrayList<>();
                    rules.add(d);
                    m.put("discrules", rules);
                    (isCombo ? combo : single).add(m);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("singlelist", single);
            result.put("combolist", combo);
            return ok(result);
        });
    }

    private static Map<String, Object> header(Store store, Store.Order o, Map<Long, List<Map<String, Object>>> charges) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sheetid", o.sheetId);
        m.put("storename", store.storeName(o.storeId));
        m.put("createdate", o.date);
        m.put("status", o.status);
        m.put("goodsqty", o.lines.size());
        m.put("ordervalue", Math.round(o.value() * 100) / 100.0);
        m.put("discmoney", o.disc);
        m.put("notes", o.note);
        return m;
    }
}
