/*
 * Builds a full-width bottom sheet for entering a money amount, on top of the flyco BaseDialog.
 * onCreateView inflates the layout and caches the amount field, tip text, back icon and buy
 * button. setUiBeforShow then wires those views and applies the stored tip string through
 * setTipText. It also sets slide-in and slide-out animations. Callers supply the buy handler and
 * tip string through setters before the dialog is shown.
 */
package com.dormelia.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.dormelia.android.R;
import com.dormelia.android.utils.UtilTools;

public class MoneyInputDialog extends BaseDialog {

    private Context context;
    private EditText mMoneyEditText;
    private TextView mBuyTipsTv;
    private Button mBuyBut;
    /**
     * Holds "0" until setUiBeforShow copies the field's text into it, and only when a click
     * listener has been set.
     */
    private String mMoney = "0";
    private View.OnClickListener mOnClickListener;
    private String mTipsStr;
    private ImageView mBackImageView;

    public EditText getMoneyEditText() {
        return mMoneyEditText;
    }

    /**
     * onCreateView overwrites this reference with the inflated field, so a value set earlier does
     * not survive view creation.
     */
    public void setMoneyEditText(EditText moneyEditText) {
        mMoneyEditText = moneyEditText;
    }

    public Button getBuyBut() {
        return mBuyBut;
    }

    public void setBuyBut(Button buyBut) {
        mBuyBut = buyBut;
    }

    public String getMoney() {
        return mMoney;
    }

    public void setMoney(String money) {
        mMoney = money;
    }

    public MoneyInputDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MoneyInputDialog(Context context, boolean cancel) {
        super(context, cancel);
        this.context = context;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public String getTipsStr() {
        return mTipsStr;
    }

    public void setTipsStr(String tipsStr) {
        // Only stores the string; setUiBeforShow applies it to the views through setTipText.
        mTipsStr = tipsStr;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(context, R.layout.dialog_money_input, null);
        mMoneyEditText = (EditText) inflate.findViewById(R.id.input_money_edit);
        mBuyTipsTv = (TextView) inflate.findViewById(R.id.buy_tips_tv);
        UtilTools.setMoneyEdit(mMoneyEditText,0D);
        mBackImageView = (ImageView) inflate.findViewById(R.id.back_view);
        mBuyBut = (Button) inflate.findViewById(R.id.buy_but);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The back icon closes the dialog; this relies on onCreateView having already set
        // mBackImageView.
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        if (mOnClickListener!=null){
            // The amount is read from the field as it stands now, before showing, not when the buy
            // button is later pressed.
            mMoney = "" + mMoneyEditText.getText();
            mBuyBut.setOnClickListener(mOnClickListener);
        }
        setTipText(mTipsStr);
         /*设置 弹窗入场动画 和 弹窗离场动画*/
        BaseAnimatorSet bas_in = new SlideBottomEnter();
        bas_in.duration(200);
        BaseAnimatorSet bas_out = new SlideBottomExit();
        bas_out.duration(300);
         /*设置 窗体宽度 弹窗对话款 背景阴影可见 弹窗入场动画 弹窗离场动画 */
        widthScale((float) 1);
        dimEnabled(true).showAnim(bas_in).dismissAnim(bas_out);
    }

    /**
     * 设置tip内容
     *
     * @param s String
     */
    public void setTipText(String s) {
        // The null checks make this a no-op until onCreateView has created the views, so calling
        // it early changes nothing.
        if (mBuyTipsTv != null) {
            mBuyTipsTv.setText(UtilTools.getRMBMoney(s) + "起 ，递增10,000元");
        }
        if (mMoneyEditText != null) {
            mMoneyEditText.setText(UtilTools.getShuziMoney(s));
            // Moving the cursor to the end of the new text lets the user keep typing after the
            // prefilled amount.
            mMoneyEditText.setSelection(mMoneyEditText.getText().length());
        }

    }
}
