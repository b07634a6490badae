/*
 * Singleton search history on shop.db. The helper is built on first use from the application
 * context, and each call opens the writable database through it. setSearchName deletes any earlier
 * row for the word and then inserts it again, giving it the highest id. selectDB reads by id
 * descending, so each word appears once, most recent first.
 */
package com.dormelia.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormelia.android.basic.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search history kept in shop.db, newest first, each word once; rows read as {"value": word}.
 */
public class SearchData {
    private static SearchData sInstance;

    public static synchronized SearchData getInstance() {
        if (sInstance == null) {
            sInstance = new SearchData();
        }
        return sInstance;
    }

    private DataBaseHelper mHelper;

    private synchronized SQLiteDatabase db() {
        if (mHelper == null) {
            // BaseApplication.getContext() is only set once Application.onCreate has run, so this
            // must not be reached before that.
            mHelper = new DataBaseHelper(BaseApplication.getContext(), DataBaseHelper.DB_NAME, null, DataBaseHelper.DB_VERSION);
        }
        return mHelper.getWritableDatabase();
    }

    public List<Map<String, Object>> selectDB() {
        List<Map<String, Object>> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails. An empty table gives an
        // empty list.
        try (Cursor cursor = db().rawQuery("SELECT name FROM search_history ORDER BY id DESC", null)) {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<>();
                map.put("value", cursor.getString(0));
                list.add(map);
            }
        }
        return list;
    }

    public void setSearchName(String name) {
        SQLiteDatabase db = db();
        // Example: rows a (id 1) and b (id 2); searching a deletes it and inserts it as id 3, so
        // selectDB returns a, then b.
        db.delete("search_history", "name = ?", new String[]{name});
        db.execSQL("INSERT INTO search_history (name) VALUES (?)", new Object[]{name});
    }

    public void clearData() {
        // A null where clause deletes every row. Later inserts still get new ids, because
        // AUTOINCREMENT does not restart.
        db().delete("search_history", null, null);
    }
}
