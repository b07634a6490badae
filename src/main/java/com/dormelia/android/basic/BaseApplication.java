package com.dormelia.android.basic;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; gives code without a screen the application context.
 */
public class BaseApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    public static Context getContext() {
        return mContext;
    }
}
