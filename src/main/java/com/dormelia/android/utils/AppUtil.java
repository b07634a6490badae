/*
 * Gives app facts through a lazily created singleton that holds the application context, plus a
 * static lookup of the current process name.
 */
package com.dormelia.android.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

/**
 * 应用信息
 */
public class AppUtil {

    private static AppUtil mInstance;
    private Context mContext;

    private AppUtil(Context context) {
        // Keeping the application context means the singleton never holds the Activity it was
        // first asked from.
        mContext = context.getApplicationContext();
    }

    public static AppUtil getInstance(Context context) {
        // Only the first call creates the instance; later calls ignore their context argument.
        if (mInstance == null) {
            mInstance = new AppUtil(context);
        }
        return mInstance;
    }

    /**
     * 当前版本号 versionCode
     */
    public int getAppVersion() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package lookup fails.
            return 0;
        }
    }

    /**
     * 当前进程名，主进程即包名
     */
    public static String getAppProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list skips the search and falls back to the package
        // name.
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // Matches this process's own pid; if no entry matches, the package name below is
                // returned.
                if (info.pid == Process.myPid() && info.processName != null) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
