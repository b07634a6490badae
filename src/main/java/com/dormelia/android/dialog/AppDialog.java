/*
 * Shows a two-button message dialog that bounces in, zooms out, takes 85% of the screen width and
 * has a white background with rounded corners. Before showing it, the caller sets the message with
 * initValue and one click listener for both buttons. setUiBeforShow then binds them to the views
 * found in onCreateView.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dormelia.android.R;

public class AppDialog extends BaseDialog<AppDialog> {

    private TextView mContentTv;
    private String mContent;
    private View.OnClickListener mOnClickListener;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * The same listener handles both cancel and confirm, so it must tell them apart by the clicked
     * view.
     */
    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Public so the caller's listener can compare the clicked view against them.
     */
    public Button tv_cancel;
    public Button tv_sure;

    public AppDialog(Context context) {
        super(context);
    }


    public AppDialog(Context context, boolean cancel) {
        super(context, cancel);
    }

    @Override
    public View onCreateView() {
        BounceEnter mBasIn = new BounceEnter();
        ZoomOutExit mBasOut = new ZoomOutExit();
        showAnim(mBasIn);
        dismissAnim(mBasOut);
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.app_dialog, null);
        // The 10 dp corner radius is converted to pixels for the drawable.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(10)));
        tv_cancel = (Button) inflate.findViewById(R.id.cancel);
        tv_sure = (Button) inflate.findViewById(R.id.confirm);
        mContentTv = (TextView) inflate.findViewById(R.id.tv_message);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_cancel.setOnClickListener(mOnClickListener);
        tv_sure.setOnClickListener(mOnClickListener);
        mContentTv.setText(mContent);
    }

    /**
     * Only stores the text; it reaches the view when setUiBeforShow runs.
     */
    public void initValue(String content) {
        this.mContent = content;
    }
}
