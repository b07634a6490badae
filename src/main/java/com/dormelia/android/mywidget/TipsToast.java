package com.dormelia.android.mywidget;

import android.widget.Toast;

import com.dormelia.android.basic.BaseApplication;

/**
 * A short toast from anywhere, shown with the application context.
 */
public class TipsToast {

    public static void showToastMsg(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
