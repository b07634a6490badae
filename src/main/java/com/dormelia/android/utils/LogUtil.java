/*
 * Writes info-level log lines through android.util.Log, only while the shared isDebug flag is
 * true.
 */
package com.dormelia.android.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    /**
     * Mutable global switch; setting it false stops output from every LogUtil.i call.
     */
    public static boolean isDebug = true;

    public static void i(String tag, Object msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
