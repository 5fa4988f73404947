/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): enterprise routes —
 * attendance sign-in/out (enterprise/attendance/*), vehicle mileage (enterprise/vehicle/mileage/*)
 * each employee's last reported location (enterprise/employee/location, from the location reports
 * the store keeps) and an employee's track of a day (enterprise/employee/locus, from his location
 * reports and visits). Attendance and mileage are the Store's (seeded and sent).
 */
package backend;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;

final class EnterpriseRpc {

    private EnterpriseRpc() {
    }

    static void register(BackendServer b) {
        final Store store = b.store();
        final Map<String, Map<String, Object>> attendance = store.attendance;
        final List<Map<String, Object>> mileage = store.mileage;

        b.on("POST /enterprise/attendance/sign", true, r -> {
            synchronized (store) {
                Date now = new Date();
                String day = new SimpleDateFormat("yyyy-MM-dd").format(now);
                String time = new SimpleDateFormat("HH:mm").format(now);
                Map<String, Object> rec = attendance.get(r.user.userId + "|" + day);
                if (r.intParam("type", 0) == 1) {
                    if (rec != null) {
                        return error("今天已经上班打卡");
                    }
                    rec = new LinkedHashMap<>();
                    rec.put("date", day);
                    rec.put("signintime", time);
                    attendance.put(r.user.userId + "|" + day, rec);
                } else if (r.intParam("type", 0) == 2) {
                    if (rec == null) {
                        return error("请先上班打卡");
                    }
                    rec.put("signouttime", time); // a later sign-out replaces the earlier one
                } else {
                    return error("打卡类型不对");
                }
                return ok(null);
            }
        });

        b.on("POST /enterprise/attendance/list", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                String prefix = r.user.userId + "|" + r.param("month");
                for (Map.Entry<String, Map<String, Object>> e : attendance.entrySet()) {
                    if (e.getKey().startsWith(prefix)) {
                        rows.add(0, e.getValue());
                    }
                }
                return ok(rows);
            }
        });

        b.on("POST /enterprise/vehicle/mileage/add", true, r -> {
            synchronized (store) {
                double from = Double.parseDouble(r.param("startmileage")), to = Double.parseDouble(r.param("endmileage"));
                if (from < 0 || to < from) {
                    return error("收车里程不能小于出车里程");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", r.user.userId);
                m.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                m.put("startmileage", from);
                m.put("endmileage", to);
                m.put("distance", to - from);
                mileage.add(m);
                return ok(null);
            }
        });

        b.on("POST /enterprise/vehicle/mileage/list", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                double sum = 0;
                for (Map<String, Object> m : mileage) {
                    if ((Integer) m.get("userId") == r.user.userId) {
                        rows.add(0, m);
                        sum += (Double) m.get("distance");
                    }
                }
                Map<String, Object> reply = ok(rows);
                reply.put("totalcvalue", sum);
                return reply;
            }
        });

        b.on("POST /enterprise/employee/location", true, r -> {
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Store.User u : store.users.values()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("staffid", u.userId);
                    m.put("realname", u.realName);
                    m.put("mobileno", u.mobilePhone);
                    for (Map<String, Object> loc : store.locationReports) {
                        if (loc.get("userId").equals(u.userId)) {
                            m.put("address", loc.get("address")); // the last report wins
                        }
                    }
                    rows.add(m);
                }
                return ok(rows);
            }
        });

        // An employee's track of a day (searchdate yyyy-M-d): the positions he reported that day in
        // time order; the runs of reports within 100 m of the run's first, each with the visits
        // signed within 200 m of it (status 1 the first run, 5 the last, 3 a stop of 10 minutes or
        // more between them, 2 a place passed); and his visits.
        b.on("POST /enterprise/employee/locus", true, r -> {
            int staff = Integer.parseInt(r.param("staffid"));
            String day;
            try {
                day = LocalDate.parse(r.param("searchdate"), DateTimeFormatter.ofPattern("yyyy-M-d")).toString();
            } catch (DateTimeParseException e) {
                return error("日期格式不对");
            }
            List<Map<String, Object>> visits = StoreVisitRpc.track(store, staff, day);
            List<Map<String, Object>> reports = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> loc : store.locationReports) {
                    Object time = loc.get("time");
                    if (loc.get("userId").equals(staff) && time != null && ((String) time).startsWith(day)) {
                        reports.add(loc);
                    }
                }
            }
            reports.sort((x, y) -> ((String) x.get("time")).compareTo((String) y.get("time")));
            List<Map<String, Object>> locus = new ArrayList<>(), runs = new ArrayList<>();
            Map<String, Object> run = null;
            for (Map<String, Object> loc : reports) {
                double lat = (Double) loc.get("latitude"), lng = (Double) loc.get("longitude");
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("latitude", lat);
                p.put("longitude", lng);
                locus.add(p);
                if (run == null || VisitRpc.distance((Double) run.get("latitude"), (Double) run.get("longitude"), lat, lng) > 100) {
                    run = new LinkedHashMap<>(p);
                    run.put("starttime", loc.get("time"));
                    run.put("locataddr", loc.get("address"));
                    runs.add(run);
                }
                run.put("endtime", loc.get("time"));
            }
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            for (int i = 0; i < runs.size(); i++) {
                Map<String, Object> s = runs.get(i);
                long minutes = Duration.between(LocalDateTime.parse((String) s.get("starttime"), f), LocalDateTime.parse((String) s.get("endtime"), f)).toMinutes();
                s.put("status", i == 0 ? 1 : i == runs.size() - 1 ? 5 : minutes >= 10 ? 3 : 2);
                s.put("timedsp", "停留" + minutes + "分钟");
                List<Map<String, Object>> here = new ArrayList<>();
                for (Map<String, Object> v : visits) {
                    if (VisitRpc.distance((Double) s.get("latitude"), (Double) s.get("longitude"), (Double) v.get("signlatitude"), (Double) v.get("signlongitude")) <= 200) {
                        here.add(v);
                    }
                }
                s.put("custvisitlist", here);
            }
            Map<String, Object> track = new LinkedHashMap<>();
            track.put("locuslist", locus);
            track.put("locusstatuslist", runs);
            track.put("visitlist", visits);
            return ok(track);
        });
    }
}
