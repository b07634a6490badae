/*
 * Shows a bank account in a rounded dialog. onCreateView binds the views, and setUiBeforShow fills
 * the bank and account texts from the map given to initValue, reading the keys "opnbnknm" and
 * "accid". It also attaches the shared listener to both sure and cancel. mNameTv is public and is
 * not filled here, so the caller sets that text itself.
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

import java.util.Map;

/**
 * Shows the account details of a card of kind "D" (top up by transfer) with two buttons that
 * share one click listener.
 */
public class ZZTipMsgDialog extends BaseDialog<ZZTipMsgDialog> {

    private View.OnClickListener mOnClickListener;
    /**
     * Set by initValue. setUiBeforShow dereferences it, so it must be non-null by then.
     */
    private Map<String, Object> mCardMap;
    private TextView mBankTv, mCardTv, mSureTv, mCancelTv;
    public TextView mNameTv;

    public ZZTipMsgDialog(Context context, boolean cancel) {
        super(context, cancel);
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        dismissAnim(new ZoomOutExit());
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_zz_tip_msg, null);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(10)));
        mNameTv = (TextView) inflate.findViewById(R.id.zz_name_tv);
        mBankTv = (TextView) inflate.findViewById(R.id.zz_bank_tv);
        mCardTv = (TextView) inflate.findViewById(R.id.zz_card_tv);
        mSureTv = (TextView) inflate.findViewById(R.id.sure);
        mCancelTv = (TextView) inflate.findViewById(R.id.cancel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mSureTv.setOnClickListener(mOnClickListener);
        mCancelTv.setOnClickListener(mOnClickListener);
        // The "" prefix turns the value into text, so a missing key shows "null" instead of
        // throwing.
        mBankTv.setText("" + mCardMap.get("opnbnknm"));
        mCardTv.setText("" + mCardMap.get("accid"));
    }

    /**
     * Call this before show, because setUiBeforShow copies the card into the text views.
     */
    public void initValue(Map<String, Object> card) {
        this.mCardMap = card;
    }
}
