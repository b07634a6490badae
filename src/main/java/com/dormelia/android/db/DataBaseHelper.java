/*
 * SQLiteOpenHelper for shop.db. onCreate runs only when the file is first created. onUpgrade is
 * empty, so raising DB_VERSION leaves the existing schema untouched.
 */
package com.dormelia.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database (shop.db): the search history table that SearchData uses.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "shop.db";
    public static final int DB_VERSION = 1;

    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids never reuse a value, so a higher id always means a later insert, which
        // is the order SearchData sorts on.
        db.execSQL("CREATE TABLE IF NOT EXISTS search_history (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
