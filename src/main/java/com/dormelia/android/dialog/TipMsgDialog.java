/*
 * Dialog that bounces in and zooms out, 85% of screen width, on a white card with 10 dp corners.
 * initValue stores the title and message, and setUiBeforShow copies them into the views and gives
 * one click listener to all three buttons. That makes initValue and setOnClickListener calls that
 * must come before show. The buttons and the message view are public, so callers can hide or
 * relabel them and compare ids in the shared listener.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dormelia.android.R;

/**
 * Tip dialog with a title, a message and up to three buttons (cancel, confirm, tv_right) that
 * share one click listener.
 */
public class TipMsgDialog extends BaseDialog<TipMsgDialog> {

    private TextView mTitleTv;
    public TextView mContentTv;
    private String mTitle;
    private String mContent;
    private View.OnClickListener mOnClickListener;

    public TextView tv_cancel;
    public TextView tv_sure;
    public TextView tv_right;

    public TipMsgDialog(Context context, boolean cancel) {
        super(context, cancel);
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public View onCreateView() {
        // Animations and width are set here, before the framework lays the dialog out.
        showAnim(new BounceEnter());
        dismissAnim(new ZoomOutExit());
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.tip_msg_dialog, null);
        // dp2px turns the 10 dp radius into pixels for the current screen density.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(10)));
        mTitleTv = (TextView) inflate.findViewById(R.id.tv_title);
        mContentTv = (TextView) inflate.findViewById(R.id.tv_message);
        tv_cancel = (TextView) inflate.findViewById(R.id.cancel);
        tv_sure = (TextView) inflate.findViewById(R.id.confirm);
        tv_right = (TextView) inflate.findViewById(R.id.tv_right);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_cancel.setOnClickListener(mOnClickListener);
        tv_sure.setOnClickListener(mOnClickListener);
        tv_right.setOnClickListener(mOnClickListener);
        // If initValue was never called, mTitle and mContent are null and the views show empty
        // text.
        mTitleTv.setText(mTitle);
        mContentTv.setText(mContent);
    }

    /**
     * Call this before show, because setUiBeforShow copies the texts into the views.
     */
    public void initValue(String title, Object content) {
        this.mTitle = title;
        // Concatenation accepts any object: a number shows as its digits, and null content becomes
        // the text "null".
        this.mContent = content + "";
    }
}
