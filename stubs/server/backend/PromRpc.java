/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): promotions — the
 * vendor's promotions with their periods and goods, of which 当前促销 lists the ones running today,
 * and the salesmen's promotion applications (促销申请). Both are seeded here with periods around
 * the day the server starts; stores and goods come from the Store.
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

final class PromRpc {

    /** A promotion of the vendor: name, type, first and last day (yyyy-MM-dd), goods ids. */
    static final class Prom {
        final String promName, promType, beginDate, endDate;
        final int[] goodsIds;

        Prom(String promName, String promType, int fromDays, int toDays, int... goodsIds) {
            LocalDate today = LocalDate.now();
            this.promName = promName;
            this.promType = promType;
            this.beginDate = today.plusDays(fromDays).toString();
            this.endDate = today.plusDays(toDays).toString();
            this.goodsIds = goodsIds;
        }
    }

    /** A salesman's application for a promotion at a store; status 0 waiting, 1 approved, 2 rejected. */
    static final class Apply {
        final long sheetId;
        final int userId, storeId, status;
        final String promType, applyDate;
        final Prom period;

        Apply(long sheetId, int userId, int storeId, int status, int applyDays, Prom period) {
            this.sheetId = sheetId;
            this.userId = userId;
            this.storeId = storeId;
            this.status = status;
            this.promType = period.promType;
            this.applyDate = LocalDate.now().plusDays(applyDays).toString();
            this.period = period;
        }
    }

    private static final String[] STATUS = {"待审核", "已通过", "已驳回"};

    private PromRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final List<Prom> proms = new ArrayList<>();
        proms.add(new Prom("夏季饮料特价", "特价", -5, 10, 4001, 4002));
        proms.add(new Prom("零食满十送一", "买赠", 0, 0, 4003));
        proms.add(new Prom("春节调味品特价", "特价", -40, -10, 4005));
        proms.add(new Prom("饼干新品促销", "特价", 3, 20, 4004));

        final List<Apply> applies = new ArrayList<>();
        applies.add(new Apply(7001, 2001, 3001, 1, -8, new Prom("", "特价", -5, 10, 4001, 4002)));
        applies.add(new Apply(7002, 2001, 3002, 0, -1, new Prom("", "买赠", 2, 12, 4003)));
        applies.add(new Apply(7003, 2001, 3003, 2, -3, new Prom("", "特价", 1, 5, 4005)));
        applies.add(new Apply(7004, 2002, 3004, 0, -2, new Prom("", "特价", 1, 9, 4004)));

        // The user's own applications, the latest applied first.
        b.on("GET /prom/apply/query", true, r -> {
            List<Apply> mine = new ArrayList<>();
            synchronized (applies) {
                for (Apply a : applies) {
                    if (a.userId == r.user.userId) {
                        mine.add(a);
                    }
                }
            }
            mine.sort((x, y) -> y.applyDate.compareTo(x.applyDate));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Apply a : mine) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("sheetId", a.sheetId);
                m.put("storeName", store.storeName(a.storeId));
                m.put("promType", a.promType);
                m.put("beginDate", a.period.beginDate);
                m.put("endDate", a.period.endDate);
                m.put("goodsQty", a.period.goodsIds.length);
                m.put("applyDate", a.applyDate);
                m.put("statusName", STATUS[a.status]);
                rows.add(m);
            }
            return ok(rows);
        });

        b.on("GET /prom/current/query", true, r -> {
            String today = LocalDate.now().toString();
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (proms) {
                for (Prom p : proms) {
                    if (p.beginDate.compareTo(today) <= 0 && p.endDate.compareTo(today) >= 0) {
                        StringBuilder names = new StringBuilder();
                        for (int id : p.goodsIds) {
                            names.append(names.length() == 0 ? "" : "、").append(store.goodsName(id));
                        }
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("promName", p.promName);
                        m.put("promType", p.promType);
                        m.put("beginDate", p.beginDate);
                        m.put("endDate", p.endDate);
                        m.put("goodsNames", names.toString());
                        rows.add(m);
                    }
                }
            }
            return ok(rows);
        });
    }
}
