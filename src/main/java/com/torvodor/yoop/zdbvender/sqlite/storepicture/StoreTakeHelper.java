package com.torvodor.yoop.zdbvender.sqlite.storepicture;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Store photos (t_bus_visitphoto). A photo taken for a bill that is not sent yet carries sheet
 * id -1 until updateSheetid binds it to the bill's real id; type 2 marks return bills, 3 car sales.
 */
public class StoreTakeHelper {
    private final SQLiteDatabase db;

    public StoreTakeHelper(Context context) {
        db = new SqliteDataBaseHelper(context).getWritableDatabase();
    }

    /** Deletes the bill's photos of that type and store, with their files. */
    public boolean deletePhoto(long sheetId, int type, long storeId) {
        String[] args = {String.valueOf(sheetId), String.valueOf(type), String.valueOf(storeId)};
        for (VisitPhotoBean photo : query("sheetid=? and type=? and coeid=?", args)) {
            if (photo.getFileUrl() != null) {
                new File(photo.getFileUrl()).delete();
            }
        }
        return db.delete("t_bus_visitphoto", "sheetid=? and type=? and coeid=?", args) > 0;
    }

    /** Deletes one photo and its file. */
    public void deletePhoto(VisitPhotoBean photo) {
        if (photo.getFileUrl() != null) {
            new File(photo.getFileUrl()).delete();
        }
        db.delete("t_bus_visitphoto", "busid=?", new String[]{photo.getBusid()});
    }

    /** The photos of the bean's sheet id (-1: of the bill not sent yet). */
    public List<VisitPhotoBean> getAttachmentsBySheetid(VisitPhotoBean bean) {
        return query("sheetid=?", new String[]{String.valueOf(bean.getSheetid())});
    }

    /** Binds the photos of the unsent bill (localSheetId) to the bill's real id. */
    public void updateSheetid(long realSheetId, long localSheetId) {
        ContentValues values = new ContentValues();
        values.put("sheetid", realSheetId);
        db.update("t_bus_visitphoto", values, "sheetid=?", new String[]{String.valueOf(localSheetId)});
    }

    /** Keeps a photo just taken (status 0: not uploaded yet). */
    public void savePhoto(VisitPhotoBean photo) {
        ContentValues values = new ContentValues();
        values.put("busid", photo.getBusid());
        values.put("deviceid", photo.getDeviceId());
        values.put("eid", photo.getEid());
        values.put("userid", photo.getUserId());
        values.put("coeid", photo.getCoEid());
        values.put("storename", photo.getStoreName());
        values.put("photodate", photo.getPhotoDate());
        values.put("fileurl", photo.getFileUrl());
        values.put("status", photo.getStatus());
        values.put("sheetid", photo.getSheetid());
        values.put("local_sheetid", photo.getLocal_sheetid());
        values.put("type", photo.getType());
        values.put("phototitle", photo.getPhototitle());
        db.insert("t_bus_visitphoto", null, values);
    }

    /** Sets a photo's status (6: uploaded). */
    public void updateStatus(String busid, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        db.update("t_bus_visitphoto", values, "busid=?", new String[]{busid});
    }

    public List<VisitPhotoBean> getAllTakeData(String eid, String userid) {
        return query("eid=? and userid=?", new String[]{eid, userid});
    }

    private List<VisitPhotoBean> query(String where, String[] args) {
        List<VisitPhotoBean> list = new ArrayList<VisitPhotoBean>();
        Cursor c = db.rawQuery("select * from t_bus_visitphoto where " + where + " order by photodate", args);
        try {
            while (c.moveToNext()) {
                VisitPhotoBean bean = new VisitPhotoBean();
                bean.setBusid(c.getString(c.getColumnIndex("busid")));
                bean.setDeviceId(c.getString(c.getColumnIndex("deviceid")));
                bean.setEid(c.getInt(c.getColumnIndex("eid")));
                bean.setRouteldId(c.getInt(c.getColumnIndex("routeldid")));
                bean.setCoEid(c.getLong(c.getColumnIndex("coeid")));
                bean.setStoreName(c.getString(c.getColumnIndex("storename")));
                bean.setUserId(c.getInt(c.getColumnIndex("userid")));
                bean.setPhotoDate(c.getString(c.getColumnIndex("photodate")));
                bean.setFileUrl(c.getString(c.getColumnIndex("fileurl")));
                bean.setPicUrl(c.getString(c.getColumnIndex("picurl")));
                bean.setStatus(c.getInt(c.getColumnIndex("status")));
                bean.setNotes(c.getString(c.getColumnIndex("notes")));
                bean.setSheetid(c.getLong(c.getColumnIndex("sheetid")));
                bean.setLocal_sheetid(c.getLong(c.getColumnIndex("local_sheetid")));
                bean.setType(c.getInt(c.getColumnIndex("type")));
                bean.setChecked(c.getInt(c.getColumnIndex("checked")));
                bean.setPhototype(c.getInt(c.getColumnIndex("phototype")));
                bean.setPhototitle(c.getString(c.getColumnIndex("phototitle")));
                bean.setUsername(c.getString(c.getColumnIndex("username")));
                bean.setPhototypestr(c.getString(c.getColumnIndex("phototypestr")));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
