/*
 * Builds the update dialog's view in onCreateView and keeps references to the title, notes,
 * progress row and both buttons. setUiBeforShow fills them from the values stored by initValue and
 * setOnClickListener. Both setters only store, so they take effect only if called before
 * setUiBeforShow runs. The progress row, bar and text are exposed through getters so the caller
 * can drive download progress once the dialog is up.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dormelia.android.R;

/**
 * Update dialog: title, update notes, a download progress row and cancel/confirm buttons that
 * share one click listener.
 */
public class UpdateDialog extends BaseDialog<UpdateDialog> {

    private TextView mTitleTv;
    private TextView mContentTv;
    private View mProgressLay;
    private ProgressBar mProgressBar;
    private TextView mPrgText;
    private String mTitle;
    private String mContent;
    /**
     * Shared by cancel and confirm, so the listener must tell the clicks apart by view. Null
     * leaves both buttons without a handler.
     */
    private View.OnClickListener mOnClickListener;

    /**
     * Public, and only assigned in onCreateView, so both are null until the view has been created.
     */
    public Button tv_cancel;
    public Button tv_sure;

    public UpdateDialog(Context context, boolean cancel) {
        super(context, cancel);
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        dismissAnim(new ZoomOutExit());
        // Width scale of 0.85. The inflated view gets a white background with 10 dp rounded
        // corners from CornerUtils.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.update_dialog, null);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(10)));
        mTitleTv = (TextView) inflate.findViewById(R.id.tv_title);
        mContentTv = (TextView) inflate.findViewById(R.id.tv_message);
        mProgressLay = inflate.findViewById(R.id.progress_lay);
        mProgressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
        mPrgText = (TextView) inflate.findViewById(R.id.progress_tv);
        tv_cancel = (Button) inflate.findViewById(R.id.cancel);
        tv_sure = (Button) inflate.findViewById(R.id.confirm);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Uses whatever the setters stored. If initValue was never called, both texts are set to
        // null, which a TextView shows as empty.
        tv_cancel.setOnClickListener(mOnClickListener);
        tv_sure.setOnClickListener(mOnClickListener);
        mTitleTv.setText(mTitle);
        mContentTv.setText(mContent);
    }

    public void initValue(String title, String content) {
        this.mTitle = title;
        this.mContent = content;
    }

    /**
     * These getters return null until onCreateView has run.
     */
    public View getProgressLay() {
        return mProgressLay;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public TextView getPrgText() {
        return mPrgText;
    }
}
