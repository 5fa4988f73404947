/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): promotions — the
 * vendor's promotions with their periods and goods, of which 当前促销 lists the ones running today.
 * The promotions are seeded here with periods around the day the server starts; goods come from
 * the Store.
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

    private PromRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final List<Prom> proms = new ArrayList<>();
        proms.add(new Prom("夏季饮料特价", "特价", -5, 10, 4001, 4002));
        proms.add(new Prom("零食满十送一", "买赠", 0, 0, 4003));
        proms.add(new Prom("春节调味品特价", "特价", -40, -10, 4005));
        proms.add(new Prom("饼干新品促销", "特价", 3, 20, 4004));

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
