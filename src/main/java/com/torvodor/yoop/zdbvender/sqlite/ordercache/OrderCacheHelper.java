package com.torvodor.yoop.zdbvender.sqlite.ordercache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders kept on the device until they are sent: the header in t_bus_ordercache (one row per
 * sheet id) and its lines in t_bus_orderdetailcache (one row per sheet id and goods).
 */
public class OrderCacheHelper {
    private static SqliteDataBaseHelper sharedHelper;
    private static Context sharedContext;

    private final SQLiteDatabase db;

    public OrderCacheHelper(Context context) {
        db = helper(context).getWritableDatabase();
    }

    /** One open-helper per application, shared by the order cache helpers of this package. */
    static synchronized SqliteDataBaseHelper helper(Context context) {
        if (sharedHelper == null || sharedContext != context.getApplicationContext()) {
            sharedContext = context.getApplicationContext();
            sharedHelper = new SqliteDataBaseHelper(sharedContext);
        }
        return sharedHelper;
    }

    public boolean addOrderCache(OrderCacheBean bean) {
        ContentValues values = editable(bean);
        values.put("sheetid", bean.getSheetId());
        values.put("eid", bean.getEid());
        values.put("userid", bean.getUserId());
        values.put("contact", bean.getContact());
        values.put("contacttele", bean.getContactTele());
        values.put("storeaddress", bean.getStoreAddress());
        values.put("agentmode", bean.getAgentMode());
        values.put("ordertype", bean.getOrderType());
        values.put("deptid", bean.getDeptid());
        values.put("deptname", bean.getDeptname());
        totals(values, bean);
        return db.insertWithOnConflict("t_bus_ordercache", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    /** Changes the header fields a user edits (store, delivery day, stock, distributor, notes). */
    public boolean updateOrderCache(OrderCacheBean bean) {
        return db.update("t_bus_ordercache", editable(bean), "sheetid=?", args(bean.getSheetId())) > 0;
    }

    /**
     * The newest order of the user of that type; storeId and sheetId below 1 match any. Its lines
     * are in getRows(). Null when there is none.
     */
    public OrderCacheBean getOrderCache(int eid, int userid, int orderType, long storeId, long sheetId) {
        List<OrderCacheBean> list = query(eid, userid, orderType, storeId, sheetId);
        if (list.isEmpty()) {
            return null;
        }
        OrderCacheBean bean = list.get(0);
        bean.setRows(getOrderDetailCacheList(bean.getSheetId()));
        return bean;
    }

    /** The user's orders; orderType and storeId -1 match any. */
    public List<OrderCacheBean> getOrderCacheList(int eid, int userid, int orderType, long storeId) {
        return query(eid, userid, orderType, storeId, -1);
    }

    public void deleteOrderCache(long sheetId) {
        db.delete("t_bus_orderdetailcache", "sheetid=?", args(sheetId));
        db.delete("t_bus_ordercache", "sheetid=?", args(sheetId));
    }

    /** Stores (or replaces) a line and puts the order's new totals on its header. */
    public boolean addOrderDetailCache(OrderCacheBean order, OrderDetailCacheBean line) {
        ContentValues values = new ContentValues();
        values.put("sheetid", line.getSheetId());
        values.put("goodsid", line.getGoodsId());
        values.put("bulkqty", line.getBulkQty());
        values.put("packqty", line.getPackQty());
        values.put("giftqty", line.getGiftQty());
        values.put("bulkprice", line.getBulkPrice());
        values.put("packprice", line.getPackPrice());
        values.put("paraid", line.getParaId());
        values.put("paravalue", line.getParaValue());
        values.put("batchid", line.getBatchId());
        values.put("notes", line.getNotes());
        values.put("linenum", line.getLinenum());
        values.put("safeday", line.getSafeday());
        values.put("producedate", line.getProducedate());
        values.put("attacphotourl", line.getAttacphotourl());
        values.put("replenishmentgoods", line.getReplenishmentgoods());
        values.put("bprodate", line.getBprodate());
        values.put("eprodate", line.getEprodate());
        if (db.insertWithOnConflict("t_bus_orderdetailcache", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
            return false;
        }
        ContentValues header = new ContentValues();
        totals(header, order);
        db.update("t_bus_ordercache", header, "sheetid=?", args(order.getSheetId()));
        return true;
    }

    public void deleteOrderDetailCache(OrderDetailCacheBean line) {
        db.delete("t_bus_orderdetailcache", "sheetid=? and goodsid=?", args(line.getSheetId(), line.getGoodsId()));
    }

    private List<OrderDetailCacheBean> getOrderDetailCacheList(long sheetId) {
        List<OrderDetailCacheBean> list = new ArrayList<OrderDetailCacheBean>();
        Cursor c = db.rawQuery("select * from t_bus_orderdetailcache where sheetid=? order by linenum", args(sheetId));
        try {
            while (c.moveToNext()) {
                OrderDetailCacheBean line = new OrderDetailCacheBean();
                line.setSheetId(c.getLong(c.getColumnIndex("sheetid")));
                line.setGoodsId(c.getInt(c.getColumnIndex("goodsid")));
                line.setBulkQty(c.getDouble(c.getColumnIndex("bulkqty")));
                line.setPackQty(c.getDouble(c.getColumnIndex("packqty")));
                line.setGiftQty(c.getDouble(c.getColumnIndex("giftqty")));
                line.setBulkPrice(c.getDouble(c.getColumnIndex("bulkprice")));
                line.setPackPrice(c.getDouble(c.getColumnIndex("packprice")));
                line.setParaId(c.getInt(c.getColumnIndex("paraid")));
                line.setParaValue(c.getString(c.getColumnIndex("paravalue")));
                line.setBatchId(c.getString(c.getColumnIndex("batchid")));
                line.setNotes(c.getString(c.getColumnIndex("notes")));
                line.setLinenum(c.getInt(c.getColumnIndex("linenum")));
                line.setSafeday(c.getInt(c.getColumnIndex("safeday")));
                line.setProducedate(c.getString(c.getColumnIndex("producedate")));
                line.setAttacphotourl(c.getString(c.getColumnIndex("attacphotourl")));
                line.setReplenishmentgoods(c.getInt(c.getColumnIndex("replenishmentgoods")));
                line.setBprodate(c.getString(c.getColumnIndex("bprodate")));
                line.setEprodate(c.getString(c.getColumnIndex("eprodate")));
                list.add(line);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private List<OrderCacheBean> query(int eid, int userid, int orderType, long storeId, long sheetId) {
        StringBuilder where = new StringBuilder("eid=? and userid=?");
        List<String> values = new ArrayList<String>();
        values.add(String.valueOf(eid));
        values.add(String.valueOf(userid));
        if (orderType != -1) {
            where.append(" and ordertype=?");
            values.add(String.valueOf(orderType));
        }
        if (storeId > 0) {
            where.append(" and storeid=?");
            values.add(String.valueOf(storeId));
        }
        if (sheetId > 0) {
            where.append(" and sheetid=?");
            values.add(String.valueOf(sheetId));
        }
        List<OrderCacheBean> list = new ArrayList<OrderCacheBean>();
        Cursor c = db.rawQuery("select * from t_bus_ordercache where " + where + " order by sheetid desc",
                values.toArray(new String[values.size()]));
        try {
            while (c.moveToNext()) {
                OrderCacheBean bean = new OrderCacheBean();
                bean.setSheetId(c.getLong(c.getColumnIndex("sheetid")));
                bean.setEid(c.getInt(c.getColumnIndex("eid")));
                bean.setUserId(c.getInt(c.getColumnIndex("userid")));
                bean.setStoreId(c.getLong(c.getColumnIndex("storeid")));
                bean.setStoreName(c.getString(c.getColumnIndex("storename")));
                bean.setContact(c.getString(c.getColumnIndex("contact")));
                bean.setContactTele(c.getString(c.getColumnIndex("contacttele")));
                bean.setStoreAddress(c.getString(c.getColumnIndex("storeaddress")));
                bean.setGoodsQty(c.getInt(c.getColumnIndex("goodsqty")));
                bean.setOrderValue(c.getDouble(c.getColumnIndex("ordervalue")));
                bean.setDisposeDate(c.getString(c.getColumnIndex("disposedate")));
                bean.setStockId(c.getInt(c.getColumnIndex("stockid")));
                bean.setStockName(c.getString(c.getColumnIndex("stockname")));
                bean.setAgentMode(c.getInt(c.getColumnIndex("agentmode")));
                bean.setAgenteId(c.getInt(c.getColumnIndex("agenteid")));
                bean.setAgenteName(c.getString(c.getColumnIndex("agentename")));
                bean.setNotes(c.getString(c.getColumnIndex("notes")));
                bean.setOrderType(c.getInt(c.getColumnIndex("ordertype")));
                bean.setGiftQty(c.getDouble(c.getColumnIndex("giftqty")));
                bean.setPromQty(c.getDouble(c.getColumnIndex("promqty")));
                bean.setPromMoney(c.getDouble(c.getColumnIndex("prommoney")));
                bean.setDeptid(c.getInt(c.getColumnIndex("deptid")));
                bean.setDeptname(c.getString(c.getColumnIndex("deptname")));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static ContentValues editable(OrderCacheBean bean) {
        ContentValues values = new ContentValues();
        values.put("storeid", bean.getStoreId());
        values.put("storename", bean.getStoreName());
        values.put("disposedate", bean.getDisposeDate());
        values.put("stockid", bean.getStockId());
        values.put("stockname", bean.getStockName());
        values.put("agenteid", bean.getAgenteId());
        values.put("agentename", bean.getAgenteName());
        values.put("notes", bean.getNotes());
        return values;
    }

    private static void totals(ContentValues values, OrderCacheBean bean) {
        values.put("goodsqty", bean.getGoodsQty());
        values.put("ordervalue", bean.getOrderValue());
        values.put("giftqty", bean.getGiftQty());
        values.put("promqty", bean.getPromQty());
        values.put("prommoney", bean.getPromMoney());
    }

    static String[] args(Object... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }
}
