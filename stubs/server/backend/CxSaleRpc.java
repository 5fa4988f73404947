package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.ok;

/**
 * 车销单列表 (cartsale/query/carsaleorderlist) over the car-sale orders the store keeps (see CarSaleRpc); what
 * was collected on an order is the receipts on its sheet (ArrearsRpc), payflag 0 none, 1 part, 2 all; the photos uploaded
 * for a sheet (StoreVisitRpc) are its attachments.
 */
final class CxSaleRpc {

    private CxSaleRpc() {
    }

    static void register(final BackendServer b) {
        final Store store = b.store();
        b.on("POST /cartsale/query/carsaleorderlist", true, r -> {
            String filter = r.param("filter"), start = r.param("startDate"), end = r.param("endDate");
            String storeName = r.param("storeName");
            long sheetId = Long.parseLong(def(r.param("sheetId"), "-1"));
            long storeId = Long.parseLong(def(r.param("storeId"), "-1"));
            int payflag = r.intParam("payflag", -1);
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.CarSaleOrder o : store.carSaleOrders) {
                    double[] a = CarSaleRpc.amounts(store, o);
                    double rec = ArrearsRpc.received(store.receipts, o.sheetId);
                    if (o.userId != r.user.userId || (payflag != -1 && payflag != payflag(a[0], rec))
                            || (sheetId > 0 && o.sheetId != sheetId) || (storeId > 0 && o.storeId != storeId)
                            || !isBlank(storeName) && !store.storeName(o.storeId).contains(storeName)
                            || !isBlank(start) && o.date.compareTo(start.replace('/', '-')) < 0
                            || !isBlank(end) && o.date.compareTo(end.replace('/', '-')) > 0
                            || !isBlank(filter) && o.lines.stream().map(l -> CarSaleRpc.goods(store, l.goodsId))
                                    .noneMatch(g -> g.goodsName.contains(filter) || g.barcode.equals(filter))) {
                        continue;
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("sheetId", o.sheetId);
                    m.put("buildDate", o.date);
                    m.put("storeId", o.storeId);
                    m.put("storeName", store.storeName(o.storeId));
                    m.put("saleAmount", Math.round(a[0] * 100) / 100.0);
                    m.put("payflag", payflag(a[0], rec));
                    rows.add(m);
                }
            }
            rows.sort((x, y) -> ((String) y.get("buildDate")).compareTo((String) x.get("buildDate")));
            int size = Math.max(1, r.intParam("pageSize", 10)), no = Math.max(1, r.intParam("pageNo", 1));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("rows", new ArrayList<>(rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size))));
            return ok(page);
        });
        b.on("POST /cartsale/query/carsaleorderdetail", true, r -> {
            long sheetId = Long.parseLong(def(r.param("sheetId"), "-1"));
            synchronized (store) {
                for (Store.CarSaleOrder o : store.carSaleOrders) {
                    if (o.userId != r.user.userId || o.sheetId != sheetId) {
                        continue;
                    }
                    Store.Customer c = customer(store, o.storeId);
                    double sale = 0, ret = 0, disc = 0, saleBulk = 0, retBulk = 0, rec = ArrearsRpc.received(store.receipts, o.sheetId);
                    int salePack = 0, retPack = 0;
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (Store.Line l : o.lines) {
                        Store.Goods g = CarSaleRpc.goods(store, l.goodsId);
                        int unit = CarSaleRpc.packUnitQty(g);
                        double s = (l.packQty * unit + l.bulkQty) * g.price, rt = (l.retPackQty * unit + l.retBulkQty) * g.price;
                        sale += s;
                        ret += rt;
                        disc += l.disc;
                        salePack += l.packQty;
                        saleBulk += l.bulkQty;
                        retPack += l.retPackQty;
                        retBulk += l.retBulkQty;
                        Map<String, Object> i = new LinkedHashMap<>();
                        i.put("goodsId", g.goodsId);
                        i.put("goodsName", g.goodsName);
                        i.put("barcode", g.barcode);
                        i.put("spec", g.spec);
                        i.put("salePackPrice", g.price * unit);
                        i.put("saleBulkPrice", g.price);
                        i.put("retPackPrice", g.price * unit);
                        i.put("retBulkPrice", g.price);
                        i.put("discValue", l.disc);
                        i.put("salePackQty", l.packQty);
                        i.put("saleBulkQty", l.bulkQty);
                        i.put("retPackQty", l.retPackQty);
                        i.put("retBulkQty", l.retBulkQty);
                        i.put("salePackUnit", CarSaleRpc.packUnit(g));
                        i.put("saleBulkUnit", g.unit);
                        i.put("amount", Math.round((s - rt - l.disc) * 100) / 100.0);
                        items.add(i);
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("sheetId", o.sheetId);
                    m.put("buildDate", o.date);
                    m.put("storeId", o.storeId);
                    m.put("storeName", c.storeName);
                    m.put("contact", c.contact);
                    m.put("telephone", c.contactMobile);
                    m.put("storeAddress", c.address);
                    m.put("notes", o.notes);
                    // the sale net of its discount, so sale - returns - received is what is left to collect
                    m.put("payflag", payflag(sale - ret - disc, rec));
                    m.put("saleAmount", Math.round((sale - disc) * 100) / 100.0);
                    m.put("retAmount", Math.round(ret * 100) / 100.0);
                    m.put("saleRealAmount", Math.round((sale - ret - disc) * 100) / 100.0);
                    m.put("recValue", Math.round(rec * 100) / 100.0);
                    m.put("salePackCount", salePack);
                    m.put("saleBulkCount", saleBulk);
                    m.put("retpackCcount", retPack);
                    m.put("retBulkCount", retBulk);
                    m.put("items", items);
                    return ok(m);
                }
            }
            return BackendServer.error("单据不存在");
        });

        // the photos the salesman uploaded for the sheet, their addresses without the leading "http" (none: null result)
        b.on("GET /common/query/attachments", true, r -> {
            List<String> urls = new ArrayList<>();
            List<StoreVisitRpc.Photo> photos = StoreVisitRpc.photos(store);
            synchronized (StoreVisitRpc.class) {
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).userId == r.user.userId && String.valueOf(photos.get(i).sheetId).equals(r.param("sheetid"))) {
                        urls.add(b.url().substring("http".length()) + "common/attachment?n=" + i);
                    }
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("attacphotourls", urls);
            return ok(urls.isEmpty() ? null : m);
        });
        b.on("GET /common/attachment", false, r -> {
            synchronized (StoreVisitRpc.class) {
                return StoreVisitRpc.photos(store).get(r.intParam("n", 0)).data;
            }
        });

        b.on("POST /store/query/loadshopinfo", true, r -> {
            synchronized (store) {
                Store.Customer c = customer(store, Integer.parseInt(def(r.param("custId"), "-1")));
                if (c == null) {
                    return BackendServer.error("未找到该门店");
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("storeId", c.storeId);
                m.put("storeName", c.storeName);
                m.put("contact", c.contact);
                m.put("contactMobile", c.contactMobile);
                m.put("address", c.address);
                m.put("latitude", c.latitude);
                m.put("longitude", c.longitude);
                return ok(m);
            }
        });
    }

    /** The user's car-sale order of that sheet, or null. */
    static Store.CarSaleOrder order(Store store, Store.User user, long sheetId) {
        for (Store.CarSaleOrder o : store.carSaleOrders) {
            if (o.userId == user.userId && o.sheetId == sheetId) {
                return o;
            }
        }
        return null;
    }

    private static int payflag(double amount, double received) {
        return received < 0.005 ? 0 : received < amount - 0.005 ? 1 : 2;
    }

    private static Store.Customer customer(Store store, int storeId) {
        for (Store.Customer c : store.customers) {
            if (c.storeId == storeId) {
                return c;
            }
        }
        return null;
    }

    private static boolean isBlank(String s) {
        return s == null || s.isEmpty();
    }

    private static String def(String s, String d) {
        return isBlank(s) ? d : s;
    }
}
