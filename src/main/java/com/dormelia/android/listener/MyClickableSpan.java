/*
 * A clickable text span that forwards clicks to an optional View.OnClickListener and draws its
 * text in the given color without an underline.
 */
package com.dormelia.android.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字：指定颜色，无下划线
 */
public class MyClickableSpan extends ClickableSpan {

    private int mColor;
    private View.OnClickListener mOnClickListener;

    public MyClickableSpan(int color, View.OnClickListener onClickListener) {
        mColor = color;
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Runs whenever the span is drawn and replaces the default link color and underline.
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
