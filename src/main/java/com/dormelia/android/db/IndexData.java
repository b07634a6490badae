package com.dormelia.android.db;

/**
 * Home-screen data holder that the main screens fetch; it keeps nothing yet.
 */
public class IndexData {
    private static IndexData sInstance;

    public static synchronized IndexData getInstance() {
        if (sInstance == null) {
            sInstance = new IndexData();
        }
        return sInstance;
    }
}
