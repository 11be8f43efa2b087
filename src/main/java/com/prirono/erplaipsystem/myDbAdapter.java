/*
 * Keeps sign-in accounts on the device in one SQLite table of the "erpDatabase" database at
 * version 1. The helper creates the table the first time the database is opened. Each method gets
 * its database from the same helper, so callers never open or close it themselves, and rows come
 * back as userModels built from the id, name and password columns.
 */
package com.prirono.erplaipsystem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

//Lưu tài khoản đăng nhập trên thiết bị bằng SQLite
public class myDbAdapter {
    private static final String TABLE_NAME = "userTable";
    private final SQLiteOpenHelper myhelper;

    public myDbAdapter(Context context) {
        myhelper = new SQLiteOpenHelper(context, "erpDatabase", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The column order id, nameUser, pass is the one getUserData reads by position 0,
                // 1 and 2, so reordering the columns here would mix up the fields.
                db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, nameUser TEXT, pass TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Row count, where 0 means no account is kept on the device.
     */
    public int checkDbHasValue() {
        return (int) DatabaseUtils.queryNumEntries(myhelper.getReadableDatabase(), TABLE_NAME);
    }

    public List<userModels> getUserData() {
        List<userModels> list = new ArrayList<>();
        Cursor cursor = myhelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            list.add(new userModels(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }

    /**
     * Returns how many rows were removed.
     */
    public int deleteAll() {
        return myhelper.getWritableDatabase().delete(TABLE_NAME, null, null);
    }

    /**
     * No column is unique, so calling this twice keeps two rows; the result is the new row id, or
     * -1 when the insert fails.
     */
    public long insertData(String nameUser, String pass) {
        ContentValues values = new ContentValues();
        values.put("nameUser", nameUser);
        values.put("pass", pass);
        return myhelper.getWritableDatabase().insert(TABLE_NAME, null, values);
    }
}
