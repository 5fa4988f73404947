package com.torvodor.yoop.zdbvender.sqlite.oprationrecord;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作记录表 t_opration_record（业务库 vender_bussiness.db）的读取与清空
 */
public class OprationRecordHelper {
    private final SQLiteDatabase db;

    public OprationRecordHelper(Context context) {
        db = new SqliteDataBaseHelper(context).getWritableDatabase();
    }

    public List<OprationRecordBean> getAllRecord() {
        List<OprationRecordBean> list = new ArrayList<>();
        Cursor c = db.rawQuery("select recordtime, recordtype, frequency, path from t_opration_record", null);
        try {
            while (c.moveToNext()) {
                list.add(new OprationRecordBean(c.getString(0), c.getString(1), c.getInt(2), c.getString(3)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** 记一次操作：同类型只留一行，次数加一，时间与路径取最近一次 */
    public void record(String recordtime, String recordtype, String path) {
        db.execSQL("insert or ignore into t_opration_record (recordtime, recordtype, frequency, path) values (?, ?, 0, ?)",
                new Object[]{recordtime, recordtype, path});
        db.execSQL("update t_opration_record set recordtime = ?, path = ?, frequency = frequency + 1 where recordtype = ?",
                new Object[]{recordtime, path, recordtype});
    }

    public void close() {
        db.close();
    }

    /** 已上传的记录清空 */
    public void deleteAllRecord() {
        db.execSQL("delete from t_opration_record");
    }
}
