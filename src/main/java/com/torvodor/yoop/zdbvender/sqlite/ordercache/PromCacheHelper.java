package com.torvodor.yoop.zdbvender.sqlite.ordercache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotions of orders kept on the device: rules per goods (goodsid 0 for a combination,
 * goodstype 2) in t_bus_ven_prom_discrule_cache, and the goods of each combination in
 * t_bus_ven_prom_goods_cache.
 */
public class PromCacheHelper {
    private static final String RULES = "t_bus_ven_prom_discrule_cache";
    private static final String GOODS = "t_bus_ven_prom_goods_cache";
    private final SQLiteDatabase db;

    public PromCacheHelper(Context context) {
        db = OrderCacheHelper.helper(context).getWritableDatabase();
    }

    public boolean addPromRuleCache(long sheetId, long goodsId, PromRuleBean bean) {
        ContentValues values = new ContentValues();
        values.put("sheetid", sheetId);
        values.put("goodsid", goodsId);
        values.put("proid", bean.getProid());
        values.put("discid", bean.getDiscid());
        values.put("disctype", bean.getDisctype());
        values.put("calctype", bean.getCalctype());
        values.put("calcvalue", bean.getCalcvalue());
        values.put("discvalue", bean.getDiscvalue());
        values.put("goodstype", bean.getGoodstype());
        values.put("giftlist", bean.getGiftlist());
        values.put("disclist", bean.getDisclist());
        values.put("enableforce", bean.getEnableforce());
        values.put("selected", bean.getSelected());
        values.put("rebateflag", bean.getRebateflag());
        return db.insert(RULES, null, values) != -1;
    }

    public boolean addPromGoodsCache(PromGoodsBean bean) {
        ContentValues values = new ContentValues();
        values.put("sheetid", bean.getSheetid());
        values.put("proid", bean.getProid());
        values.put("discid", bean.getDiscid());
        values.put("goodsid", bean.getGoodsid());
        return db.insert(GOODS, null, values) != -1;
    }

    public void deletePromRuleCache(long sheetId) {
        db.delete(RULES, "sheetid=?", OrderCacheHelper.args(sheetId));
    }

    public void deletePromRuleCache(long sheetId, long goodsId) {
        db.delete(RULES, "sheetid=? and goodsid=?", OrderCacheHelper.args(sheetId, goodsId));
    }

    public void deletePromRuleCache(long sheetId, long proid, long discid, int goodstype) {
        db.delete(RULES, "sheetid=? and proid=? and discid=? and goodstype=?", OrderCacheHelper.args(sheetId, proid, discid, goodstype));
    }

    public void deletePromGoodsCache(long sheetId) {
        db.delete(GOODS, "sheetid=?", OrderCacheHelper.args(sheetId));
    }

    public void deletePromGoodsCache(long sheetId, long proid, long discid) {
        db.delete(GOODS, "sheetid=? and proid=? and discid=?", OrderCacheHelper.args(sheetId, proid, discid));
    }

    /** The combinations the goods takes part in. */
    public List<PromGoodsBean> getPromGoodsCacheList(long sheetId, long goodsId) {
        return goods("sheetid=? and goodsid=?", OrderCacheHelper.args(sheetId, goodsId));
    }

    /** All goods of one combination. */
    public List<PromGoodsBean> getPromGoodsCacheListByDiscId(long sheetId, long discid) {
        return goods("sheetid=? and discid=?", OrderCacheHelper.args(sheetId, discid));
    }

    public List<PromRuleBean> getPromRuleCacheList(long sheetId, long proid, long discid, int goodstype) {
        return rules("sheetid=? and proid=? and discid=? and goodstype=?", OrderCacheHelper.args(sheetId, proid, discid, goodstype));
    }

    public List<PromRuleBean> getPromRuleCacheList(long sheetId, int goodstype) {
        return rules("sheetid=? and goodstype=?", OrderCacheHelper.args(sheetId, goodstype));
    }

    private List<PromGoodsBean> goods(String where, String[] args) {
        List<PromGoodsBean> list = new ArrayList<PromGoodsBean>();
        Cursor c = db.rawQuery("select * from " + GOODS + " where " + where + " order by id", args);
        try {
            while (c.moveToNext()) {
                PromGoodsBean bean = new PromGoodsBean();
                bean.setId(c.getLong(c.getColumnIndex("id")));
                bean.setSheetid(c.getLong(c.getColumnIndex("sheetid")));
                bean.setProid(c.getLong(c.getColumnIndex("proid")));
                bean.setDiscid(c.getLong(c.getColumnIndex("discid")));
                bean.setGoodsid(c.getInt(c.getColumnIndex("goodsid")));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private List<PromRuleBean> rules(String where, String[] args) {
        List<PromRuleBean> list = new ArrayList<PromRuleBean>();
        Cursor c = db.rawQuery("select * from " + RULES + " where " + where + " order by id", args);
        try {
            while (c.moveToNext()) {
                PromRuleBean bean = new PromRuleBean();
                bean.setId(c.getLong(c.getColumnIndex("id")));
                bean.setSheetid(c.getLong(c.getColumnIndex("sheetid")));
                bean.setGoodsid(c.getInt(c.getColumnIndex("goodsid")));
                bean.setProid(c.getLong(c.getColumnIndex("proid")));
                bean.setDiscid(c.getLong(c.getColumnIndex("discid")));
                bean.setDisctype(c.getInt(c.getColumnIndex("disctype")));
                bean.setCalctype(c.getInt(c.getColumnIndex("calctype")));
                bean.setCalcvalue(c.getDouble(c.getColumnIndex("calcvalue")));
                bean.setDiscvalue(c.getDouble(c.getColumnIndex("discvalue")));
                bean.setGoodstype(c.getInt(c.getColumnIndex("goodstype")));
                bean.setGiftlist(c.getString(c.getColumnIndex("giftlist")));
                bean.setDisclist(c.getString(c.getColumnIndex("disclist")));
                bean.setEnableforce(c.getInt(c.getColumnIndex("enableforce")));
                bean.setSelected(c.getInt(c.getColumnIndex("selected")));
                bean.setRebateflag(c.getInt(c.getColumnIndex("rebateflag")));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
