/*
 * Shows a transfer screen. init reads a money string and a serializable map of bank details from
 * the launching intent's extras, then fills the payee, account and bank text views from the map
 * keys accname, accid and opnbnknm. It shows the amount formatted by UtilTools.getMoney with a 元
 * suffix, shows the text UtilTools.digitUppercase returns in a second view, and then colors the
 * numeric part of the amount. Tapping the back image or the back layout finishes the activity.
 */
package com.dormelia.android.ui.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.Map;

public class ZhuanZhangFuKuanActivity extends BasicActivity {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.tv_gongyingshang)
    TextView mTvGongyingshang;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_bankcard)
    TextView mTvBankcard;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_money_big)
    TextView mTvMoneyBig;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;

    /**
     * Both fields stay null when the intent has no extras; init then leaves the bank and amount
     * views with whatever text the layout gives them.
     */
    Map<String, Object> mSetTiXianBank;
    String mMoney;
    @Override
    public int getContentView() {
        return R.layout.activity_zhuan_zhang_fu_kuan;
    }

    @Override
    public void init() {
        // Tints the status bar with the app's top bar color and alpha constant.
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);

        mTitleText.setText("转账");

        Bundle bundle = getIntent().getExtras();
        // Extras are optional, and a missing bundle skips both reads.
        if (bundle != null){
            mMoney = bundle.getString("money");
            // The DATA extra must be a Map at runtime, otherwise this cast throws
            // ClassCastException.
            mSetTiXianBank = (Map<String, Object>)bundle.getSerializable("DATA");
        }

        if (mSetTiXianBank != null && !mSetTiXianBank.isEmpty()){
            // String concatenation shows a missing key as the text null instead of throwing.
            mTvGongyingshang.setText(""+mSetTiXianBank.get("accname"));
            mTvAccount.setText(""+mSetTiXianBank.get("accid"));
            mTvBankcard.setText(""+mSetTiXianBank.get("opnbnknm"));
        }

        // The amount views are filled only when UtilTools.empty reports the money string as not
        // empty.
        if (!UtilTools.empty(mMoney)){
            mTvMoney.setText(""+UtilTools.getMoney(mMoney)+"元");
            mTvMoneyBig.setText(UtilTools.digitUppercase(mMoney));
        }

        // Runs even when no amount was set, and then styles whatever text tv_money already holds.
        setMoneyStyle();


    }

    /**
     * Colors the text before the first 元 in coral. For example, with 12.00元 the index of 元 is 5,
     * so the span covers indices 0 to 5, which are the five characters 12.00.
     */
    private void setMoneyStyle() {
        String string = mTvMoney.getText().toString();
        // Color the amount up to the currency unit, or the whole text if there is none
        int startColor = string.contains("元") ? string.indexOf("元") : string.length();

        SpannableString spBuilder = new SpannableString(string);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the color from spreading to text inserted at either edge;
        // an empty text gives a zero-length span from 0 to 0.
        spBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.coral)), 0, startColor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMoney.setText(spBuilder);
        mTvMoney.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The arrow image and the layout around it both close the screen.
     */
    @OnClick({R.id.back_img, R.id.left_back_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
        }
    }

    /**
     * A ClickableSpan whose click does nothing; updateDrawState only applies ClickableSpan's
     * default drawing.
     */
    private final class TextSpanClick extends ClickableSpan {
        private boolean status;

        public TextSpanClick(boolean status) {
            this.status = status;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }
    }
}
