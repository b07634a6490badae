/*
 * PopupWindow that inflates the given layout, which must contain tv_bubble, and shows the text
 * there. A transparent background together with outside-touchable and focusable lets a tap
 * outside, or the back key, close it. show places it above or below an anchor view.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormelia.android.R;

/**
 * 气泡提示：用给定布局（含 tv_bubble）显示一段文字，点外面关闭。
 */
public class PopuTipView extends PopupWindow {

    public PopuTipView(Context context, String text, int layoutRes) {
        super(LayoutInflater.from(context).inflate(layoutRes, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) getContentView().findViewById(R.id.tv_bubble);
        textView.setText(text);
        // ColorDrawable(0) is fully transparent, so only the layout's own bubble is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * @param type 1 显示在锚点上方，其他值显示在锚点下方
     */
    public void show(View anchor, int type) {
        if (type == 1) {
            // The popup has no size before it is shown, so it is measured unbounded here to get
            // its natural height.
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int height = getContentView().getMeasuredHeight();
            // The offset moves it from below the anchor to above it. For an anchor 40 px tall and
            // a popup 60 px tall, y is -100, so the popup's bottom sits on the anchor's top.
            showAsDropDown(anchor, 0, -(anchor.getHeight() + height));
        } else {
            showAsDropDown(anchor);
        }
    }
}
