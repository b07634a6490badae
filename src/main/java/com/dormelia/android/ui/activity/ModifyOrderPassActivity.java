/*
 * Collects a six-digit trade password and submits it as a set, change or reset request, chosen by
 * the TYPE extra. init picks the title, shows the old-password row only for a change, and wires
 * submit to submitAction. submitAction validates the input, RSA-encrypts the passwords with KEY
 * and posts them under a tag for the mode. The presenter answers in loadDataSuccess or
 * loadDataError, and both re-enable the button. A token/refresh reply stores the new token and
 * runs submitAction again.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易密码：TYPE 1 设置(setTrdPwd), 2 修改(modTrdPwd), 3 重置(backTrdPwd, 需要 authcode)
 */
public class ModifyOrderPassActivity extends BasicActivity {

    /**
     * Public key passed to RSAUtils.encryptByPublicKey for every password sent.
     */
    private static final String KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB";

    private EditText mOldPassEdit;
    private EditText mNewPassEdit;
    private EditText mSurePassEdit;
    private Button mSubmitBtn;
    /**
     * Mode read from TYPE: "2" is change, "3" is reset, and anything else (including the default
     * "1") is set.
     */
    private String mType = "1";
    /**
     * Only sent for a reset, as plain text under authcode.
     */
    private String mAuthCode = "";
    private String mRequestTag = "";

    @Override
    public int getContentView() {
        return R.layout.activity_modify_order_pass;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getString("TYPE", "1");
            mAuthCode = bundle.getString("authcode", "");
        }
        TextView titleText = (TextView) findViewById(R.id.title_text);
        mOldPassEdit = (EditText) findViewById(R.id.old_pass_edit);
        mNewPassEdit = (EditText) findViewById(R.id.new_pass_edit);
        mSurePassEdit = (EditText) findViewById(R.id.sure_pass_edit);
        mSubmitBtn = (Button) findViewById(R.id.btn_submit);
        switch (mType) {
            case "2":
                titleText.setText("修改交易密码");
                findViewById(R.id.old_pass_lay).setVisibility(View.VISIBLE);
                break;
            case "3":
                titleText.setText("重置交易密码");
                break;
            default:
                titleText.setText("设置交易密码");
                break;
        }
        findViewById(R.id.left_back_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAction();
            }
        });
    }

    private void submitAction() {
        String oldPass = mOldPassEdit.getText().toString();
        String newPass = mNewPassEdit.getText().toString();
        // The old password is checked only in change mode, the one mode where its row is shown.
        if (mType.equals("2") && oldPass.length() != 6) {
            showToastMsg("请输入6位原交易密码");
            return;
        }
        if (newPass.length() != 6) {
            showToastMsg("请输入6位数字交易密码");
            return;
        }
        // Compared as plain text before anything is encrypted.
        if (!newPass.equals(mSurePassEdit.getText().toString())) {
            showToastMsg("两次输入的密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("trdpwd", RSAUtils.encryptByPublicKey(newPass, KEY));
        // Example: TYPE "2" sends trdpwd and oldtrdpwd, both encrypted, under modTrdPwd; TYPE "3"
        // sends trdpwd plus authcode under backTrdPwd.
        switch (mType) {
            case "2":
                mRequestTag = "modTrdPwd";
                params.put("oldtrdpwd", RSAUtils.encryptByPublicKey(oldPass, KEY));
                break;
            case "3":
                mRequestTag = "backTrdPwd";
                params.put("authcode", mAuthCode);
                break;
            default:
                mRequestTag = "setTrdPwd";
                break;
        }
        // Disabled until loadDataSuccess or loadDataError runs, so one tap cannot send the request
        // twice.
        mSubmitBtn.setEnabled(false);
        Map<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, mRequestTag, params);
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
        mSubmitBtn.setEnabled(true);
        switch (tag) {
            case "setTrdPwd":
            case "modTrdPwd":
            case "backTrdPwd":
                // All three modes show the same message and send TRADE_PASS_UPDATE before this
                // screen closes.
                showToastMsg("交易密码设置成功");
                Intent intent = new Intent();
                intent.setAction(MbsConstans.BroadcastReceiverAction.TRADE_PASS_UPDATE);
                sendBroadcast(intent);
                finish();
                break;
            // After a token refresh the new refresh token is saved and the inherited
            // mIsRefreshToken flag is cleared. submitAction then reruns, re-reading the fields and
            // sending the same request again.
            case "token/refresh":
                MbsConstans.REFRESH_TOKEN = map.get("refresh-token") + "";
                mIsRefreshToken = false;
                submitAction();
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String tag) {
        mSubmitBtn.setEnabled(true);
        dealFailInfo(map, tag);
    }
}
