/*
 * Shows the security settings list and routes each row to its screen. The login-password and
 * trade-password rows open their editors directly, with the trade-password mode chosen from
 * USER_MAP. The phone row first asks the server to send an SMS to the current number, and opens
 * CodeMsgActivity only when loadDataSuccess reports the sendSms reply. mPhone is read once from
 * USER_MAP in init and feeds both the SMS request and the code screen.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 安全设置：修改登录密码、更换手机号、交易密码
 */
public class MoreSetActivity extends BasicActivity implements RequestView, View.OnClickListener {
    private TextView mTitleText;
    private TextView mPhoneTv;
    /**
     * Stays "" when USER_MAP is null; a map without "tel" gives the text "null".
     */
    private String mPhone = "";

    @Override
    public int getContentView() {
        return R.layout.activity_more_set;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        mTitleText.setText("安全设置");
        // back_img and left_back_lay both close the screen; the other three rows are the settings
        // entries.
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.left_back_lay).setOnClickListener(this);
        findViewById(R.id.login_pass_lay).setOnClickListener(this);
        findViewById(R.id.change_phone_lay).setOnClickListener(this);
        findViewById(R.id.trade_pass_lay).setOnClickListener(this);
        if (MbsConstans.USER_MAP != null) {
            mPhone = "" + MbsConstans.USER_MAP.get("tel");
            mPhoneTv.setText(mPhone);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.login_pass_lay:
                //修改登录密码
                intent = new Intent(this, ResetLoginPassActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.change_phone_lay:
                //更换手机号：先给原手机号发验证码
                Map<String, String> map = new HashMap<>();
                map.put("tel", mPhone);
                map.put("type", "MOBILMOD");
                mRequestPresenterImp.requestPostMapData(new HashMap<String, String>(), "sendSms", map);
                break;
            case R.id.trade_pass_lay:
                //未设置交易密码时设置，否则修改
                intent = new Intent(this, ModifyOrderPassActivity.class);
                // trdpwdsta "0" or a null USER_MAP gives TYPE "1" (set). Any other value gives
                // TYPE "2" (change), including "null" when the key is missing.
                String trdpwdsta = MbsConstans.USER_MAP == null ? "0" : "" + MbsConstans.USER_MAP.get("trdpwdsta");
                intent.putExtra("TYPE", trdpwdsta.equals("0") ? "1" : "2");
                startActivity(intent);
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
        // Only the sendSms reply is handled, and the whole reply map is forwarded as smsData.
        switch (tag) {
            case "sendSms":
                Intent intent = new Intent(this, CodeMsgActivity.class);
                intent.putExtra("code_type", 0);
                intent.putExtra("phonenum", mPhone);
                intent.putExtra("showPhone", mPhone);
                intent.putExtra("smsData", (Serializable) map);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String tag) {
        // Failures, including the SMS request, go to the shared dealFailInfo.
        dealFailInfo(map, tag);
    }
}
