/*
 * Runs the SMS verification-code step for many flows (phone change, password reset, registration,
 * card binding, quick pay, withdrawal, contract signing, real-name check), chosen by the integer
 * code_type extra. init reads the extras, picks a send endpoint (mCodeUrl) and a check endpoint
 * (mCodeCheck), and stores the fields each flow needs; init itself only starts the 60 s countdown,
 * and a code is requested here only when the re-send link is tapped. Filling every digit box calls
 * checkMsgCode. Every presenter reply returns to loadDataSuccess keyed by endpoint name, which
 * opens the next screen or fires a follow-up request (submitAction, tixianAction, signHtAction,
 * getUserInfoAction). mOpType and the fields set in init are read by every later step, and mData
 * carries values from the send reply into the check request.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.VerifyEditText;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements RequestView so the presenter's replies and errors come back through loadDataSuccess
 * and loadDataError, both keyed by the endpoint name that was requested.
 */
public class CodeMsgActivity extends BasicActivity implements RequestView {

    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.vet_code2)
    VerifyEditText mCodeEdit2;
    @BindView(R.id.tv_wait_time)
    TextView mTvWaitTime;
    @BindView(R.id.tv_reget)
    TextView mTvReget;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    /**
     * Starts as the smsData extra and is replaced by each send-code reply (sendSms,
     * fund/bindFastCode, fund/faseVerifyCode, order/fastPayVerifyCode, sms/withdraw). checkMsgCode
     * reads bindno, fserial or payserial from it, and signHtAction reads billno and the contract
     * numbers from it. The loadDataSuccess parameter of the same name hides this field, so that
     * method writes this.mData.
     */
    private Map<String, Object> mData = new HashMap<>();
    /**
     * Selects the flow in every switch. Cases 0, 1, 2, 4 to 12 are handled; any other value falls
     * to default, which leaves both endpoints empty and sends nothing.
     */
    private  int mOpType=0;
    /**
     * Used only by flow 2, as the type field of the send and check requests and as the smstype
     * extra for the next screen.
     */
    private  String mSmsType="";
    /**
     * Filled from the stored login account, then from USER_MAP telephone if that is empty. A
     * phonenum extra replaces it, and flows 5, 7 and 8 replace it again with their phone extra.
     */
    private  String mPhone="";
    /**
     * Endpoint names double as the method keys that loadDataSuccess switches on, so a new flow
     * needs matching branches there.
     */
    private String mCodeUrl="";
    private  String mCodeCheck="";
    private String mNewPhone="";
    private  String mNewAuthCode="";
    /**
     * Raw number from the extras or from mPhone; setTips overwrites it with the masked form from
     * UtilTools.getPhoneXing.
     */
    private  String mShowPhone="";
    private String mRequestTag="";
    /**
     * Authcode returned by verifySmsCode in flows 1 and 10; submitAction and tixianAction send it
     * on.
     */
    private String mAuthCode="";
    private  String mIdNum="";
    private  String mRegisterAuthCode="";
    private  String mRegisterViewType="";
    /**
     * Third-party sign-up data, set only when viewType is "2" and forwarded to the password screen
     * on success.
     */
    private  Map<String, Object> mWeiXinMap;
    private  String mAccid="";
    private  String mMobno="";
    private  String mOpnbnkid="";
    private  String mOpnbnknm="";
    private String mOpnbnkwdcd="";
    private String mOpnbnkwdnm="";
    private String mWdprovcd="";
    private String mWdprovnm="";
    private String mWdcitycd="";
    private String mWdcitynm="";
    /**
     * Destination code for flows 6, 7 and 9. In loadDataSuccess, 10/20/30/40/50/90/100 pick the
     * screen after card binding and 10/100 after quick pay; flow 9 forwards it as BACK_TYPE.
     */
    private  String mBackType="";
    private String mCAccid="";
    private String mCMoney="";
    private String mMemo="";
    private String mBillno="";
    private String mYqCode="";
    /**
     * Request map for flow 12. The same map goes to both endpoints and is changed in place: retMap
     * fields are merged in after sending, then actiinfo is added before checking.
     */
    private  Map<String, Object> mDataMap;

    /**
     * Closes this screen when the registration-success broadcast arrives, so the code step is not
     * left in the back stack once registration ends on a later screen.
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
    public int getContentView() {
        return R.layout.activity_code_msg;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        //注册监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.REGISTER_SUCCESS);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(mBroadcastReceiver, intentFilter);
        //获取手机号
        mPhone =  ""+SPUtils.get(this, MbsConstans.SharedInfoConstans.LOGIN_ACCOUNT, "");
        if (mPhone == null || mPhone.equals("")) {
            if(null != MbsConstans.USER_MAP && !MbsConstans.USER_MAP.isEmpty()){
                mPhone = ""+MbsConstans.USER_MAP.get("telephone");
            }

        }

        // 60 000 ms total with a tick every 1000 ms, so the wait text counts down once per second
        // from about 60.
        mTimeCount = new TimeCount(60 * 1000, 1000);
        mTitleText.setText(getResources().getString(R.string.msg_code_title));

        //获取传递过来的数据
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // Bundle.getInt returns 0 when code_type is missing, so such a launch runs flow 0.
            mOpType = bundle.getInt("code_type");
            mSmsType = bundle.getString("smstype","");
            mShowPhone = bundle.getString("showPhone");
            // Only an explicit phonenum extra replaces the stored account; without the key mPhone
            // keeps the stored value.
            if(bundle.containsKey("phonenum")){
                mPhone = bundle.getString("phonenum");
            }
            mData = (Map<String, Object>) bundle.get("smsData");
        }
        // Flows 0, 1, 2, 5, 9 and 11 share sendSms/verifySmsCode; 4 and 10 have their own send
        // endpoint but check with verifySmsCode; 6, 7, 8 and 12 use their own endpoint pairs.
        switch (mOpType){
            case 0://更改绑定手机，获取原手机验证码
                mCodeUrl = "sendSms";
                mCodeCheck = "verifySmsCode";
                break;
            case 1://更改手机，获取新手机验证码
                mCodeUrl = "sendSms";
                mCodeCheck = "verifySmsCode";
                if(null != bundle){
                    mNewPhone =  bundle.getString("phone");
                    mNewAuthCode = bundle.getString("authcode");
                }
                break;
            case 2://忘记登录和交易密码/重置交易密码2
                mCodeUrl = "sendSms";
                mCodeCheck = "verifySmsCode";
                //重置密码，显示手机号
                mShowPhone = mPhone;
                break;
            case 4://C/A认证获取短信验证码
                if(null != bundle){
                    mIdNum = bundle.getString("idno");
                }
                mCodeUrl = "sms/ca";
                mCodeCheck = "verifySmsCode";
                break;
            case 5://注册获取短信验证码
                if(null != bundle){
                    mPhone = bundle.getString("phone");
                    mRegisterAuthCode = bundle.getString("authcode");
                    mRegisterViewType  = ""+bundle.getString("viewType");
                    mYqCode =""+bundle.getString("yqcode");
                    // Only viewType "2" carries a serialized DATA map; other types never read it.
                    if(mRegisterViewType.equals("2")){
                        mWeiXinMap = (Map<String, Object>) bundle.getSerializable("DATA");
                    }
                }
                mCodeUrl = "sendSms";
                mCodeCheck = "verifySmsCode";
                break;
            case 6://BindFastcode
                mCodeUrl = "fund/bindFastCode";
                mCodeCheck = "fund/bindFastCard";
                if(null != bundle){
                    mAccid =  bundle.getString("accid");
                    mMobno =  bundle.getString("mobno");
                    mOpnbnkid = bundle.getString("opnbnkid");
                    mOpnbnknm =bundle.getString("opnbnknm");
                    mBackType =bundle.getString("backtype");
                    // The tip shows the card's reserved mobile (mobno), not the login number.
                    mShowPhone = mMobno;
                }
                break;
            case 7://fase
                mCodeUrl = "fund/faseVerifyCode";
                mCodeCheck = "fund/fastPay";
                if(null != bundle){
                    mCAccid =bundle.getString("accid");
                    mCMoney =  bundle.getString("amount");
                    mOpnbnknm =bundle.getString("bankName");
                    mPhone =bundle.getString("phone");
                    mBackType = bundle.getString("TYPE");
                    // Quick pay both sends to and displays the phone extra.
                    mShowPhone = mPhone;
                }
                break;
            case 8://fastPaycode
                mCodeUrl = "order/fastPayVerifyCode";
                mCodeCheck = "order/fastPayVerify";
                if(null != bundle){
                    mCAccid =bundle.getString("accid");
                    mCMoney =  bundle.getString("amount");
                    mMemo =bundle.getString("memo");
                    mBillno =bundle.getString("billno");
                    mPhone =bundle.getString("phone");
                    mShowPhone = bundle.getString("showPhone");
                }
                break;
            case 9://修改/重置交易密码1
                mCodeUrl = "sendSms";
                mCodeCheck = "verifySmsCode";
                // Unlike the other cases, this one reads the bundle without a null check.
                mBackType = bundle.getString("backtype","");
                break;
            case 10://封装提现1
                mCodeUrl = "sms/withdraw";
                mCodeCheck = "verifySmsCode";
                if(null != bundle){
                    mCAccid =bundle.getString("accid");
                    mCMoney =  bundle.getString("amount");
                    mOpnbnknm =bundle.getString("bankName");
                }
                break;
            case 11://电子合同签署
                mCodeUrl = "sendSms";
                mCodeCheck = "verifySmsCode";
                //显示手机号
                mShowPhone = mPhone;
                break;
            case 12://实名认证
                mCodeUrl = "identify/prsn";
                mCodeCheck = "identify/prsnsub";
                if(null != bundle){
                    mDataMap = (Map<String, Object>) bundle.getSerializable("DATA");
                }
                break;
            default:
                break;
        }
        // There is no submit button: entering the last digit triggers checkMsgCode directly.
        mCodeEdit2.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText text, String content) {
                checkMsgCode();
            }
        });
        // Must run after the switch, because several cases set or replace mShowPhone there.
        setTips();

        // Starting the timer disables the re-send link until onFinish re-enables it.
        mTimeCount.start();
        showKeyboard();

    }

    /**
     * 获取个人信息
     */
    @Override
    public void getUserInfoAction() {
        // Posts an empty body to custInfo; the custInfo branch of loadDataSuccess stores the
        // reply. Called only after a successful real-name submission.
        mRequestTag = "custInfo";
        Map<String, Object> data = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(headers, "custInfo", data);
    }

    /**
     * 设置提示文字
     */
    private void setTips(){
        // Colours the tip in two parts: text up to and including the full-width colon in data_col,
        // the masked number after it in limit_buy_border_bg. The literal prefix has ten characters
        // with the colon at index 9, so splitPos is 10 and the number spans from 10 to the end.
        // Because the prefix holds the colon, indexOf finds it first and the else branch is not
        // reached.
        mShowPhone = UtilTools.getPhoneXing(mShowPhone);
        String tip = "验证码已发送至手机："+  mShowPhone;

        int textLength = tip.length();
        int splitPos;
        if (tip.contains("：")) {
            splitPos = tip.indexOf("：") + 1;
        } else {
            splitPos = tip.length();
        }
        SpannableString contentSpan = new SpannableString(tip);
        contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.data_col)),0,splitPos,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.limit_buy_border_bg)), splitPos,textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPhone.setText(contentSpan);
    }

    /**
     * 获取验证码
     */
    private void getMsgCodeAction(){
        // Shows the dialog and clears the digit boxes so a stale code is not resubmitted. Builds
        // the body per mOpType and posts it to mCodeUrl; the reply returns under that name.
        showProgressDialog();
        mCodeEdit2.clear();
        mRequestTag = mCodeUrl;
        Map<String, Object> data = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        switch (mOpType){
            case 0://更改绑定手机，获取原手机验证码
                // Flow 0 sends to the current number; flow 1 sends to the new number taken from
                // the phone extra.
                data.put("tel", mPhone);
                data.put("type", "MOBILMOD");
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 1://更改手机，获取新手机验证码
                data.put("tel", mNewPhone);
                data.put("type", "MOBILMOD");
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 2://忘记登录和交易密码/重置交易密码2
                data.put("tel", mPhone);
                data.put("type", mSmsType);
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 4://C/A认证获取短信验证码
                data.put("idno", mIdNum);
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 5://注册获取短信验证码
                data.put("tel", mPhone);
                data.put("type", "REG");
                // sectoken carries the authcode extra passed in from the previous registration
                // step.
                data.put("sectoken",mRegisterAuthCode);
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 6://BindF
                data.put("opnbnknm",mOpnbnknm);
                data.put("accid",mAccid);
                data.put("opnbnkid",mOpnbnkid);
                // Account holder name and crtno come from the global user map, so this flow needs
                // a logged-in user with USER_MAP loaded.
                data.put("accname",""+MbsConstans.USER_MAP.get("bcustname"));
                data.put("crtno",""+MbsConstans.USER_MAP.get("crtno"));
                data.put("moble",mMobno);
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 7://fase
                data.put("amount",mCMoney);
                data.put("accid",mCAccid);
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 8://fastPaycode
                // The amount string is parsed with Double.parseDouble and divided by 100 through
                // UtilTools.divide before being sent as payamt; a non-numeric amount makes
                // parseDouble throw NumberFormatException.
                data.put("payamt",""+UtilTools.divide(Double.parseDouble(mCMoney),100));
                data.put("accid",mCAccid);
                data.put("billno",mBillno);
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 9://修改/重置交易密码1
                data.put("tel", mPhone);
                data.put("type", "TRDPWDRESET");
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 10://封装提现1
                data.put("tel",mPhone);
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 11://电子合同签署
                data.put("tel", mPhone);
                data.put("type", "CONTRACT");
                mRequestPresenterImp.requestPostMapData(headers, mCodeUrl, data);
                break;
            case 12://实名认证
                // Real-name sending posts the caller's whole map with requestPostMapData2 instead
                // of building a body.
                mRequestPresenterImp.requestPostMapData2(headers, mCodeUrl, mDataMap);
                break;
            default:
        }
    }
    /**
     * 验证验证码
     */
    private void checkMsgCode(){
        // Builds a body starting with smscode, adds flow-specific fields and posts to mCodeCheck;
        // the reply is routed by that name in loadDataSuccess.
        showProgressDialog();
        mRequestTag = mCodeCheck;
        String smsCode = ""+mCodeEdit2.getContent();
        Map<String, Object> data = new HashMap<>();
        data.put("smscode", smsCode);
        Map<String, String> headers = new HashMap<>();

        switch (mOpType){
            case 0://更改绑定手机，获取原手机验证码
                data.put("type", "MOBILMOD");
                data.put("smscode", smsCode);
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 1://更改手机，获取新手机验证码
                data.put("type", "MOBILMOD");
                data.put("smscode", smsCode);
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 2://忘记登录和交易密码/重置交易密码2
                data.put("type", mSmsType);
                data.put("tel", mPhone);
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 5://注册获取短信验证码
                data.put("type", "REG");
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 6://BindF
                // bindno comes from mData, which is the fund/bindFastCode reply once a code has
                // been sent from here.
                data.put("bindno",""+mData.get("bindno"));
                data.put("accid",""+mAccid);
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 7://fase
                // Clearing leaves only the serial from the send reply plus the code, dropping
                // every other field.
                data.clear();
                data.put("fserial",""+mData.get("fserial"));
                data.put("smscode", smsCode);
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 8://fastPaycode
                data.clear();
                data.put("payserial",""+mData.get("payserial"));
                data.put("smscode", smsCode);
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 9://修改/重置交易密码1
                data.put("type", "TRDPWDRESET");
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 10://封装提现1
                data.put("busi", "WITHDRAW");
                data.put("tel",mPhone);
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 11://电子合同签署
                data.put("type", "CONTRACT");
                mRequestPresenterImp.requestPostMapData(headers, mCodeCheck, data);
                break;
            case 12://实名认证
                // The code travels as actiinfo inside the shared map, next to the fields merged
                // from the send reply.
                mDataMap.put("actiinfo",smsCode);
                mRequestPresenterImp.requestPostMapData2(headers, mCodeCheck, mDataMap);
                break;
            default:
        }
    }

    /**
     * 提交修改手机
     */
    private void submitAction(){
        // Runs after flow 1's new-number code is verified; posts the authcode and new phone to
        // modmob as string data, and success logs the user out.
        showProgressDialog();
        mRequestTag = "modmob";
        Map<String, String> data = new HashMap<>();
        data.put("authcode", mAuthCode);
        data.put("tel", mNewPhone);
        Map<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostStringData(headers, "modmob", data);
    }
    /**
     * 提现
     */
    private void tixianAction(){
        // Runs after flow 10's code is verified; posts the amount and the returned authcode to
        // fund/withdraw.
        showProgressDialog();
        mRequestTag = "fund/withdraw";
        Map<String, String> data = new HashMap<>();
        data.put("amount", mCMoney);
        data.put("authcode", mAuthCode);
        Map<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "fund/withdraw", data);
    }
    /**
     * 签署
     */
    private void signHtAction(){
        // Runs after flow 11's code is verified; copies billno and both contract numbers from
        // mData into the sign request.
        showProgressDialog();
        mRequestTag = "contract/sign";
        Map<String, Object> data = new HashMap<>();
        data.put("billno", ""+mData.get("billno"));
        data.put("contractno_xs", ""+mData.get("contractno_xs"));
        data.put("contractno_zl", ""+mData.get("contractno_zl"));
        Map<String, String> headers = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headers, "contract/sign", data);
    }

    @OnClick({R.id.left_back_lay, R.id.back_img, R.id.tv_reget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_reget:
                // The countdown restarts before the request, so the link is disabled even if the
                // send fails.
                mTimeCount.start();
                getMsgCodeAction();
                break;
            default:
                break;
        }
    }

    /**
     * Each tick writes the remaining seconds to the wait text and to the global
     * MbsConstans.CURRENT_TIME and keeps the re-send link disabled in grey. onFinish sets
     * CURRENT_TIME to 0, shows the expired text and enables the link in blue.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕
            mTvWaitTime.setText("验证码已失效，请重新获取");
            MbsConstans.CURRENT_TIME = 0;
            mTvReget.setEnabled(true);
            mTvReget.setTextColor(ContextCompat.getColor(CodeMsgActivity.this, R.color.blue));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            mTvWaitTime.setText("验证码还剩 " + millisUntilFinished / 1000 + " 秒失效");
            // Whole seconds by integer division: 42 800 ms left shows and stores 42.
            MbsConstans.CURRENT_TIME = (int) (millisUntilFinished / 1000);
            mTvReget.setEnabled(false);
            mTvReget.setTextColor(ContextCompat.getColor(CodeMsgActivity.this, R.color.data_col));
        }

    }

    /**
     * Created in init and cancelled in onDestroy.
     */
    private TimeCount mTimeCount;


    /**
     * Shows the keyboard for the focused view, or for the first digit box when nothing has focus.
     * It is posted on the first digit box with a 100 ms delay so it runs after that
     * view is ready.
     */
    private void showKeyboard() {
        mCodeEdit2.getEditTextList().get(0).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs from init, from each send-code success branch and from loadDataError, so
                // the keyboard returns after every reply.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View focused = getCurrentFocus();
                imm.showSoftInput(focused != null ? focused : mCodeEdit2.getEditTextList().get(0), 0);
            }
        }, 100);
    }

    /**
     * Left empty because the request methods open the dialog themselves through
     * showProgressDialog.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> mData, String method) {
        // method is the endpoint name given to the presenter. The parameter mData is the reply;
        // the field with the same name is reached as this.mData.
        switch (method){
            case "verifySmsCode":
                // Shared verifySmsCode replies are told apart only by mOpType.
                switch (mOpType){
                    case 0://更改绑定手机，获取原手机验证码
                        Intent intent0 = new Intent(CodeMsgActivity.this, ChangePhoneActivity.class);
                        // Flow 0 passes the returned authcode to ChangePhoneActivity and does not
                        // finish, so this screen stays under it.
                        intent0.putExtra("authcode", ""+mData.get("authcode"));
                        startActivity(intent0);
                        break;
                    case 1://更改手机，获取新手机验证码
                        mAuthCode = ""+mData.get("authcode");
                        submitAction();
                        break;
                    case 2://忘记登录和交易密码/重置交易密码2
                        Intent intent2 = new Intent(CodeMsgActivity.this, ResetLoginPassButActivity.class);
                        intent2.putExtra("phone", mPhone);
                        intent2.putExtra("authcode", ""+mData.get("authcode"));
                        intent2.putExtra("smstype", mSmsType);
                        startActivity(intent2);
                        break;
                    case 4://C/A认证获取短信验证码
                        Intent intent = new Intent();
                        intent.putExtra("authcode", ""+mData.get("authcode"));
                        // Flow 4 returns to the caller with result code 4 and the authcode extra.
                        setResult(4, intent);
                        finish();
                        break;
                    case 5://注册获取短信验证码
                        Intent intent1 = new Intent(CodeMsgActivity.this, RegesterSetPassActivity.class);
                        intent1.putExtra("authcode", ""+mData.get("authcode"));
                        intent1.putExtra("phone", mPhone);
                        intent1.putExtra("yqcode", mYqCode);
                        intent1.putExtra("showPhone", ""+mData.get("send_tel"));
                        intent1.putExtra("viewType",mRegisterViewType);
                        // Forwards the third-party map only for viewType "2", matching how init
                        // read it.
                        if(mRegisterViewType.equals("2")){
                            intent1.putExtra("DATA", (Serializable) mWeiXinMap);
                        }
                        startActivity(intent1);
                        // Registration closes this screen after starting the password screen.
                        this.finish();
                        break;
                    case 9://修改/重置交易密码1
                        mTimeCount.start();
                        Intent intent9 = new Intent(CodeMsgActivity.this, ModifyOrderPassActivity.class);
                        intent9.putExtra("TYPE","3");
                        intent9.putExtra("BACK_TYPE",mBackType);
                        intent9.putExtra("authcode", ""+mData.get("authcode"));
                        startActivity(intent9);
                        this.finish();
                        break;
                    case 10://封装提现1
                        mAuthCode = ""+mData.get("authcode");
                        tixianAction();
                        break;
                    case 11://电子合同签署
                        signHtAction();
                        break;
                    default:
                }
                break;
            // Phone change ends the session: clears the global user map and all four tokens in
            // memory and in preferences, then sets the logged-out flag.
            case "modmob":
                showToastMsg("修改手机号成功,请重新登录");
                MbsConstans.USER_MAP = null;
                MbsConstans.REFRESH_TOKEN = "";
                MbsConstans.ACCESS_TOKEN = "";
                MbsConstans.INTOKEN = "";
                MbsConstans.TEMP_TOKEN = "";
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.REFRESH_TOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.ACCESS_TOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.INTOKEN);
                SPUtils.remove(this, MbsConstans.SharedInfoConstans.TEMP_TOKEN);
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_OUT, true);

                // Main is brought back or started first so that login opens above it;
                // popAllActivityExceptTwo then trims the stack.
                if (activityManager.ifHasMainActivity()) {
                    backToMainActivity(MainActivity.class, 0);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                startActivity(new Intent(this, LoginActivity.class));
                activityManager.popAllActivityExceptTwo();
                break;
            case "sendSms":
                // Each send-code success stores the reply in the field, restarts the countdown and
                // reopens the keyboard.
                this.mData = mData;
                //开始倒计时
                mTimeCount.start();
                showToastMsg("获取短信验证码成功");
                showKeyboard();
                break;
            case "sms/modtel":
                this.mData = mData;
                //开始倒计时
                mTimeCount.start();
                showToastMsg("获取短信验证码成功");
                showKeyboard();
                break;
            case "sms/forgettrdpwd":
                this.mData = mData;
                //开始倒计时
                mTimeCount.start();
                showToastMsg("获取短信验证码成功");
                showKeyboard();
                break;
            case "fund/bindFastCode":
                // Stores the reply that checkMsgCode reads bindno from, without restarting the
                // countdown.
                this.mData = mData;
                showToastMsg("获取短信验证码成功");
                showKeyboard();
                break;
            case "fund/bindFastCard":
                showToastMsg("添加成功");
                // Picks the screen to return to by back type. 40, 90 and 100 first broadcast
                // UPDATE_BANKLIST so card lists reload, and an unknown code just finishes.
                if(mBackType.equals("10")){
                    backTo(BankCardActivity.class,true);

                }else if(mBackType.equals("20")){
                    backTo(TiXianActivity.class,true);
                }else if(mBackType.equals("30")){
                    backTo(ChongZhiActivity.class,true);
                }else if(mBackType.equals("40")){
                    Intent intent = new Intent();
                    intent.setAction(MbsConstans.BroadcastReceiverAction.UPDATE_BANKLIST);
                    sendBroadcast(intent);

                    backTo(OrderDetailActivity.class,true);
                }else if(mBackType.equals("50")){
                    backTo(TiXianActivity.class,true);
                }else if(mBackType.equals("90")){
                    Intent intent = new Intent();
                    intent.setAction(MbsConstans.BroadcastReceiverAction.UPDATE_BANKLIST);
                    sendBroadcast(intent);
                    backTo(MainActivity.class,true);
                }else if(mBackType.equals("100")){
                    Intent intent = new Intent();
                    intent.setAction(MbsConstans.BroadcastReceiverAction.UPDATE_BANKLIST);
                    sendBroadcast(intent);
                    backTo(ChangeTixianActivity.class, true);
                }else {
                    finish();
                }

                break;
            case "fund/faseVerifyCode":
                showKeyboard();
                this.mData = mData;
                showToastMsg("获取短信验证码成功");
                break;
            case "fund/fastPay":
                // Back types 10 and 100 return to a screen first; whatever the type, the finish
                // screen then opens with type "1" and this screen closes.
                if(mBackType.equals("10")){
                    backTo(PayMoneyChoseWayActivity2.class,true);
                }else if(mBackType.equals("100")){
                    backTo(MainActivity.class,false);
                }
                Intent intent11000 = new Intent(CodeMsgActivity.this, com.dormelia.android.ui.activity.FuKuanFinishActivity.class);
                intent11000.putExtra("type", "1");
                intent11000.putExtra("money",mCMoney);
                intent11000.putExtra("accid", mCAccid);
                intent11000.putExtra("bankName", mOpnbnknm);
                startActivity(intent11000);
                this.finish();
                break;
            case "order/fastPayVerifyCode":
                showKeyboard();
                this.mData = mData;
                showToastMsg("获取短信验证码成功");
                break;
            case "order/fastPayVerify":
                // Opens the payment finish screen, then broadcasts money, order-list and
                // bank-card-pay updates before closing.
                Intent intent11022 = new Intent(CodeMsgActivity.this, com.dormelia.android.ui.activity.FuKuanFinishActivity3.class);
                intent11022.putExtra("type", "0");
                intent11022.putExtra("money", mCMoney);
                startActivity(intent11022);

                Intent intent3 = new Intent();
                intent3.setAction(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE);
                sendBroadcast(intent3);

                Intent intent5 = new Intent();
                intent5.setAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
                sendBroadcast(intent5);
                Intent intent6 = new Intent();
                intent6.setAction(MbsConstans.BroadcastReceiverAction.BANK_CARD_PAY);
                sendBroadcast(intent6);

                this.finish();
                break;
            case "sms/withdraw":
                showKeyboard();
                this.mData = mData;
                showToastMsg("获取短信验证码成功");
                break;
            case "fund/withdraw":
                showToastMsg("提现成功");
                Intent intent222 = new Intent(CodeMsgActivity.this, FuKuanFinishActivity.class);
                intent222.putExtra("type", "2");
                intent222.putExtra("money",mCMoney);
                intent222.putExtra("accid", mCAccid);
                intent222.putExtra("bankName", mOpnbnknm);
                startActivity(intent222);
                finish();
                break;
            case "contract/sign":
                showToastMsg("签署成功");
                Intent intent2 = new Intent(CodeMsgActivity.this, OrderDetailActivity.class);
                // Reads billno from the field, not the sign reply.
                intent2.putExtra("billno", ""+this.mData.get("billno"));
                startActivity(intent2);
                Intent intent13 = new Intent();
                intent13.setAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
                sendBroadcast(intent13);
                this.finish();
                break;
            case "identify/prsn": //短信验证码发送
                showToastMsg("获取短信验证码成功");
                // The reply's retMap must be present for the merge into the shared request map.
                Map<String, String> map = (Map<String, String>) mData.get("retMap");
                // Merges the returned fields (the new serial number) into the caller's map so the
                // later submission carries them.
                mDataMap.putAll(map);
                break;
            case "identify/prsnsub":
                // A successful real-name submission refreshes the profile; the custInfo branch
                // then moves on to the account-finish screen.
                getUserInfoAction();
                break;
            case "custInfo":
                // Replaces the global user map, saves it as JSON under LOGIN_INFO, broadcasts the
                // user-info and open-bank updates, then opens OpenAccountFinishActivity with
                // accountstate.
                MbsConstans.USER_MAP = (Map<String, Object>) mData.get("custInfo");
                String usertype = "" + MbsConstans.USER_MAP.get("usertype");
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));

                Intent intent22 = new Intent();
                intent22.setAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
                sendBroadcast(intent22);

                Intent intent111 = new Intent();
                intent111.setAction(MbsConstans.BroadcastReceiverAction.OPEN_BANK);
                sendBroadcast(intent111);

                String accountState = ""+MbsConstans.USER_MAP.get("accountstate");
                Intent intent1 = new Intent(CodeMsgActivity.this, OpenAccountFinishActivity.class);
                intent1.putExtra("accountstate", accountState);
                startActivity(intent1);

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String method) {
        // Errors also show the keyboard, then shared failure handling shows the message.
        showKeyboard();
        dealFailInfo(map,method);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in init and cancels the timer so no tick touches the
        // views after destruction.
        unregisterReceiver(mBroadcastReceiver);
        mTimeCount.cancel();
    }
}
