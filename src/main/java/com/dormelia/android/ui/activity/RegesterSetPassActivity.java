/*
 * Screen where a new user sets and confirms a login password, then registers with the server. init
 * copies the phone, auth code and invite code from the intent extras. It also wires the two
 * show/hide toggles and listens for the registration-success broadcast. Tapping confirm disables
 * the button and runs registerAction, which validates both entries, encrypts the password and
 * posts a "register" request. The presenter answers through loadDataSuccess or loadDataError; on
 * success the token is saved, the success broadcast is sent, RegisterSuccessActivity opens and
 * this screen closes.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.RegexUtil;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class RegesterSetPassActivity extends BasicActivity implements RequestView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.but_sure)
    Button mButNext;
    @BindView(R.id.new_pass_edit)
    EditText mNewPassEdit;
    @BindView(R.id.new_pass_again_edit)
    EditText mNewPassAgainEdit;
    @BindView(R.id.togglePwd1)
    ToggleButton mTogglePwd1;
    @BindView(R.id.togglePwd2)
    ToggleButton mTogglePwd2;
    @BindView(R.id.pass_clear_view)
    ImageView mPassClearView;
    @BindView(R.id.pass2_clear_view)
    ImageView mPass2ClearView;
    /**
     * These fields are copied from the intent extras in init; they keep their empty defaults when
     * the intent carries no extras bundle.
     */
    private String mPhone = "";
    private String mShowPhone = "";
    private String mAuthCode = "";
    private String mKind = "";
    private String mViewType = "";

    private String mYqCode = ""; //邀请码
    /**
     * Set only when viewType is "2"; otherwise it stays null.
     */
    private Map<String, Object> mWeiXinMap;

    /**
     * Closes this screen when the registration-success action arrives; loadDataSuccess sends that
     * same action, so this also fires for the activity's own broadcast.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(MbsConstans.BroadcastReceiverAction.REGISTER_SUCCESS)) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up the @OnClick handler through
        // RegesterSetPassActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText("设置登录密码");
        //注册广播接收者
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(MbsConstans.BroadcastReceiverAction.REGISTER_SUCCESS);
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay matched.
        registerReceiver(mBroadcastReceiver, mIntentFilter);

        //获取传递数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPhone = bundle.getString("phone");
            mAuthCode = bundle.getString("authcode");
            mKind = bundle.getString("kind");
            mShowPhone = bundle.getString("showPhone");  //用于展示
            // Prefixing "" turns a missing key into the text "null" rather than a null reference,
            // so the equals check below cannot throw.
            mViewType = "" + bundle.getString("viewType"); //用于区分是微信登录时候的绑定手机号
            mYqCode = "" + bundle.getString("yqcode");
            if (mViewType.equals("2")) { //微信
                // The unchecked cast assumes the sender stored a Map under key "DATA".
                mWeiXinMap = (Map<String, Object>) bundle.getSerializable("DATA"); //微信用户相关信息
            }
        }
        // Checked shows the password as plain text and unchecked masks it again; the second toggle
        // does the same for the confirmation field.
        mTogglePwd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示为普通文本
                    mNewPassEdit.setTransformationMethod( HideReturnsTransformationMethod.getInstance() );

                } else {
                 mNewPassEdit.setTransformationMethod( PasswordTransformationMethod.getInstance() );
                }
            }
        });
        mTogglePwd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示为普通文本
                    mNewPassAgainEdit.setTransformationMethod( HideReturnsTransformationMethod.getInstance() );

                } else {
                    mNewPassAgainEdit.setTransformationMethod( PasswordTransformationMethod.getInstance() );
                }
            }
        });
        // Puts the cursor in the first password field so the user can start typing at once.
        mNewPassEdit.requestFocus();
        mNewPassEdit.performClick();
        //密码
        addMyTextListener(mNewPassEdit, mPassClearView);
        //确认密码
        addMyTextListener(mNewPassAgainEdit, mPass2ClearView);
    }

    /**
     * Checks the two entries and then sends the registration request. onViewClicked disabled the
     * confirm button before calling this method, so every early return re-enables it to allow a
     * retry.
     */
    private void registerAction() {
        // Appending "" converts the Editable into a String for the equals comparison below.
        String pass_word = mNewPassEdit.getText() + "";
        String pass_again = mNewPassAgainEdit.getText() + "";

        //两次密码都不为空
        if (UtilTools.isEmpty(mNewPassEdit, this.getString(R.string.pass_word))) {
            mButNext.setEnabled(true);
            return;
        }
        if (UtilTools.isEmpty(mNewPassAgainEdit, this.getString(R.string.pass_word))) {
            mButNext.setEnabled(true);
            return;
        }
        //两次密码一致
        if (!pass_word.equals(pass_again)) {
            showToastMsg("两次输入密码不一样，请重新输入");
            mButNext.setEnabled(true);
            return;
        }

        //是否由字符和数字组成并且必须有数字
        int validRet = RegexUtil.isLetterDigit(pass_word);
        // isLetterDigit returns 0 for an accepted password and 1 to 3 for the listed rejections;
        // any other value matches no case and falls through to the request, just like 0.
        switch (validRet) {
            case 0: //正确的密码
                mButNext.setEnabled(true);
                break;
            case 1: //必须有数字
                showToastMsg(getResources().getString(R.string.must_has_shuzi));
                mButNext.setEnabled(true);
                return;
            case 2: //必须有字母
                showToastMsg(getResources().getString(R.string.must_has_zimu));
                mButNext.setEnabled(true);
                return;
            case 3:
                showToastMsg(getResources().getString(R.string.set_new_pass_tip));
                mButNext.setEnabled(true);
                return;
        }

        Map<String, String> params = new HashMap<>();
        //加密后的密码
        String decodeText = RSAUtils.encryptByPublicKey(pass_word,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB");
        params.put("custkind", "0"); //1企业 0 个人
        params.put("tel", mPhone); //手机号
        params.put("authcode", mAuthCode); //验证码
        params.put("password", decodeText); //密码
        params.put("invitecode", mYqCode); //邀请码

        // map is sent empty; the name "register" is the tag that loadDataSuccess switches on.
        Map<String, String> map = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(map, "register", params);
    }

    @Override
    public void getUserInfoAction() {
        mRequestPresenterImp = new RequestPresenterImp(this, this);
        Map<String, String> params = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        mRequestPresenterImp.requestGetData(map, "custInfo", params);
    }

    @OnClick({R.id.left_back_lay, R.id.back_img, R.id.but_sure})
    public void onViewClicked(View view) {
        // Both back controls simply close the screen. Confirm is disabled first so that a second
        // tap cannot start another registration while this one is being checked or sent.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.but_sure:
                mButNext.setEnabled(false);
                registerAction();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_setting_code;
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
    public void loadDataSuccess(Map<String, Object> map, String url) {
        // Dispatches on the request tag that was given to the presenter.
        switch (url) {
            case "register":
                mButNext.setEnabled(true);
                showToastMsg("注册成功");
                // Saves the phone as the login account and the returned intoken both in the shared
                // constant and in preferences; a missing intoken is stored as the text "null".
                SPUtils.put(RegesterSetPassActivity.this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, mPhone);
                mButNext.setEnabled(true);
                MbsConstans.INTOKEN = "" + map.get("intoken");
                SPUtils.put(this, MbsConstans.SharedInfoConstans.INTOKEN, MbsConstans.INTOKEN);
                Intent intent = new Intent();
                intent.setAction(MbsConstans.BroadcastReceiverAction.REGISTER_SUCCESS);
                // Tells every listening screen, including this activity's own receiver, that
                // registration finished.
                sendBroadcast(intent);

                Intent intent1 = new Intent(this, RegisterSuccessActivity.class);
                intent1.putExtra("type", "0");
                startActivity(intent1);
                finish();
                break;
            case "custInfo":
                // Replaces the shared user map with the server's custInfo entry and saves it as
                // JSON under LOGIN_INFO.
                MbsConstans.USER_MAP = (Map<String, Object>) map.get("custInfo");
                String userType = "" + MbsConstans.USER_MAP.get("usertype");
                //保存当前的用户信息
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String url) {
        // Any failed request re-enables confirm before the shared failure handling runs.
        mButNext.setEnabled(true);
        dealFailInfo(map, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in init.
        unregisterReceiver(mBroadcastReceiver);
    }
}
