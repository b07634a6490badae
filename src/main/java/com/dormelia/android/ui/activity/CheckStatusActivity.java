/*
 * Shows a read-only status page: one of two fixed states chosen by the TYPE extra, plus the user's
 * name and id number from MbsConstans.USER_MAP. init reads the extra, then initView fills the
 * views once. The activity sends no requests, so its RequestView callbacks do nothing.
 */
package com.dormelia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.Map;

public class CheckStatusActivity extends BasicActivity implements RequestView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.icon_view)
    ImageView mIconView;
    @BindView(R.id.text_tv)
    TextView mTextTv;
    @BindView(R.id.right_icon_view)
    ImageView mRightIconView;


    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.card_num_tv)
    TextView mCardNumTv;

    /**
     * Stays "" when the activity starts without extras, which selects the account-opened branch in
     * initView.
     */
    private String mType = "";

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getString("TYPE");
        }

        initView();


    }

    private void initView() {

        // Only TYPE "1" shows the verification state; any other value, including the default "",
        // shows the account-opened state with its own title and icons.
        if (mType.equals("1")) {
            mTitleText.setText(getResources().getString(R.string.check_info));
            mTextTv.setText("实名认证已认证");

            mRightIconView.setImageResource(R.drawable.check_right_icon);
            mIconView.setImageResource(R.drawable.has_check_icon);
        } else {
            mTextTv.setText("资金账户已开户");
            mRightIconView.setImageResource(R.drawable.kaihu_right_icon);
            mTitleText.setText(getResources().getString(R.string.kaihu_info));
            mIconView.setImageResource(R.drawable.has_kh_icon);

        }

        mNameTv.setText("" + MbsConstans.USER_MAP.get("bcustname"));
        // The crtno value passes through UtilTools.getIDCardXing before display instead of being
        // shown as stored.
        mCardNumTv.setText(UtilTools.getIDCardXing("" + MbsConstans.USER_MAP.get("crtno")));

    }

    @OnClick({R.id.back_img, R.id.left_back_lay})
    public void onViewClicked(View view) {
        // Both back controls just close the screen.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.left_back_lay:
                finish();
                break;
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_idcard_status;
    }

    /**
     * No request is ever sent here, so the progress and result callbacks are left empty.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {

    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String s) {

    }

    @Override
    public void loadDataError(Map<String, Object> map, String s) {

    }
}
