/*
 * A loading dialog with the given theme. showView and cancleView just show and dismiss it.
 */
package com.dormelia.android.mywidget;

import android.app.Dialog;
import android.content.Context;

import com.dormelia.android.R;

/**
 * 备注：加载中的弹窗
 */
public class LoadingWindow extends Dialog {

    public LoadingWindow(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.loading_window);
        // Outside touches do not close it. The back key still can, since cancelable keeps the
        // Dialog default.
        setCanceledOnTouchOutside(false);
    }

    public void showView() {
        show();
    }

    public void cancleView() {
        dismiss();
    }
}
