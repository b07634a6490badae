package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台账户：户名、证件号、资金账号（custInfo）和可用余额（fund）
 */
public class AccountInfoActivity extends BasicActivity implements RequestView, View.OnClickListener {
    private TextView mTitleText;
    private TextView mNameTv;
    private TextView mIdCardTv;
    private TextView mAccountTv;
    private TextView mMoneyTv;

    @Override
    public int getContentView() {
        return R.layout.activity_account_info;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mIdCardTv = (TextView) findViewById(R.id.card_num_tv);
        mAccountTv = (TextView) findViewById(R.id.account_tv);
        mMoneyTv = (TextView) findViewById(R.id.money_tv);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.left_back_lay).setOnClickListener(this);
        mTitleText.setText("平台账户");
        if (MbsConstans.USER_MAP == null) {
            getUserInfoAction();
        } else {
            initUserInfo();
        }
        getMoneyInfoAction();
    }

    private void initUserInfo() {
        mNameTv.setText("" + MbsConstans.USER_MAP.get("bcustname"));
        mIdCardTv.setText(UtilTools.getIDCardXing("" + MbsConstans.USER_MAP.get("crtno")));
        mAccountTv.setText(UtilTools.getShowBankIdCard("" + MbsConstans.USER_MAP.get("bnkeid")));
    }

    private void getMoneyInfoAction() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "fund", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String tag) {
        switch (tag) {
            case "custInfo":
                MbsConstans.USER_MAP = (Map<String, Object>) map.get("custInfo");
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                initUserInfo();
                break;
            case "fund":
                MbsConstans.MONEY_INFO = map;
                mMoneyTv.setText(UtilTools.getRMBMoney("" + map.get("useamt")));
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String tag) {
        dealFailInfo(map, tag);
    }
}
