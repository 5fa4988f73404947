/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): promotions — the
 * vendor's promotions (seed "prom") and the salesmen's approved applications, of which 当前促销 lists
 * the ones running today; the salesmen's promotion applications (促销申请: seed "promapply" and what
 * the app submits), refused when a goods is already in another application of the store for an
 * overlapping period, and sent to the auditor's 流程审批 when the process definition asks for it (where the
 * salesman sends a rejected one again or withdraws one);
 * the brands, categories and series a store has bought (the ranges of an application). Stores,
 * goods and orders come from the Store.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class PromRpc {

    /** A line of an application: a goods with its promotion prices, or one name of its range (goodsId 0). */
    static final class Line {
        int goodsId;
        double packPromPrice, bulkPromPrice;
        String rangeName;
    }

    /** A salesman's application for a promotion at a store; status 0 waiting, 1 approved, 2 rejected, 3 withdrawn. */
    static final class Apply {
        long sheetId;
        int userId, storeId, typeId, ruleId, rangeId, status;
        String beginDate, endDate, applyTime;
        final List<Line> lines = new ArrayList<>();
    }

    private static final String[] STATUS = {"待审核", "已通过", "已驳回", "已撤回"};

    private PromRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final List<Map<String, String>> types = records(store, "promtype");
        final List<Apply> applies = new ArrayList<>();
        for (Map<String, String> f : records(store, "promapply")) {
            Apply a = new Apply();
            a.sheetId = Long.parseLong(f.get("sheetId"));
            a.userId = Integer.parseInt(f.get("userId"));
            a.storeId = Integer.parseInt(f.get("storeId"));
            a.typeId = Integer.parseInt(f.get("typeId"));
            a.ruleId = Integer.parseInt(f.get("ruleId"));
            a.rangeId = Integer.parseInt(f.get("rangeId"));
            a.beginDate = f.get("beginDate");
            a.endDate = f.get("endDate");
            a.applyTime = f.get("applyTime");
            a.status = Integer.parseInt(f.get("status"));
            applies.add(a);
        }
        for (Map<String, String> f : records(store, "promapplygoods")) {
            Line l = new Line();
            l.goodsId = Integer.parseInt(f.get("goodsId"));
            l.packPromPrice = Double.parseDouble(f.get("packPromPrice"));
            l.bulkPromPrice = Double.parseDouble(f.get("bulkPromPrice"));
            l.rangeName = f.get("rangeName");
            for (Apply a : applies) {
                if (a.sheetId == Long.parseLong(f.get("sheetId"))) {
                    a.lines.add(l);
                }
            }
        }
        for (Apply a : applies) {
            audit(store, types, a);
        }

        // The user's own applications, the latest applied first.
        b.on("GET /prom/apply/query", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (applies) {
                for (Apply a : applies) {
                    if (a.userId == r.user.userId) {
                        rows.add(json(store, types, a));
                    }
                }
            }
            rows.sort((x, y) -> (y.get("applyTime") + "#" + y.get("sheetId")).compareTo(x.get("applyTime") + "#" + x.get("sheetId")));
            return ok(rows);
        });

        b.on("GET /prom/apply/types", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> t : types) {
                rows.add(type(t));
            }
            return ok(rows);
        });

        b.on("POST /prom/apply/submit", true, r -> {
            JsonObject o = r.json();
            Apply a = new Apply();
            a.userId = r.user.userId;
            a.storeId = o.get("storeId").getAsInt();
            a.typeId = id(o, "promType");
            a.ruleId = id(o, "promRule");
            a.rangeId = id(o, "promRange");
            a.beginDate = o.get("beginDate").getAsString();
            a.endDate = o.get("endDate").getAsString();
            Store.Customer c = StoreVisitRpc.customer(store, a.storeId);
            if (c == null || c.userId != a.userId) {
                return error("门店不存在");
            }
            if (promType(types, a.typeId) == null) {
                return error("请选择促销类型");
            }
            if (a.endDate.compareTo(a.beginDate) < 0) {
                return error("结束日期不能早于开始日期");
            }
            for (JsonElement e : o.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                Line l = new Line();
                l.goodsId = g.get("goodsid").getAsInt();
                l.packPromPrice = g.get("packpromprice").getAsDouble();
                l.bulkPromPrice = g.get("bulkpromprice").getAsDouble();
                l.rangeName = g.has("rangename") ? g.get("rangename").getAsString() : "";
                a.lines.add(l);
            }
            if (a.lines.isEmpty()) {
                return error("请选择促销商品");
            }
            synchronized (applies) {
                List<Map<String, Object>> repeats = new ArrayList<>();
                for (Line l : a.lines) {
                    for (Apply other : applies) {
                        if (l.goodsId != 0 && other.storeId == a.storeId && other.status < 2 && has(other, l.goodsId)
                                && other.beginDate.compareTo(a.endDate) <= 0 && a.beginDate.compareTo(other.endDate) <= 0) {
                            Map<String, Object> m = new LinkedHashMap<>();
                            m.put("goodsname", store.goodsName(l.goodsId));
                            m.put("sheetid", other.sheetId);
                            repeats.add(m);
                        }
                    }
                }
                if (!repeats.isEmpty()) {
                    Map<String, Object> reply = error("商品重复申请");
                    reply.put("repeatgoodses", repeats);
                    return reply;
                }
                synchronized (store) {
                    a.sheetId = store.nextSheetId++;
                }
                a.applyTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                Store.ProcessDef def = store.processDefs.get("minimumprice");
                a.status = def != null && def.promapply == 1 ? 0 : 1;
                applies.add(a);
            }
            if (a.status == 0) {
                audit(store, types, a);
            }
            return ok(json(store, types, a));
        });

        // 当前促销: the vendor's promotions and the user's approved applications running today.
        b.on("GET /prom/current/query", true, r -> {
            String today = LocalDate.now().toString();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> p : records(store, "prom")) {
                if (p.get("beginDate").compareTo(today) <= 0 && p.get("endDate").compareTo(today) >= 0) {
                    List<String> names = new ArrayList<>();
                    for (String id : p.get("goodsIds").split(",")) {
                        names.add(store.goodsName(Integer.parseInt(id)));
                    }
                    rows.add(current(p.get("promName"), p.get("promType"), p.get("beginDate"), p.get("endDate"), names));
                }
            }
            synchronized (applies) {
                for (Apply a : applies) {
                    if (a.userId == r.user.userId && a.status == 1 && a.beginDate.compareTo(today) <= 0 && a.endDate.compareTo(today) >= 0) {
                        List<String> names = new ArrayList<>();
                        for (Line l : a.lines) {
                            names.add(l.goodsId != 0 ? store.goodsName(l.goodsId) : l.rangeName);
                        }
                        rows.add(current(store.storeName(a.storeId) + "促销申请", name(types, a.typeId), a.beginDate, a.endDate, names));
                    }
                }
            }
            return ok(rows);
        });

        // The brands, categories and series of the goods the store has bought (orders and car sales).
        b.on("POST /cust/sale/brand", true, r -> ok(bought(store, r, "brand")));
        b.on("POST /cust/sale/cat", true, r -> ok(bought(store, r, "catname")));
        b.on("POST /cust/sale/series", true, r -> ok(bought(store, r, "series")));
    }

    static List<Map<String, String>> records(Store store, String section) {
        return store.records.getOrDefault(section, Collections.<Map<String, String>>emptyList());
    }

    private static List<Map<String, Object>> bought(Store store, BackendServer.Request r, String field) {
        int storeId = r.intParam("custid", 0);
        Store.Customer c = StoreVisitRpc.customer(store, storeId);
        Set<Integer> goodsIds = new LinkedHashSet<>();
        synchronized (store) {
            for (Store.Order o : store.orders) {
                if ("order".equals(o.kind) && o.storeId == storeId) {
                    for (Store.OrderLine l : o.lines) {
                        goodsIds.add(l.goodsId);
                    }
                }
            }
            for (Store.CarSaleOrder o : store.carSaleOrders) {
                if (o.storeId == storeId) {
                    for (Store.Line l : o.lines) {
                        goodsIds.add(l.goodsId);
                    }
                }
            }
        }
        Set<String> names = new LinkedHashSet<>();
        for (int id : c == null || c.userId != r.user.userId ? Collections.<Integer>emptySet() : goodsIds) {
            if ("catname".equals(field)) {
                for (Store.Category cat : store.categories) {
                    if (cat.catId == store.goods(id).catId) {
                        names.add(cat.catName);
                    }
                }
            }
            for (Map<String, String> brand : records(store, "brand")) {
                if (brand.get("goodsId").equals(String.valueOf(id)) && brand.containsKey(field)) {
                    names.add(brand.get(field));
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String name : names) {
            rows.add(Collections.<String, Object>singletonMap(field, name));
        }
        return rows;
    }

    private static Map<String, Object> current(String promName, String promType, String begin, String end, List<String> names) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("promName", promName);
        m.put("promType", promType);
        m.put("beginDate", begin);
        m.put("endDate", end);
        m.put("goodsNames", String.join("、", names));
        return m;
    }

    /** Puts an application in 流程审批 (the auditor's while it waits) as the process definition asks; the form sets its status. */
    private static void audit(Store store, List<Map<String, String>> types, final Apply a) {
        Store.ProcessDef def = store.processDefs.get("minimumprice");
        if (def == null || def.promapply != 1) {
            return;
        }
        StringBuilder content = new StringBuilder(store.storeName(a.storeId) + "【" + name(types, a.typeId) + "】");
        for (int id : new int[]{a.ruleId, a.rangeId}) {
            content.append(id == 0 ? "" : " " + name(types, id));
        }
        content.append(" ").append(a.beginDate).append(" 至 ").append(a.endDate);
        for (Line l : a.lines) {
            Store.Goods g = store.goods(l.goodsId);
            content.append("\n").append(g == null ? l.rangeName : g.goodsName);
            List<String> prices = new ArrayList<>();
            if (g != null && l.packPromPrice != 0) {
                prices.add(String.format("%.2f 元/%s", l.packPromPrice, CarSaleRpc.packUnit(g)));
            }
            if (g != null && l.bulkPromPrice != 0) {
                prices.add(String.format("%.2f 元/%s", l.bulkPromPrice, g.unit));
            }
            content.append(prices.isEmpty() ? "" : " 特价 " + String.join("、", prices));
        }
        StoreVisitRpc.Form f = new StoreVisitRpc.Form(a.sheetId, def.auditor, "促销申请", store.users.get(a.userId).realName, a.applyTime, content.toString());
        f.applicant = a.userId;
        f.status = a.status;
        f.onAudit = status -> a.status = status;
        List<StoreVisitRpc.Form> forms = StoreVisitRpc.forms(store);
        synchronized (forms) {
            forms.add(f);
        }
    }

    private static boolean has(Apply a, int goodsId) {
        for (Line l : a.lines) {
            if (l.goodsId == goodsId) {
                return true;
            }
        }
        return false;
    }

    private static int id(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonObject() ? o.getAsJsonObject(field).get("id").getAsInt() : 0;
    }

    private static Map<String, String> promType(List<Map<String, String>> types, int id) {
        for (Map<String, String> t : types) {
            if (t.get("id").equals(String.valueOf(id)) && "type".equals(t.get("kind"))) {
                return t;
            }
        }
        return null;
    }

    private static String name(List<Map<String, String>> types, int id) {
        for (Map<String, String> t : types) {
            if (t.get("id").equals(String.valueOf(id))) {
                return t.get("name");
            }
        }
        return "";
    }

    private static Map<String, Object> type(Map<String, String> t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Integer.parseInt(t.get("id")));
        m.put("name", t.get("name"));
        m.put("kind", t.get("kind"));
        m.put("typeid", Integer.parseInt(t.get("typeId")));
        return m;
    }

    private static Map<String, Object> typeOf(List<Map<String, String>> types, int id) {
        for (Map<String, String> t : types) {
            if (t.get("id").equals(String.valueOf(id))) {
                return type(t);
            }
        }
        return null;
    }

    /** An application as the app reads it (PromApplyBean). */
    private static Map<String, Object> json(Store store, List<Map<String, String>> types, Apply a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sheetId", a.sheetId);
        m.put("storeId", a.storeId);
        m.put("storeName", store.storeName(a.storeId));
        m.put("promType", typeOf(types, a.typeId));
        m.put("promRule", typeOf(types, a.ruleId));
        m.put("promRange", typeOf(types, a.rangeId));
        m.put("beginDate", a.beginDate);
        m.put("endDate", a.endDate);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Line l : a.lines) {
            Store.Goods g = store.goods(l.goodsId);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("goodsid", l.goodsId);
            if (g != null) {
                int per = CarSaleRpc.packUnitQty(g);
                line.put("goodsname", g.goodsName);
                line.put("spec", g.spec);
                line.put("packunit", CarSaleRpc.packUnit(g));
                line.put("bulkunit", g.unit);
                line.put("packprice", Math.round(g.price * per * 100) / 100.0);
                line.put("bulkprice", g.price);
            }
            line.put("packpromprice", l.packPromPrice);
            line.put("bulkpromprice", l.bulkPromPrice);
            line.put("rangename", l.rangeName);
            goods.add(line);
        }
        m.put("goods", goods);
        m.put("applyTime", a.applyTime);
        m.put("applyDate", a.applyTime.substring(0, 10));
        m.put("statusName", STATUS[a.status]);
        return m;
    }
}
