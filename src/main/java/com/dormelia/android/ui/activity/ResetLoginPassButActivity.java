/*
 * Second step of resetting the login password. The user enters a new password twice; after checks,
 * it is RSA-encrypted and posted either to "backPwd" (smstype "PWDRESET", with the mobile number)
 * or to "resetPwd" (otherwise). init reads authcode, phone and smstype from the intent, marks the
 * window secure and wires two toggles that show or mask each field. onViewClicked disables the
 * confirm button and calls submitAction, which re-enables it on every validation failure.
 * loadDataSuccess replays submitAction after a token refresh, and on either success clears stored
 * tokens, sets the logged-out flag and sends the user to the main and login screens.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.RegexUtil;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class ResetLoginPassButActivity extends BasicActivity implements RequestView {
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
    @BindView(R.id.but_sure)
    Button mButNext;
    @BindView(R.id.new_pass_edit)
    EditText mNewPassEdit;
    @BindView(R.id.new_pass_again_edit)
    EditText mNewPassAgainEdit;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.pass_clear_view)
    ImageView mPassClearView;
    @BindView(R.id.pass2_clear_view)
    ImageView mPass2ClearView;
    @BindView(R.id.togglePwd1)
    ToggleButton mTogglePwd1;
    @BindView(R.id.togglePwd2)
    ToggleButton mTogglePwd2;

    /**
     * mSmsType decides the endpoint: only exactly "PWDRESET" selects backPwd, and mPhone is sent
     * only on that path.
     */
    private String mAuthCode = "";
    private String mPhone = "";
    private String mSmsType = "";
    //重复请求主体
    private String mRequestTag = "";

    @Override
    public void init() {
        //防截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        StatusBarUtil.setColorForSwipeBack(this,
                ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR),
                MbsConstans.ALPHA);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Appending "" turns a missing extra into the string "null" rather than null, so an
            // absent smstype reads as "null" and falls through to resetPwd.
            mAuthCode = bundle.getString("authcode") + "";
            mPhone = bundle.getString("phone") + "";
            mSmsType = bundle.getString("smstype") + "";
        }

        mTitleText.setText(this.getResources().getString(R.string.reset_login_pass));

        // Each toggle changes only its own field, so the two password fields can be revealed
        // independently.
        mTogglePwd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check == true) {
                    //如果按钮可用，则设置文本编辑框为无加密转化、即为 文本可见模式
                    mNewPassEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //如果按钮不可用，则设置文本编辑框为加密转化模式、即为文本 不可见也就是*模式
                    mNewPassEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        mTogglePwd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check == true) {
                    //如果按钮可用，则设置文本编辑框为无加密转化、即为 文本可见模式
                    mNewPassAgainEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //如果按钮不可用，则设置文本编辑框为加密转化模式、即为文本 不可见也就是*模式
                    mNewPassAgainEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        addMyTextListener(mNewPassEdit, mPassClearView);
        addMyTextListener(mNewPassAgainEdit, mPass2ClearView);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_reset_login_pass_but;
    }

    private void submitAction() {
        // The tag is set even when validation fails. It is "resetPwd" for both endpoints, so a
        // token refresh always replays submitAction, which re-reads both fields at that moment.
        mRequestTag = "resetPwd";
        String pass1 = mNewPassEdit.getText() + "";
        String pass2 = mNewPassAgainEdit.getText() + "";
        // Checks run in order: first field empty, second field empty, mismatch, then the
        // letter/digit rule. Each failure re-enables the button because onViewClicked disabled it
        // before calling here.
        if (UtilTools.isEmpty(mNewPassEdit, getString(R.string.pass_word))) {
            mButNext.setEnabled(true);
        } else if (UtilTools.isEmpty(mNewPassAgainEdit, getString(R.string.pass_word))) {
            mButNext.setEnabled(true);
        } else if (!pass1.equals(pass2)) {
            showToastMsg("两次输入密码不一样，请重新输入");
            mButNext.setEnabled(true);
        } else {
            // As used here, isLetterDigit returns 3 for the general new-password tip, 2 when a
            // letter is missing and 1 when a digit is missing; any other value lets the request go
            // out.
            int check = RegexUtil.isLetterDigit(pass1);
            switch (check) {
                case 3:
                    showToastMsg(ResetLoginPassButActivity.this.getResources().getString(R.string.set_new_pass_tip));
                    mButNext.setEnabled(true);
                    break;
                case 2: //必须包含字母
                    showToastMsg(ResetLoginPassButActivity.this.getResources().getString(R.string.must_has_zimu));
                    mButNext.setEnabled(true);
                    break;

                case 1: //必须包含数字
                    mButNext.setEnabled(true);
                    showToastMsg(ResetLoginPassButActivity.this.getResources().getString(R.string.must_has_shuzi));
                    break;
                default:
                    // Only the first password is encrypted, and the ciphertext is sent as
                    // "password" alongside the authcode from the previous step.
                    String sign = RSAUtils.encryptByPublicKey(pass1, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB");
                    HashMap<String, String> headerMap = new HashMap<>();
                    Map<String, String> map = new HashMap<>();
                    map.put("authcode", mAuthCode);
                    map.put("password", sign);
                    // Example: smstype "PWDRESET" posts authcode, password and mobile to backPwd,
                    // while "PWDMOD" posts only authcode and password to resetPwd.
                    if (mSmsType.equals("PWDRESET")) { //忘记登录密码
                        map.put("mobile", mPhone + "");
                        mRequestPresenterImp.requestPostMapData(headerMap, "backPwd", map);
                    } else {
                        mRequestPresenterImp.requestPostMapData(headerMap, "resetPwd", map);
                    }
                    break;
            }

        }
    }

    @OnClick({R.id.back_img, R.id.but_sure, R.id.left_back_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                this.finish();
                break;
            case R.id.but_sure:
                mButNext.setEnabled(false);
                submitAction();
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
            // Only mRequestTag "resetPwd" maps to a replay, and that covers both endpoints because
            // submitAction sets the tag before it chooses one.
            case "token/refresh":
                MbsConstans.REFRESH_TOKEN = data.get("refresh-token") + "";
                mIsRefreshToken = false;
                int tag = -1;
                switch (mRequestTag) {
                    case "resetPwd":
                        tag = 0;
                        break;
                }
                switch (tag) {
                    case 0: //重置密码
                        submitAction();
                        break;
                }
                break;

            // On success, clears the in-memory user map and four tokens and removes their stored
            // copies. It then sets LOGIN_OUT, makes sure a MainActivity exists, starts
            // LoginActivity on top of it, and finally lets activityManager pop the other
            // activities.
            case "backPwd": //找回密码成功
                mButNext.setEnabled(true);
                showToastMsg("找回密码成功");
                MbsConstans.USER_MAP = null;
                MbsConstans.REFRESH_TOKEN = "";
                MbsConstans.ACCESS_TOKEN = "";
                MbsConstans.INTOKEN = "";
                MbsConstans.TEMP_TOKEN = "";
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.REFRESH_TOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.ACCESS_TOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.INTOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.TEMP_TOKEN);
                SPUtils.put(ResetLoginPassButActivity.this, MbsConstans.SharedInfoConstans.LOGIN_OUT, true);
                // An existing MainActivity is returned to instead of starting a second one;
                // otherwise a new one is started, so LoginActivity always has the main screen
                // beneath it.
                if (activityManager.ifHasMainActivity()) {
                    backToMainActivity(MainActivity.class, 0);
                } else {
                    startActivity(new Intent(ResetLoginPassButActivity.this, MainActivity.class));
                }
                startActivity(new Intent(this, LoginActivity.class));
                activityManager.popAllActivityExceptTwo();
                break;

            // Same sequence as the backPwd branch; only the toast text differs.
            case "resetPwd": //重置密码成功
                mButNext.setEnabled(true);
                showToastMsg("重置密码成功");
                MbsConstans.USER_MAP = null;
                MbsConstans.REFRESH_TOKEN = "";
                MbsConstans.ACCESS_TOKEN = "";
                MbsConstans.INTOKEN = "";
                MbsConstans.TEMP_TOKEN = "";

                SPUtils.remove(this, MbsConstans.SharedInfoConstans.REFRESH_TOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.ACCESS_TOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.INTOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.TEMP_TOKEN);
                SPUtils.put(ResetLoginPassButActivity.this, MbsConstans.SharedInfoConstans.LOGIN_OUT, true);
                if (activityManager.ifHasMainActivity()) {
                    backToMainActivity(MainActivity.class, 0);
                } else {
                    startActivity(new Intent(ResetLoginPassButActivity.this, MainActivity.class));
                }
                startActivity(new Intent(this, LoginActivity.class));
                activityManager.popAllActivityExceptTwo();
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> data, String error) {
        // An error from either endpoint re-enables the button so the user can submit again.
        mButNext.setEnabled(true);
        dealFailInfo(data, error);
    }
}
