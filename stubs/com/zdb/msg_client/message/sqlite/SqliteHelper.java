// Stand-in for the maker's message client com.zdb.msg_client.message.sqlite.SqliteHelper: the SQLiteOpenHelper the app's database helper extends.
package com.zdb.msg_client.message.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Subclasses create and upgrade their own tables and call super first; the message client keeps
 * no tables of its own in this database.
 */
public class SqliteHelper extends SQLiteOpenHelper {

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
