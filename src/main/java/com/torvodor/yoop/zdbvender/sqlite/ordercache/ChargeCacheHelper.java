package com.torvodor.yoop.zdbvender.sqlite.ordercache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The fees of orders kept on the device (t_bus_charge_cache).
 */
public class ChargeCacheHelper {
    private final SQLiteDatabase db;

    public ChargeCacheHelper(Context context) {
        db = OrderCacheHelper.helper(context).getWritableDatabase();
    }

    public boolean addChargeCache(ChargeBean bean) {
        ContentValues values = new ContentValues();
        values.put("objectid", bean.getObjectid());
        values.put("chargeid", bean.getChargeId());
        values.put("chargename", bean.getChargeName());
        values.put("chargetype", bean.getChargeType());
        values.put("sheetid", bean.getSheetId());
        values.put("goodsid", bean.getGoodsId());
        values.put("chargeqty", bean.getChargeQty());
        values.put("packunitqty", bean.getPackUnitQty());
        values.put("chargevalue", bean.getChargeValue());
        values.put("brandid", bean.getBrandId());
        values.put("brandname", bean.getBrandName());
        values.put("batchid", bean.getBatchId());
        values.put("notes", bean.getNotes());
        long id = db.insert("t_bus_charge_cache", null, values);
        bean.setId(id);
        return id != -1;
    }

    /** The fees of the order of one type, in the order they were added. */
    public List<ChargeBean> getChargeCacheListByType(long sheetId, int chargeType) {
        List<ChargeBean> list = new ArrayList<ChargeBean>();
        Cursor c = db.rawQuery("select * from t_bus_charge_cache where sheetid=? and chargetype=? order by id",
                OrderCacheHelper.args(sheetId, chargeType));
        try {
            while (c.moveToNext()) {
                ChargeBean bean = new ChargeBean();
                bean.setId(c.getLong(c.getColumnIndex("id")));
                bean.setObjectid(c.getLong(c.getColumnIndex("objectid")));
                bean.setChargeId(c.getInt(c.getColumnIndex("chargeid")));
                bean.setChargeName(c.getString(c.getColumnIndex("chargename")));
                bean.setChargeType(c.getInt(c.getColumnIndex("chargetype")));
                bean.setSheetId(c.getLong(c.getColumnIndex("sheetid")));
                bean.setGoodsId(c.getInt(c.getColumnIndex("goodsid")));
                bean.setChargeQty(c.getDouble(c.getColumnIndex("chargeqty")));
                bean.setPackUnitQty(c.getDouble(c.getColumnIndex("packunitqty")));
                bean.setChargeValue(c.getDouble(c.getColumnIndex("chargevalue")));
                bean.setBrandId(c.getInt(c.getColumnIndex("brandid")));
                bean.setBrandName(c.getString(c.getColumnIndex("brandname")));
                bean.setBatchId(c.getString(c.getColumnIndex("batchid")));
                bean.setNotes(c.getString(c.getColumnIndex("notes")));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
