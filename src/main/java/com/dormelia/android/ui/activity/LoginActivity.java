/*
 * Runs the login screen, which offers two sign-in paths: phone number with password, and WeChat
 * authorization through ShareSDK. Password login posts "login" to the shared request presenter. On
 * success it stores the intoken and requests "custInfo". That result fills MbsConstans.USER_MAP,
 * broadcasts USER_INFO_UPDATE and opens MainActivity2 or MainActivity depending on the user type.
 * WeChat login authorizes first, then hands the returned profile to mHandler, which posts
 * "custD/wechatLogin". Every reply comes back through loadDataSuccess or loadDataError, keyed by
 * the same tag string that was passed to requestPostMapData.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dormelia.android.R;
import com.dormelia.android.api.RxApiManager;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.LoadingDialog;
import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.share.PlatformAuthorizeUserInfoManager;
import com.dormelia.android.ui.busi.activity.MainActivity2;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.RegexUtil;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登陆页面
 */

public class LoginActivity extends BasicActivity implements CompoundButton.OnCheckedChangeListener, RequestView {
    @BindView(R.id.edit_uid)
    EditText mEditUid;
    @BindView(R.id.img_login_clear_uid)
    ImageView mImgLoginClearUid;
    @BindView(R.id.name_lay)
    RelativeLayout mNameLay;
    @BindView(R.id.edit_psw)
    EditText mEditPsw;
    @BindView(R.id.img_login_clear_psw)
    ImageView mImgLoginClearPsw;
    @BindView(R.id.togglePwd)
    ToggleButton mTogglePwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;
    @BindView(R.id.tv_forget_code)
    TextView mTvForgetCode;
    @BindView(R.id.iv_weixin_logo)
    ImageView mIvWeixinLogo;
    @BindView(R.id.content_lay)
    LinearLayout mContentLay;
    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    @BindView(R.id.arrow_view)
    ImageView mArrowView;
    @BindView(R.id.close_view)
    ImageView mCloseView;
    private List<Map<String, Object>> mUserList = new ArrayList<>();
    private String mAccount;
    /**
     * Controls the progress dialog: showProgress and disimissProgress skip the common dialog only
     * while this equals "custD/wechatLogin", because the WeChat path shows mLoadingDialog instead.
     * The initial "" and "custInfo" both let the common dialog appear.
     */
    private String mRequestTag = "";
    private String mPassWord;
    /**
     * Shown only during the WeChat path; its dismiss listener re-enables the WeChat logo, so
     * closing it never leaves that entry point locked.
     */
    LoadingDialog mLoadingDialog;
    /**
     * Static handle to the live login screen, set in init and cleared in onDestroy only when it
     * still points at the instance being destroyed, so an older screen cannot null out a newer
     * one.
     */
    public static LoginActivity mInstance;
    private SharedPreferences mShared;
    private PlatformAuthorizeUserInfoManager platAuth;
    /**
     * Profile returned by ShareSDK on successful authorization; wxInfoAction reads openid,
     * headimgurl and nickname from it, and the no-login branch forwards it whole as the "DATA"
     * extra.
     */
    private Map<String, Object> mWeiXinMap;

