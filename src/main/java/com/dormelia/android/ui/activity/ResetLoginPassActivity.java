/*
 * First step of resetting the login password. The user enters a phone number, which is validated
 * and then sent to the "sendSms" endpoint with a type chosen from the launching intent's "type"
 * extra. init reads that extra into mSmsType before any click can use it. onViewClicked validates
 * the input and disables the Next button, getMsgCodeAction builds the request, and loadDataSuccess
 * either replays it after a token refresh or, on SMS success, opens CodeMsgActivity with the
 * number, the SMS type and the response. loadDataError re-enables the button and hands the failure
 * to the base class.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dormelia.android.utils.RegexUtil;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <b>类描述：</b>重置登录密码第一步
 */
public class ResetLoginPassActivity extends BasicActivity implements RequestView {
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
    @BindView(R.id.but_next)
    Button mButNext;
    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.phone_clear_view)
    ImageView mPhoneClearView;


    /**
     * Phone number captured on the last Next click; getMsgCodeAction and the success handler both
     * read it, so a request replayed after a token refresh reuses the same number.
     */
    private String mPhone = "";
    //重复请求主体
    private String mRequestTag = "";

    /**
     * "0" selects the forgot-password path (PWDRESET), and any other value, including the ""
     * default, selects PWDMOD; "1" additionally requires the number to match the logged-in user's.
     */
    private String mSmsType = "";

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this,
                ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR),
                MbsConstans.ALPHA);

        mTitleText.setText(this.getResources().getString(R.string.reset_login_pass));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "" default keeps mSmsType non-null, so the later equals calls cannot throw.
            mSmsType = bundle.getString("type", "");
        }
        addMyTextListener(mPhoneEdit, mPhoneClearView);
    }

    /**
     * 获取短信验证码
     */
    private void getMsgCodeAction() {
        // Recording the tag lets loadDataSuccess know which request to reissue when a
        // "token/refresh" success comes back.
        mRequestTag = "sendSms";
        Map<String, String> map = new HashMap<>();
        map.put("tel", mPhone);
        // Example: type "0" sends type=PWDRESET, while "1" or "" sends type=PWDMOD.
        if (mSmsType.equals("0")) { //忘记密码
            map.put("type", "PWDRESET");
        } else {
            map.put("type", "PWDMOD");
        }

        HashMap<String, String> headerMap = new HashMap<>();
        // The presenter answers through loadDataSuccess with requestTag "sendSms", or through
        // loadDataError.
        mRequestPresenterImp.requestPostMapData(headerMap, "sendSms", map);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_reset_login_pass;
    }

    @OnClick({R.id.back_img, R.id.but_next, R.id.left_back_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                this.finish();
                break;
            case R.id.but_next:
                // Appending "" turns the Editable into a plain String.
                mPhone = mPhoneEdit.getText() + "";
                // Checks run in order: empty, then phone format, then (for mSmsType "1") a match
                // against the logged-in user's "tel". The first failure shows a toast and returns
                // with the button still enabled.
                if (UtilTools.isEmpty(mPhoneEdit, "手机号码")) {
                    showToastMsg("手机号码不能为空");
                } else if (RegexUtil.isPhone(mPhone) == false) {
                    showToastMsg("手机号码格式不正确");
                } else {
                    if (mSmsType.equals("1")) {
                        // A missing "tel" entry becomes the string "null", which no number that
                        // passed the format check equals.
                        String tel = MbsConstans.USER_MAP.get("tel") + "";
                        if (!mPhone.equals(tel)) {
                            showToastMsg("请输入当前登录的手机号码");
                            return;
                        }
                    }
                    // Disabled before sending so repeated taps cannot fire several SMS requests;
                    // both the success and error handlers enable it again.
                    mButNext.setEnabled(false);
                    getMsgCodeAction();
                }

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
    public void loadDataSuccess(Map<String, Object> data, String requestTag) {
        switch (requestTag) {
            // Stores the new refresh token, clears the refresh flag, then maps mRequestTag to a
            // replay. Only "sendSms" is replayed; any other tag leaves tag at -1 and nothing is
            // resent, and the button stays disabled until the replayed request finishes.
            case "token/refresh":
                MbsConstans.REFRESH_TOKEN = data.get("refresh-token") + "";
                mIsRefreshToken = false;
                int tag = -1;
                switch (mRequestTag) {
                    case "sendSms":
                        tag = 0;
                        break;
                }
                switch (tag) {
                    case 0: //发送短信验证码
                        getMsgCodeAction();
                        break;
                }
                break;

            case "sendSms":
                mButNext.setEnabled(true);
                showToastMsg("获取验证码成功");
                Intent msgintent = new Intent(this, CodeMsgActivity.class);
                // The smstype extra repeats the type sent to the server, and smsData passes the
                // whole response map. The cast to Serializable requires the map's implementation
                // to be serializable, or it throws here. showPhone is the number as formatted by
                // UtilTools.getPhoneXing.
                msgintent.putExtra("code_type", 2);
                //设置类型
                if (mSmsType.equals("0")) { //忘记密码
                    msgintent.putExtra("smstype", "PWDRESET");
                } else {
                    msgintent.putExtra("smstype", "PWDMOD");
                }
                msgintent.putExtra("smsData", (Serializable) data);
                msgintent.putExtra("phonenum", mPhone + "");
                msgintent.putExtra("showPhone", UtilTools.getPhoneXing(mPhone));
                startActivity(msgintent);
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> data, String error) {
        // Pairs with the disable in onViewClicked, so a failed request lets the user try again.
        mButNext.setEnabled(true);
        dealFailInfo(data, error);
    }
}
