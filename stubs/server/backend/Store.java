/*
 * Stand-in for the vendor's backend (used only by the launcher and the tests): the in-memory data.
 * Seeded from the resource backend/seed.txt (its line format is described at the top of that file).
 * Fields are public so handlers and tests can read and change them; calls reach it from the server's
 * handler threads, so the methods that change it are synchronized.
 */
package backend;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    public static class User {
        public int userId, userType, carstockid = -1, modifyPriceFlag, viewVSaleFlag, picVersion;
        /** the car stock the salesman was given (carstockid is the one his app works on) */
        public int ownCarstockid = -1;
        public String loginName, password, realName, mobilePhone, email, picUrl = "", picData;
        public final List<Menu> menuList = new ArrayList<>();
    }

    public static class Menu {
        public int moduleId, displayOrder, moduleType, rightValue;
        public String moduleName;
    }

    public static class Customer {
        public int storeId, userId;
        /** the shop's own enterprise id when it was added by scanning its code (0 otherwise) */
        public long custeid;
        public int areaId, groupId;
        public String storeName, contact, contactMobile, manager, managerMobile, address;
        public double latitude, longitude;
    }

    /** A sales area (parentId -1: a top-level one) and a store group, as the customer form picks them. */
    public static class Area {
        public int areaId, parentId;
        public String areaName;
    }

    public static class Group {
        public int groupId;
        public String groupName;
    }

    /** A store that asked to cooperate with the vendor and waits for approval. */
    public static class Application {
        public int storeId, areaId, source = 1;
        public String storeName, contact, contactMobile, address, applyTime;
        public double latitude, longitude;
    }

    public static class Category {
        public int catId;
        public String catName;
    }

    public static class Goods {
        public int goodsId, catId;
        public String goodsName, barcode, unit, spec;
        public double price, stock, cost;
        /** the goods lists it is in: 1 new (新品), 2 hot (热销), 3 recommended (推荐) */
        public final List<Integer> tags = new ArrayList<>();
    }

    public static class CarStock {
        public int stockId;
        public String stockName;
        /** goodsId -> quantity held in this car stock */
        public final Map<Integer, Double> goods = new LinkedHashMap<>();
    }

    /** A shop using the purchase-and-sales edition: its own enterprise, found by scanning "<eid>_1". */
    public static class Shop {
        public long eid;
        public String storeName, contact, contactMobile, address;
    }

    public static class PayType {
        public int paytypeid;
        public String paytype, paytypename;
    }

    /** Money received from a customer: who took it, how much and how, on which sheet (null: on account). */
    public static class Receipt {
        public long sheetId;
        public int userId, custId;
        public double value;
        public String payType, date, billId;
        public boolean confirmed;
    }

    public static class ProcessDef {
        public int promapply, presale, sale;
        /** the user who audits the applications this definition sends to 流程审批 */
        public transient int auditor;
    }

    /** A planned (time null) or made store visit of a salesman on a day (yyyy-MM-dd), in at time and out at outTime (HH:mm). */
    public static class Visit {
        public int userId, storeId;
        public String date, time, outTime;
    }

    /** A salesman's route: the stores to visit on the given weekdays (1 = Monday). */
    public static class Route {
        public int userId;
        public String routeName;
        public final List<Integer> weekdays = new ArrayList<>(), storeIds = new ArrayList<>();
    }

    /** A one-line sheet: kind order / orderret / agentorder / agentret / sale / saleret. */
    public static class Sheet {
        public int userId, storeId, goodsId;
        public String kind, date;
        public double value, disc;
    }

    /** A goods line of a car-sale order (sold and returned quantities, discount) or of a stock sheet. */
    public static class Line {
        public int goodsId, packQty, bulkQty, retPackQty, retBulkQty;
        public double disc;
    }

    /** A car-sale order: goods sold from the salesman's car stock to a store on a day (yyyy-MM-dd). */
    public static class CarSaleOrder {
        public long sheetId;
        public int userId, storeId, status;
        public String date, notes = "";
        public final List<Line> lines = new ArrayList<>();
    }

    /** Goods a store is to get from a car stock that no car-sale order has handled yet (未处理商品). */
    public static class Untreated {
        public int storeId, stockId, goodsId, packQty, bulkQty;
    }

    /** A shortage met on a visit: goods a store lacked (qty in the goods' unit) on a day. */
    public static class Shortage {
        public int userId, storeId, goodsId, qty;
        public String date;
    }

    /** A replenishment application: goods asked from the warehouse for a car stock. */
    public static class Replenishment {
        public long applyId;
        public int stockId;
        public String date, status;
        public final List<Line> lines = new ArrayList<>();
    }

    /** A clearance (car stock back to the warehouse) or a load-goods sheet (warehouse onto the car). */
    public static class StockSheet {
        public long sheetId;
        public int userId;
        public String date, notes;
        public final List<Line> lines = new ArrayList<>();
    }

    /** A stock report line as stored: the store, the goods, its stock and sold quantities, the day. */
    public static class StockReport {
        public int userId, storeId, goodsId, stockQty, saledQty;
        public String date;
    }

    /** A visit order (kind "order") or a return order (kind "ret") of a salesman, with its goods lines. */
    public static class Order {
        public long sheetId;
        public String kind, date, retDate, note = "";
        public int userId, storeId, source, status, payFlag, agentId = -1, defAgentId = -1;
        public double disc; // what promotions took off the lines (a report order's discMoney)
        public final List<OrderLine> lines = new ArrayList<>();

        public double value() {
            double v = -disc;
            for (OrderLine l : lines) {
                v += l.packQty * l.packPrice + l.bulkQty * l.bulkPrice;
            }
            return v;
        }
    }

    public static class OrderLine {
        public int goodsId, packQty, bulkQty, giftQty, reasonId;
        public double packPrice, bulkPrice;
        public String note = "";
    }

    /** A payment received for a visit order: its trade number, pay type, amount and finish time. */
    public static class Payment {
        public long sheetId;
        public String tradeNo, payType, time;
        public double amount;
    }

    /**
     * A promotion rule over goods (more than one: a combination): disctype 1 takes discvalue off, 2
     * gives discvalue bulk units, once the goods reach calcvalue bulk units (calctype 1: per calcvalue).
     */
    public static class PromRule {
        public long proid;
        public String title;
        public final List<Integer> goodsIds = new ArrayList<>();
        public int disctype, calctype;
        public double calcvalue, discvalue;
    }

    /** A value of a vendor parameter list (paraId 1004: return reasons). */
    public static class Para {
        public int paraId, paraVal;
        public String paraName;
    }

    /** A code sent to a phone for one use (reqType: 1 phone login, 3 phone change). */
    public static class Code {
        public String code;
        public int reqType;
        public long expiresAt;
    }

    /** The day the stand-in started: a seed value's "today", "today-1" or "today+2" is counted from it. */
    public final LocalDate today = LocalDate.now();
    public int eid;
    public String vendorName, manager, managerMobile;
    public String version = "1.0.0", fileurl = "file/app.apk";
    public int prop;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, CarStock> carStocks = new LinkedHashMap<>();
    public final List<Customer> customers = new ArrayList<>();
    /** shops near the salesmen that are not customers yet (附近商机) */
    public final List<Customer> leads = new ArrayList<>();
    public final List<Area> areas = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    public final List<Application> applications = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    public final List<PayType> payTypes = new ArrayList<>();
    /** money received from customers (ArrearsRpc) */
    public final List<Receipt> receipts = new ArrayList<>();
    /** trade number -> state of a scan-pay QR ("NOTPAY"; the stand-in never pays one by itself) */
    public final Map<String, String> payTrades = new LinkedHashMap<>();
    public final List<Shop> shops = new ArrayList<>();
    public final List<Visit> plans = new ArrayList<>();
    public final List<Route> routes = new ArrayList<>();
    public final List<Visit> visits = new ArrayList<>();
    public final List<Sheet> sheets = new ArrayList<>();
    public final List<CarSaleOrder> carSaleOrders = new ArrayList<>();
    public final List<Untreated> untreated = new ArrayList<>();
    public final List<StockSheet> clearances = new ArrayList<>();
    public final List<StockSheet> storageOrders = new ArrayList<>();
    /** "userId|yyyy-MM-dd" -> a day's attendance: date, signintime, signouttime (HH:mm) */
    public final Map<String, Map<String, Object>> attendance = new LinkedHashMap<>();
    /** mileage records: userId, date, startmileage, endmileage, distance */
    public final List<Map<String, Object>> mileage = new ArrayList<>();
    public long nextSheetId = 90000001L;
    public final List<Order> orders = new ArrayList<>();
    /** stock reports (报库存) the salesmen sent */
    public final List<StockReport> stockReports = new ArrayList<>();
    public final List<Para> paras = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    public final List<Shortage> shortages = new ArrayList<>();
    public final List<Replenishment> replenishments = new ArrayList<>();
    public final List<PromRule> promRules = new ArrayList<>();
    /** userId -> messages held for the user until the push service pulls them (the message frames as JSON text) */
    public final Map<Integer, List<String>> messages = new HashMap<>();
    /** positions reported by salesmen: userId, latitude, longitude, address, time (yyyy-MM-dd HH:mm:ss) */
    public final List<Map<String, Object>> locationReports = new ArrayList<>();
    public final Map<String, ProcessDef> processDefs = new HashMap<>();
    /** section -> the records of the sections whose handlers read them themselves (promotions, process forms) */
    public final Map<String, List<Map<String, String>>> records = new HashMap<>();
    /** phone -> last code sent to it */
    public final Map<String, Code> codes = new HashMap<>();
    /** login log records (the loginlog params as received) */
    public final List<Map<String, Object>> loginLogs = new ArrayList<>();
    /** userId -> operation records sent by /user/operation/record */
    public final Map<Integer, List<Object>> operationRecords = new HashMap<>();
    private final Random random = new Random();

    /** A store filled from the seed resource backend/seed.txt. */
    public static Store seeded() {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.txt")) {
            store.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read backend/seed.txt", e);
        }
        return store;
    }

    public void load(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|");
            Map<String, String> f = new HashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                f.put(parts[i].substring(0, eq).trim(), dated(parts[i].substring(eq + 1).trim()));
            }
            add(parts[0].trim(), f);
        }
    }

    private static final Pattern TODAY = Pattern.compile("today([+-]\\d+)?");

    /** The value with each "today", "today-n" or "today+n" written as that day (yyyy-MM-dd). */
    private String dated(String value) {
        Matcher m = TODAY.matcher(value);
        StringBuffer s = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(s, today.plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString());
        }
        return m.appendTail(s).toString();
    }

    private void add(String section, Map<String, String> f) {
        switch (section) {
            case "vendor":
                eid = num(f, "eid");
                vendorName = f.get("vendorName");
                manager = f.get("manager");
                managerMobile = f.get("managerMobile");
                break;
            case "version":
                version = f.get("version");
                fileurl = f.get("fileurl");
                prop = num(f, "prop");
                break;
            case "carstock":
                CarStock cs = new CarStock();
                cs.stockId = num(f, "stockId");
                cs.stockName = f.get("stockName");
                carStocks.put(cs.stockId, cs);
                break;
            case "stockgoods":
                carStocks.get(num(f, "stockId")).goods.put(num(f, "goodsId"), dbl(f, "qty"));
                break;
            case "user":
                User u = new User();
                u.userId = num(f, "userId");
                u.loginName = f.get("loginName");
                u.password = f.get("password");
                u.realName = f.get("realName");
                u.mobilePhone = f.get("mobilePhone");
                u.userType = num(f, "userType");
                u.email = f.get("email");
                u.carstockid = u.ownCarstockid = num(f, "carstockid");
                u.modifyPriceFlag = num(f, "modifyPriceFlag");
                u.viewVSaleFlag = num(f, "viewVSaleFlag");
                users.put(u.userId, u);
                break;
            case "menu":
                Menu m = new Menu();
                m.moduleId = num(f, "moduleId");
                m.moduleName = f.get("moduleName");
                m.displayOrder = num(f, "displayOrder");
                m.moduleType = num(f, "moduleType");
                m.rightValue = num(f, "rightValue");
                users.get(num(f, "userId")).menuList.add(m);
                break;
            case "customer":
            case "lead":
                Customer c = new Customer();
                c.storeId = num(f, "storeId");
                c.storeName = f.get("storeName");
                c.contact = f.get("contact");
                c.contactMobile = f.get("contactMobile");
                c.address = f.get("address");
                c.latitude = dbl(f, "latitude");
                c.longitude = dbl(f, "longitude");
                c.userId = f.containsKey("userId") ? num(f, "userId") : 0;
                (section.equals("lead") ? leads : customers).add(c);
                break;
            case "area":
                Area area = new Area();
                area.areaId = num(f, "areaId");
                area.parentId = num(f, "parentId");
                area.areaName = f.get("areaName");
                areas.add(area);
                break;
            case "group":
                Group group = new Group();
                group.groupId = num(f, "groupId");
                group.groupName = f.get("groupName");
                groups.add(group);
                break;
            case "apply":
                Application a = new Application();
                a.storeId = num(f, "storeId");
                a.storeName = f.get("storeName");
                a.contact = f.get("contact");
                a.contactMobile = f.get("contactMobile");
                a.address = f.get("address");
                a.areaId = num(f, "areaId");
                a.applyTime = f.get("applyTime");
                a.latitude = dbl(f, "latitude");
                a.longitude = dbl(f, "longitude");
                applications.add(a);
                break;
            case "category":
                Category cat = new Category();
                cat.catId = num(f, "catId");
                cat.catName = f.get("catName");
                categories.add(cat);
                break;
            case "goods":
                Goods g = new Goods();
                g.goodsId = num(f, "goodsId");
                g.goodsName = f.get("goodsName");
                g.catId = num(f, "catId");
                g.barcode = f.get("barcode");
                g.unit = f.get("unit");
                g.spec = f.get("spec");
                g.price = dbl(f, "price");
                g.stock = dbl(f, "stock");
                g.cost = dbl(f, "cost");
                goods.add(g);
                break;
            case "goodstag":
                goods(num(f, "goodsId")).tags.add(num(f, "tag"));
                break;
            case "shop":
                Shop shop = new Shop();
                shop.eid = Long.parseLong(f.get("eid"));
                shop.storeName = f.get("storeName");
                shop.contact = f.get("contact");
                shop.contactMobile = f.get("contactMobile");
                shop.address = f.get("address");
                shops.add(shop);
                break;
            case "paytype":
                PayType p = new PayType();
                p.paytypeid = num(f, "paytypeid");
                p.paytype = f.get("paytype");
                p.paytypename = f.get("paytypename");
                payTypes.add(p);
                break;
            case "processdef":
                ProcessDef d = new ProcessDef();
                d.promapply = num(f, "promapply");
                d.presale = num(f, "presale");
                d.sale = num(f, "sale");
                d.auditor = num(f, "auditor");
                processDefs.put(f.get("serviceidentify"), d);
                break;
            case "plan":
            case "visit":
                Visit v = new Visit();
                v.userId = num(f, "userId");
                v.storeId = num(f, "storeId");
                v.date = f.get("date");
                v.time = f.get("time");
                v.outTime = f.get("outTime");
                (section.equals("plan") ? plans : visits).add(v);
                break;
            case "route":
                Route route = new Route();
                route.userId = num(f, "userId");
                route.routeName = f.get("routeName");
                for (String day : f.get("weekdays").split(",")) {
                    route.weekdays.add(Integer.parseInt(day.trim()));
                }
                for (String id : f.get("storeIds").split(",")) {
                    route.storeIds.add(Integer.parseInt(id.trim()));
                }
                routes.add(route);
                break;
            case "sheet":
                Sheet sh = new Sheet();
                sh.kind = f.get("kind");
                sh.userId = num(f, "userId");
                sh.storeId = num(f, "storeId");
                sh.goodsId = num(f, "goodsId");
                sh.date = f.get("date");
                sh.value = dbl(f, "value");
                sh.disc = f.containsKey("disc") ? dbl(f, "disc") : 0;
                sheets.add(sh);
                break;
            case "carsale":
                addCarSaleLine(f);
                break;
            case "untreated":
                Untreated ut = new Untreated();
                ut.storeId = num(f, "storeId");
                ut.stockId = num(f, "stockId");
                ut.goodsId = num(f, "goodsId");
                ut.packQty = num(f, "packQty");
                ut.bulkQty = num(f, "bulkQty");
                untreated.add(ut);
                break;
            case "order":
                Order o = new Order();
                o.sheetId = Long.parseLong(f.get("sheetId"));
                o.kind = f.get("kind");
                o.userId = num(f, "userId");
                o.storeId = num(f, "storeId");
                o.date = f.get("date");
                o.retDate = f.get("date").substring(0, 10);
                o.status = num(f, "status");
                o.source = num(f, "source");
                o.payFlag = num(f, "payFlag");
                orders.add(o);
                break;
            case "orderline":
                OrderLine ol = new OrderLine();
                ol.goodsId = num(f, "goodsId");
                ol.packQty = num(f, "packQty");
                ol.packPrice = dbl(f, "packPrice");
                ol.bulkQty = num(f, "bulkQty");
                ol.bulkPrice = dbl(f, "bulkPrice");
                ol.reasonId = num(f, "reasonId");
                order(Long.parseLong(f.get("sheetId"))).lines.add(ol);
                break;
            case "payment":
                Payment pay = new Payment();
                pay.sheetId = Long.parseLong(f.get("sheetId"));
                pay.tradeNo = f.get("tradeNo");
                pay.payType = f.get("payType");
                pay.amount = dbl(f, "amount");
                pay.time = f.get("time");
                payments.add(pay);
                break;
            case "receipt":
                Receipt rc = new Receipt();
                rc.sheetId = Long.parseLong(f.get("sheetId"));
                rc.userId = num(f, "userId");
                rc.custId = num(f, "custId");
                rc.value = dbl(f, "value");
                rc.payType = f.get("payType");
                rc.date = f.get("date");
                rc.billId = f.get("billId").isEmpty() ? null : f.get("billId");
                rc.confirmed = "1".equals(f.get("confirmed"));
                receipts.add(rc);
                break;
            case "stocksheet":
                addStockSheetLine(f);
                break;
            case "attendance":
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("date", f.get("date"));
                day.put("signintime", f.get("signintime"));
                if (!f.get("signouttime").isEmpty()) {
                    day.put("signouttime", f.get("signouttime"));
                }
                attendance.put(f.get("userId") + "|" + f.get("date"), day);
                break;
            case "mileage":
                Map<String, Object> trip = new LinkedHashMap<>();
                trip.put("userId", num(f, "userId"));
                trip.put("date", f.get("date"));
                trip.put("startmileage", dbl(f, "startmileage"));
                trip.put("endmileage", dbl(f, "endmileage"));
                trip.put("distance", dbl(f, "endmileage") - dbl(f, "startmileage"));
                mileage.add(trip);
                break;
            case "shortage":
                Shortage sg = new Shortage();
                sg.date = f.get("date");
                sg.userId = num(f, "userId");
                sg.storeId = num(f, "storeId");
                sg.goodsId = num(f, "goodsId");
                sg.qty = num(f, "qty");
                shortages.add(sg);
                break;
            case "replenish":
                addReplenishLine(f);
                break;
            case "promrule":
                PromRule pr = new PromRule();
                pr.proid = Long.parseLong(f.get("proid"));
                pr.title = f.get("title");
                for (String id : f.get("goodsIds").split(",")) {
                    pr.goodsIds.add(Integer.parseInt(id));
                }
                pr.disctype = num(f, "disctype");
                pr.calctype = num(f, "calctype");
                pr.calcvalue = dbl(f, "calcvalue");
                pr.discvalue = dbl(f, "discvalue");
                promRules.add(pr);
                break;
            case "para":
                Para para = new Para();
                para.paraId = num(f, "paraId");
                para.paraVal = num(f, "paraVal");
                para.paraName = f.get("paraName");
                paras.add(para);
                break;
            case "location":
                Map<String, Object> loc = new LinkedHashMap<>();
                loc.put("userId", num(f, "userId"));
                loc.put("latitude", dbl(f, "latitude"));
                loc.put("longitude", dbl(f, "longitude"));
                loc.put("address", f.get("address"));
                loc.put("time", f.get("date") + " " + f.get("time") + ":00");
                locationReports.add(loc);
                break;
            case "message":
                holdMessage(num(f, "userId"), num(f, "msgId"), f.get("title"), Long.parseLong(f.get("sheetId")), num(f, "status"), f.get("opTime"));
                break;
            case "promtype":
            case "prom":
            case "promapply":
            case "promapplygoods":
            case "brand":
            case "form":
            case "dispatch":
                records.computeIfAbsent(section, k -> new ArrayList<>()).add(f);
                break;
            default:
                throw new IllegalArgumentException("unknown seed section: " + section);
        }
    }

    private void addCarSaleLine(Map<String, String> f) {
        long sheetId = Long.parseLong(f.get("sheetId"));
        CarSaleOrder o = carSaleOrders.stream().filter(x -> x.sheetId == sheetId).findFirst().orElse(null);
        if (o == null) {
            o = new CarSaleOrder();
            o.sheetId = sheetId;
            o.userId = num(f, "userId");
            o.storeId = num(f, "storeId");
            o.date = f.get("date");
            o.notes = f.getOrDefault("notes", "");
            carSaleOrders.add(o);
        }
        Line l = line(f);
        l.retBulkQty = num(f, "retBulkQty");
        l.disc = dbl(f, "disc");
        o.lines.add(l);
    }

    private void addStockSheetLine(Map<String, String> f) {
        List<StockSheet> sheets = "clearance".equals(f.get("kind")) ? clearances : storageOrders;
        long sheetId = Long.parseLong(f.get("sheetId"));
        StockSheet sh = sheets.stream().filter(x -> x.sheetId == sheetId).findFirst().orElse(null);
        if (sh == null) {
            sh = new StockSheet();
            sh.sheetId = sheetId;
            sh.userId = num(f, "userId");
            sh.date = f.get("date");
            sh.notes = f.get("notes");
            sheets.add(sh);
        }
        sh.lines.add(line(f));
    }

    private void addReplenishLine(Map<String, String> f) {
        long applyId = Long.parseLong(f.get("applyId"));
        Replenishment a = replenishments.stream().filter(x -> x.applyId == applyId).findFirst().orElse(null);
        if (a == null) {
            a = new Replenishment();
            a.applyId = applyId;
            a.stockId = num(f, "stockId");
            a.date = f.get("date");
            a.status = f.get("status");
            replenishments.add(a);
        }
        a.lines.add(line(f));
    }

    /** A seed record's goods line: goodsId, packQty, bulkQty */
    private static Line line(Map<String, String> f) {
        Line l = new Line();
        l.goodsId = num(f, "goodsId");
        l.packQty = num(f, "packQty");
        l.bulkQty = num(f, "bulkQty");
        return l;
    }

    private static int num(Map<String, String> f, String key) {
        return Integer.parseInt(f.get(key));
    }

    private static double dbl(Map<String, String> f, String key) {
        return Double.parseDouble(f.get(key));
    }

    public synchronized User userByLogin(String loginName) {
        for (User u : users.values()) {
            if (u.loginName.equals(loginName)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Shop shop(long eid) {
        for (Shop shop : shops) {
            if (shop.eid == eid) {
                return shop;
            }
        }
        return null;
    }

    /** Holds a sheet message for the user, in the message centre's frame form. */
    public synchronized void holdMessage(int userId, int msgId, String title, long sheetId, int status, String opTime) {
        Map<String, Object> sheet = new LinkedHashMap<>();
        sheet.put("eId", eid);
        sheet.put("coEId", 0);
        sheet.put("sheetId", sheetId);
        sheet.put("status", status);
        sheet.put("opTime", opTime);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appNo", "vender");
        data.put("msgTitle", title);
        data.put("msgSource", "order");
        data.put("topicId", "mq" + eid + "_" + userId);
        data.put("msgId", msgId);
        data.put("msgData", BackendServer.GSON.toJson(sheet));
        data.put("consumerId", String.valueOf(userId));
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(BackendServer.GSON.toJson(java.util.Collections.singletonMap("data", data)));
    }

    /** The stores the salesman is to visit on the day (yyyy-MM-dd): his routes of that weekday, then that day's plans. */
    public synchronized java.util.Set<Integer> planned(int userId, String date) {
        java.util.Set<Integer> ids = new java.util.LinkedHashSet<>();
        int weekday = LocalDate.parse(date).getDayOfWeek().getValue();
        for (Route r : routes) {
            if (r.userId == userId && r.weekdays.contains(weekday)) {
                ids.addAll(r.storeIds);
            }
        }
        for (Visit v : plans) {
            if (v.userId == userId && date.equals(v.date)) {
                ids.add(v.storeId);
            }
        }
        return ids;
    }

    public synchronized String storeName(int storeId) {
        for (Customer c : customers) {
            if (c.storeId == storeId) {
                return c.storeName;
            }
        }
        return "";
    }

    public synchronized String areaName(int areaId) {
        for (Area a : areas) {
            if (a.areaId == areaId) {
                return a.areaName;
            }
        }
        return "";
    }

    public synchronized String groupName(int groupId) {
        for (Group g : groups) {
            if (g.groupId == groupId) {
                return g.groupName;
            }
        }
        return "";
    }

    public synchronized Order order(long sheetId) {
        for (Order o : orders) {
            if (o.sheetId == sheetId) {
                return o;
            }
        }
        return null;
    }

    /** What was received for the order: all of it once paid (payFlag 2), else the sum of its payments. */
    public synchronized double paid(Order o) {
        double v = o.payFlag == 2 ? o.value() : 0;
        for (Payment p : payments) {
            v += o.payFlag != 2 && p.sheetId == o.sheetId ? p.amount : 0;
        }
        return v;
    }

    public synchronized Goods goods(int goodsId) {
        for (Goods g : goods) {
            if (g.goodsId == goodsId) {
                return g;
            }
        }
        return null;
    }

    public synchronized String goodsName(int goodsId) {
        for (Goods g : goods) {
            if (g.goodsId == goodsId) {
                return g.goodsName;
            }
        }
        return "";
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.mobilePhone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this id in this store's enterprise, or null. */
    public synchronized User user(int eid, int userId) {
        return eid == this.eid ? users.get(userId) : null;
    }

    /** Makes a new 6-digit code for the phone and use, valid for the given seconds, and keeps it as the last one. */
    public synchronized String newCode(String phone, int reqType, int seconds) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.reqType = reqType;
        c.expiresAt = System.currentTimeMillis() + seconds * 1000L;
        codes.put(phone, c);
        return c.code;
    }

    /** The last code sent to the phone, or null. */
    public synchronized String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    /** Checks and consumes a code sent for this use: null when right, else the error message. */
    public synchronized String checkCode(String phone, int reqType, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(code) || c.reqType != reqType) {
            return "验证码错误";
        }
        if (System.currentTimeMillis() > c.expiresAt) {
            return "验证码已过期";
        }
        codes.remove(phone);
        return null;
    }
}