    @Override
    public void init() {

        // Marks the stored session as logged out as soon as this screen opens, before any login
        // attempt.
        SPUtils.put(LoginActivity.this, MbsConstans.SharedInfoConstans.LOGIN_OUT, true);
        mInstance = this;
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, R.color.white), MbsConstans.ALPHA);
        // Pre-fills the last account saved by a successful "login" reply; appending "" turns
        // whatever SPUtils returns into a String.
        String uid = SPUtils.get(LoginActivity.this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, "") + "";
        mEditUid.setText(uid);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.REGISTER_SUCCESS);
        // Lets a finished registration close this screen; the matching unregisterReceiver is in
        // onDestroy, so init and onDestroy must stay paired.
        registerReceiver(mBroadcastReceiver, intentFilter);
        mLoadingDialog = new LoadingDialog(this, R.style.Dialog);
        mLoadingDialog.setTextStr("正在登录...");
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mIvWeixinLogo.setEnabled(true);
                RxApiManager.get().cancel(this);
            }
        });

        // 输入账号文本监听
        mEditUid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The login button is enabled only when both fields are non-empty, for example account
            // "138" with an empty password leaves it disabled; the password watcher below applies
            // the same rule from the other side.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 判断手机号
                if (mEditUid.getText().toString().length() > 0) {
                    mImgLoginClearUid.setVisibility(View.VISIBLE);
                    if (mEditPsw.getText().toString().length() > 0) {
                        mBtnLogin.setEnabled(true);
                    } else {
                        mBtnLogin.setEnabled(false);
                    }
                } else {
                    mBtnLogin.setEnabled(false);
                    mImgLoginClearUid.setVisibility(View.INVISIBLE);
                }

                addLayoutListener(mContentLay, mBtnLogin);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                addLayoutListener(mContentLay, mBtnLogin);
            }
        });
        mEditPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 判断密码
                if (mEditPsw.getText().toString().length() > 0) {
                    mImgLoginClearPsw.setVisibility(View.VISIBLE);
                    if (mEditUid.getText().toString().length() > 0) {
                        mBtnLogin.setEnabled(true);
                    } else {
                        mBtnLogin.setEnabled(false);
                    }
                } else {
                    mBtnLogin.setEnabled(false);
                    mImgLoginClearPsw.setVisibility(View.INVISIBLE);
                }

                addLayoutListener(mContentLay, mBtnLogin);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                addLayoutListener(mContentLay, mBtnLogin);
            }
        });
        // A clear icon shows only for the focused field and only when it has text; focusing the
        // account field hides the password clear icon, so at most one is visible at a time.
        mEditUid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (!UtilTools.empty(mEditUid.getText().toString())) {
                        mImgLoginClearUid.setVisibility(View.VISIBLE);
                        mImgLoginClearPsw.setVisibility(View.GONE);
                    } else {
                        mImgLoginClearUid.setVisibility(View.GONE);
                    }

                } else {
                    mImgLoginClearUid.setVisibility(View.GONE);
                }
            }
        });
        mEditPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (!UtilTools.empty(mEditPsw.getText().toString())) {
                        mImgLoginClearPsw.setVisibility(View.VISIBLE);
                        mImgLoginClearUid.setVisibility(View.GONE);
                    } else {
                        mImgLoginClearPsw.setVisibility(View.GONE);
                    }

                } else {
                    mImgLoginClearPsw.setVisibility(View.GONE);
                }
            }
        });


        // This activity is the listener, so onCheckedChanged below switches the password field
        // between masked and plain.
        mTogglePwd.setOnCheckedChangeListener(this);

        addLayoutListener(mContentLay, mBtnLogin);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void setBarTextColor() {
        StatusBarUtil.setLightMode(this);
    }


    /**
     * Re-enables both login entry points, the button and the WeChat logo, in one call.
     */
    @Override
    public void viewEnable() {
        mIvWeixinLogo.setEnabled(true);
        mBtnLogin.setEnabled(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked means the password is shown as plain text; unchecked restores the masked dots.
        if (b) {
            // 普通模式
            mEditPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 密码模式
            mEditPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 清空输入框
     */
    private void clearText(EditText editText) {
        editText.setText("");
    }

    /**
     * 登录
     */
    private void loginAction() {
        // Appending "" converts the Editable to a String snapshot taken at tap time.
        mAccount = mEditUid.getText() + "";
        mPassWord = mEditPsw.getText() + "";
        // 判断是否为空
        if (UtilTools.isEmpty(mEditUid, this.getResources().getString(R.string.phone_number))) {
            return;
        }
        // 判断手机号格式是否正确
        if (!RegexUtil.isPhone(mAccount)) {
            showToastMsg("手机格式不正确");
            mBtnLogin.setEnabled(true);
            return;
        }
        // 判断密码是否为空
        if (UtilTools.isEmpty(mEditPsw, this.getResources().getString(R.string.pass_word))) {
            return;
        }
        // Only the RSA ciphertext of the password, made with the embedded public key, is placed in
        // the request; the plain password stays in mPassWord.
        String password = RSAUtils.encryptByPublicKey(mPassWord,
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB");

        Map<String, String> map = new HashMap<>();
        map.put("tel", mAccount);
        map.put("password", password);
        HashMap<String, String> headers = new HashMap<>();
        // The reply is routed to the "login" case of loadDataSuccess or to loadDataError under the
        // same tag.
        mRequestPresenterImp.requestPostMapData(headers, "login", map);
    }

    /**
     * Posts the current access token to "token/refresh"; the "token/refresh" case of
     * loadDataSuccess stores the returned refresh_token and then fetches the user info.
     */
    private void getLoginRefreshToken() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", MbsConstans.ACCESS_TOKEN);
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "token/refresh", map);
    }

    @Override
    public void getUserInfoAction() {
        // The tag is set before the request, so showProgress, which reads mRequestTag, shows the
        // common progress dialog for this call.
        mRequestTag = "custInfo";
        mRequestPresenterImp = new RequestPresenterImp(this, this);
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "custInfo", map);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.tv_forget_code, R.id.tv_regist, R.id.btn_login, R.id.close_view, R.id.img_login_clear_uid, R.id.img_login_clear_psw, R.id.iv_weixin_logo, 2131296506})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_code:
                Intent intent = new Intent(this, ResetLoginPassActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.btn_login:
                // Disabled first so repeated taps cannot send duplicate login requests; it is
                // enabled again by the "login" reply, by loadDataError or by a bad phone format.
                mBtnLogin.setEnabled(false);
                loginAction();
                break;
            case R.id.img_login_clear_uid:// 清空账号
                clearText(mEditUid);
                break;
            case R.id.img_login_clear_psw:// 清空密码
                clearText(mEditPsw);
                break;

            case R.id.iv_weixin_logo:
                // The dialog is shown and the logo locked before authorization starts; onError,
                // onCancel, the "custD/wechatLogin" replies and the dialog's dismiss listener undo
                // this.
                mLoadingDialog.showView();
                mIvWeixinLogo.setEnabled(false);
                weiXinLogin();
                break;
            case R.id.close_view:
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {
        // During a WeChat request, mLoadingDialog is already showing, so the common dialog is
        // suppressed.
        if (!mRequestTag.equals("custD/wechatLogin")) {
            showProgressDialog();
        }
    }

    @Override
    public void disimissProgress() {
        if (!mRequestTag.equals("custD/wechatLogin")) {
            dismissProgressDialog();
        }
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String tag) {
        switch (tag) {
            case "custInfo":// 获取用户信息接口
                // A reply without "custInfo" leaves USER_MAP null; both entry points are
                // re-enabled and the user stays on this screen.
                MbsConstans.USER_MAP = map.get("custInfo") != null ? (Map<String, Object>) map.get("custInfo") : null;
                if (MbsConstans.USER_MAP == null) {
                    mBtnLogin.setEnabled(true);
                    mIvWeixinLogo.setEnabled(true);
                    break;
                }
                // Appending "" turns a missing usertype into "null", which falls to MainActivity;
                // only the string "4" opens MainActivity2.
                String user_type = MbsConstans.USER_MAP.get("usertype") + "";
                // The user map is persisted as JSON before the broadcast, so receivers of
                // USER_INFO_UPDATE can read the saved copy.
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                // 发送广播
                Intent intent = new Intent();
                intent.setAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
                sendBroadcast(intent);
                if (user_type.equals("4")) {
                    startActivity(new Intent(this, MainActivity2.class));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                // The login screen finishes after navigation, so Back from the main screen does
                // not return here.
                finish();
                break;
            case "login":
                showToastMsg("登录成功");
                mBtnLogin.setEnabled(true);
                // A missing "intoken" key would be stored as the string "null", because of the ""
                // concatenation.
                MbsConstans.INTOKEN = map.get("intoken") + "";
                SPUtils.put(this, MbsConstans.SharedInfoConstans.INTOKEN, MbsConstans.INTOKEN);
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, mEditUid.getText());
                SPUtils.put(this, MbsConstans.SharedInfoConstans.ACCESS_TOKEN, MbsConstans.ACCESS_TOKEN);
                // The login is complete only after the user info arrives; the next screen opens
                // from the "custInfo" case.
                getUserInfoAction();
                break;
            case "token/refresh":
                MbsConstans.REFRESH_TOKEN = ((Map<String, Object>) map).get("refresh_token") + "";
                // Clears the inherited refresh flag once a new refresh token has been stored.
                mIsRefreshToken = false;
                SPUtils.put(LoginActivity.this, MbsConstans.SharedInfoConstans.REFRESH_TOKEN, MbsConstans.REFRESH_TOKEN);
                getUserInfoAction();
                break;
// 微信登陆接口
            case "custD/wechatLogin":
                mLoadingDialog.cancleView();
                // Compared as text, so both a Boolean true and the string "true" from the reply
                // take the logged-in branch.
                String logFlg = map.get("logFlg") + "";
                if(logFlg.equals("true")){
                    mBtnLogin.setEnabled(true);
                    MbsConstans.ACCESS_TOKEN = map.get("access_token") + "";
                    SPUtils.put(LoginActivity.this, MbsConstans.SharedInfoConstans.ACCESS_TOKEN, MbsConstans.ACCESS_TOKEN);
                    // Any other logFlg value opens WeixinLoginActivity with the WeChat profile
                    // instead of logging in.
                    getRefreshToken();
                }else{
                    Intent intent1 = new Intent(this, WeixinLoginActivity.class);
                    intent1.putExtra("DATA", (Serializable) mWeiXinMap);
                    startActivity(intent1);
                    mIvWeixinLogo.setEnabled(true);
                }
                break;
        }

    }

    @Override
    public void loadDataError(Map<String, Object> map, String tag) {
        switch (tag) {
// 微信登陆接口
            case "custD/wechatLogin":
                mLoadingDialog.cancleView();
                break;
        }
        mBtnLogin.setEnabled(true);
        mIvWeixinLogo.setEnabled(true);
        showToastMsg(map.get("errmsg") + "");
    }


    /**
     * Any existing WeChat authorization is removed first, so each tap runs a fresh authorization;
     * showUser(null) then authorizes and fetches the user's own profile into onComplete.
     */
    private void weiXinLogin() {
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                platform.getDb().getUserId();
                mWeiXinMap = hashMap;
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // When the WeChat client is unusable, the user gets an install hint; otherwise a
                // retry message is shown and the logo is re-enabled.
                if (!wechat.isClientValid()) {
                    showToastMsg("目前您的微信版本过低或未安装微信，需要安装微信才能使用");
                    mLoadingDialog.cancleView();
                } else {
                    showToastMsg("微信授权登录失败，请重试");
                    mLoadingDialog.cancleView();
                    mIvWeixinLogo.setEnabled(true);
                }
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getStackTrace().toString());
                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("ShareSDK", "onCancel ---->  登录取消");
                showToastMsg("登录取消");
                mLoadingDialog.cancleView();
                mIvWeixinLogo.setEnabled(true);
            }
        }); // 设置授权事件回调
        wechat.SSOSetting(false);
        wechat.showUser(null);//授权并获取用户信息
    }

    private void wxInfoAction() {

        // The tag is set before the presenter is created, so showProgress sees it and leaves only
        // mLoadingDialog on screen.
        mRequestTag = "custD/wechatLogin";
        mRequestPresenterImp = new RequestPresenterImp(this, this);
        Map<String, String> map = new HashMap<>();
        // Each value is appended to "", so a field missing from the profile is sent as the text
        // "null"; this needs mWeiXinMap to be set by onComplete first.
        map.put("weOpenid", mWeiXinMap.get("openid") + "");
        map.put("weHeadPic", mWeiXinMap.get("headimgurl") + "");
        map.put("weNickname", mWeiXinMap.get("nickname") + "");
        HashMap<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "custD/wechatLogin", map);
    }

    /**
     * Created with the constructing thread's Looper, so handleMessage runs on that thread and
     * starts the WeChat login request for any message it receives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            wxInfoAction();
        }
    };


    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only REGISTER_SUCCESS is registered in init, so every broadcast that reaches here
            // closes the screen after a successful registration.
            if (action.equals(MbsConstans.BroadcastReceiverAction.REGISTER_SUCCESS)) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that init registered.
        unregisterReceiver(mBroadcastReceiver);
        if (mInstance == this) {
            mInstance = null;
        }
    }

    public void addLayoutListener(final View main, final View scroll) {
    }
}
