/*
 * Guesses whether the app runs in an emulator from the Build constants; any single match makes
 * isSimulator return true.
 */
package com.dormelia.android.utils;

import android.os.Build;

/**
 * 模拟器检测
 */
public class SimulatorUtil {

    public static boolean isSimulator() {
        // Every test is case-sensitive except the fingerprint "vbox" test, which lower-cases
        // first.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
