/*
 * Runs the account-opening application screen: it shows the signed-in user's name, ID number and
 * phone from MbsConstans.USER_MAP, sends and verifies an SMS code, and then submits the
 * application. Requests go through mRequestPresenterImp, and each reply comes back to
 * loadDataSuccess or loadDataError keyed by its action string. The steps therefore chain in a
 * fixed order: verifySmsCode, then info/openAcc with the returned authcode, then custInfo to
 * refresh the user. The last step rewrites the shared USER_MAP, saves it, broadcasts the update
 * and passes the account state to OpenAccountFinishActivity. A 60-second TimeCount locks the
 * send-code link between requests.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.listener.MyClickableSpan;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请开户
 */
public class OpenAccountActivity extends BasicActivity implements RequestView {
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
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.id_kind_tv)
    TextView mIdKindTv;
    @BindView(R.id.card_num_tv)
    TextView mCardNumTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.sms_code_edit)
    EditText mSmsCodeEdit;
    @BindView(R.id.get_sms_tv)
    TextView mGetSmsTv;
    @BindView(R.id.but_next)
    Button mButNext;
    @BindView(R.id.cb_xieyi)
    CheckBox mCbXieyi;
    @BindView(R.id.xieyi_tv)
    TextView mXieyiTv;
    /**
     * Created once in init and started on each send-code tap; onDestroy cancels it.
     */
    private TimeCount mTimeCount;//倒计时工具类
    /**
     * Holds the whole reply of the last successful verifySmsCode call; submitAction reads only its
     * "authcode" entry, so this must be set before the submit request is sent.
     */
    private Map<String, Object> mSmsData = new HashMap<>();//短信验证返回的数据

    @Override
    public void init() {
        //状态栏头部变色
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        initView();
        mTitleText.setText(R.string.kaihu_apply);

        // 60000 ms in total with a tick every 1000 ms, so the send-code link counts down about 60
        // seconds before onFinish re-enables it.
        mTimeCount = new TimeCount(60000, 1000);

        initXieyiView();
    }

    /**
     * 设置页面信息
     */
    private void initView() {
        // "" + value turns a missing entry into the text "null" instead of throwing; the phone
        // shown here is also the number getMsgCodeAction sends.
        mNameTv.setText("" + MbsConstans.USER_MAP.get("bcustname"));
        mCardNumTv.setText("" + MbsConstans.USER_MAP.get("crtno"));
        mPhoneTv.setText("" + MbsConstans.USER_MAP.get("tel"));
        mIdKindTv.setText("身份证");
    }

    /**
     * 获取短信验证码
     */
    private void getMsgCodeAction() {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        // The number is read back from the displayed phone field, not typed by the user, so it is
        // the one loaded from USER_MAP in initView.
        params.put("tel", "" + mPhoneTv.getText());
        // The same "OPEN_ACC" type is sent by checkSmsCpdeAction when the code is verified.
        params.put("type", "OPEN_ACC");
        mRequestPresenterImp.requestPostMapData(headers, "sendSms", params);
    }

    /**
     * 效验短信验证码
     */
    private void checkSmsCpdeAction() {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        params.put("type", "OPEN_ACC");
        params.put("smscode", "" + mSmsCodeEdit.getText());
        // The reply is handled under "verifySmsCode" in loadDataSuccess, which stores it and then
        // calls submitAction.
        mRequestPresenterImp.requestPostMapData(headers, "verifySmsCode", params);
    }

    /**
     * 获取用户数据
     */
    @Override
    public void getUserInfoAction() {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        // Sends no parameters; its reply arrives as "custInfo" and replaces MbsConstans.USER_MAP.
        mRequestPresenterImp.requestPostMapData2(headers, "custInfo", params);
    }

    /**
     * 提交用户申请
     */
    private void submitAction() {
        Map<String, Object> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        // If the verify reply had no "authcode" entry, the concatenation sends the text "null".
        params.put("authcode", "" + mSmsData.get("authcode"));
        mRequestPresenterImp.requestPostMapData(headers, "info/openAcc", params);
    }

    /**
     * 设置协议view的显示效果
     */
    private void initXieyiView() {
        // Each entry holds the page path appended to the server base, the title passed to the web
        // view, and the label shown between 《 》 brackets.
        List<Map<String, String>> xieyiList = new ArrayList<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("url", "static/open_account.html");
        map1.put("title", "用户服务协议");
        map1.put("content", "用户服务协议");
        xieyiList.add(map1);

        Map<String, String> map2 = new HashMap<>();
        map2.put("url", "static/sign_agreement.html");
        map2.put("title", "安心签协议");
        map2.put("content", "安心签协议");
        xieyiList.add(map2);

        // The loop appends each bracketed label to this prefix; with the two entries here the text
        // becomes 我已阅读并同意《用户服务协议》《安心签协议》.
        String spannableString = "我已阅读并同意";
        for (int i = 0; i < xieyiList.size(); i++) {
            Map<String, String> xieyiMap = xieyiList.get(i);
            String content = "" + xieyiMap.get("content");
            if (i == xieyiList.size() - 1) {
                spannableString = spannableString + "《" + content + "》";
            } else {
                spannableString = spannableString + "《" + content + "》";
            }
        }

        // The span offsets below are found by searching this finished string, so every label must
        // be appended before any span is set.
        SpannableString sp = new SpannableString(spannableString);

        //设置高亮
        for (final Map<String, String> xieyiMap : xieyiList) {
            String content = "" + xieyiMap.get("content");
            sp = setClickableSpan(sp, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OpenAccountActivity.this, WebViewActivity.class);
                    intent.putExtra("id", "http://portal.example/appser/" + xieyiMap.get("url"));
                    intent.putExtra("title", "" + xieyiMap.get("title"));
                    startActivity(intent);
                }
            }, spannableString, "《" + content + "》");
        }
        // The movement method set next is what lets the clickable spans receive taps; without it
        // the labels only show the colour.
        mXieyiTv.setText(sp);
        //设置部分文字可点击
        mXieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置字符串的部分内容点击，并响应
     */
    private SpannableString setClickableSpan(SpannableString sp, final View.OnClickListener listener, String spannableString, String content) {
        // The range is the first match of content in the full text: the 7-character prefix puts
        // 《用户服务协议》 at [7, 15) and 《安心签协议》 at [15, 22). SPAN_EXCLUSIVE_EXCLUSIVE keeps the span
        // from growing when text is inserted at its edges.
        sp.setSpan(new MyClickableSpan(ContextCompat.getColor(this, R.color.blue1), listener), spannableString.indexOf(content), spannableString.indexOf(content) + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_open_account;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the views of a destroyed screen.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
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
    public void loadDataSuccess(Map<String, Object> data, String action) {
        // Each case matches the action string passed to a request; replies with any other action
        // are ignored.
        switch (action) {
            case "sendSms"://获取验证码
                showToastMsg("获取验证码成功");
                break;
            case "verifySmsCode"://校验短信验证成功
                mSmsData = data;
                submitAction();
                break;
            case "info/openAcc"://用户申请
                getUserInfoAction();
                break;
            case "custInfo"://获取用户信息
                // The reply's custInfo map replaces the shared user map as a whole and is then
                // saved as JSON under LOGIN_INFO, so the stored login copy matches it.
                MbsConstans.USER_MAP = (Map<String, Object>) data.get("custInfo");
                String usertype = "" + MbsConstans.USER_MAP.get("usertype");
                SPUtils.put(this, MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                //通知用户信息已更新
                Intent intent = new Intent();
                intent.setAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
                // Receivers registered for USER_INFO_UPDATE can reload from the new USER_MAP.
                sendBroadcast(intent);

                Intent intent1 = new Intent(this, OpenAccountFinishActivity.class);
                // The account state from the refreshed user map decides which result
                // OpenAccountFinishActivity shows; this screen then closes, so Back does not
                // return to it.
                intent1.putExtra("accountstate", "" + MbsConstans.USER_MAP.get("accountstate"));
                startActivity(intent1);
                finish();
                break;
        }

    }

    @Override
    public void loadDataError(Map<String, Object> map, String action) {
        // Any failed step re-enables the next button, which was disabled before the verify
        // request, so the user can try again.
        mButNext.setEnabled(true);
        dealFailInfo(map, action);
    }

    @OnClick({R.id.back_img, R.id.left_back_lay, R.id.get_sms_tv, R.id.but_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
            case R.id.back_img:
                finish();
                break;
            case R.id.get_sms_tv:
                // The countdown starts at the tap, before any reply to the send request arrives.
                mTimeCount.start();
                getMsgCodeAction();
                break;
            case R.id.but_next:
                // An empty code or an unchecked agreement returns early with the button left
                // enabled; only a passing form disables it until a reply or an error comes back.
                if (UtilTools.isEmpty(mSmsCodeEdit, "短信验证码")) {
                    mButNext.setEnabled(true);
                    return;
                }
                if (!mCbXieyi.isChecked()) {
                    showToastMsg("请先阅读相关协议");
                    mButNext.setEnabled(true);
                    return;
                }
                mButNext.setEnabled(false);
                checkSmsCpdeAction();
                break;
        }
    }

    /**
     * Each tick disables the send-code link and shows the whole seconds left, so 42300 ms left
     * shows 42秒, and copies that count to the shared MbsConstans.CURRENT_TIME; onFinish resets it
     * to 0 and restores the link.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mGetSmsTv.setText(getResources().getString(R.string.msg_code_again));
            mGetSmsTv.setEnabled(true);
            MbsConstans.CURRENT_TIME = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetSmsTv.setEnabled(false);
            mGetSmsTv.setText(millisUntilFinished / 1000 + "秒");
            MbsConstans.CURRENT_TIME = (int) (millisUntilFinished / 1000);
        }
    }

}
