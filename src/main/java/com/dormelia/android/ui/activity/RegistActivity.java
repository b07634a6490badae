/*
 * Runs the first sign-up step: it checks the phone number, asks the server to send a registration
 * SMS, and on success opens CodeMsgActivity. The click handler validates the input and disables
 * the next button before posting sendSms, and loadDataSuccess and loadDataError both re-enable it.
 * On success the code screen receives the number, the invite code, the server's sectoken and the
 * incoming extras.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.RegexUtil;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册第一步：手机号和邀请码，发送注册短信后进入验证码页面（code_type 5）。
 * Extras viewType ("2" = WeChat binding) and DATA (the WeChat user map) are passed on unchanged.
 */
public class RegistActivity extends BasicActivity implements View.OnClickListener {

    private EditText mPhoneEdit;
    private EditText mYqCodeEdit;
    private Button mButNext;
    /**
     * Captured at click time, so the code screen gets the number that was sent even if the field
     * is edited during the request.
     */
    private String mPhone = "";

    @Override
    public int getContentView() {
        return R.layout.activity_regist;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        ((TextView) findViewById(R.id.title_text)).setText("注册");
        mPhoneEdit = (EditText) findViewById(R.id.phone_edit);
        mYqCodeEdit = (EditText) findViewById(R.id.yqcode_edit);
        mButNext = (Button) findViewById(R.id.but_next);
        mButNext.setOnClickListener(this);
        findViewById(R.id.left_back_lay).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.but_next:
                mPhone = mPhoneEdit.getText() + "";
                // Returns before any request when UtilTools.isEmpty reports the field empty.
                if (UtilTools.isEmpty(mPhoneEdit, "手机号码")) {
                    return;
                }
                if (!RegexUtil.isPhone(mPhone)) {
                    showToastMsg("手机号码格式不正确");
                    return;
                }
                // Disabled so one tap sends one SMS request; either callback re-enables it.
                mButNext.setEnabled(false);
                Map<String, String> map = new HashMap<>();
                map.put("tel", mPhone);
                map.put("type", "REG");
                mRequestPresenterImp.requestPostMapData(new HashMap<String, String>(), "sendSms", map);
                break;
        }
    }

    @Override
    public void loadDataSuccess(Map<String, Object> data, String requestTag) {
        mButNext.setEnabled(true);
        Intent intent = new Intent(this, CodeMsgActivity.class);
        intent.putExtra("code_type", 5);
        intent.putExtra("phone", mPhone);
        // A reply without sectoken gives the text "null".
        intent.putExtra("authcode", "" + data.get("sectoken"));
        // The invite code is read now, not at click time, and may be empty.
        intent.putExtra("yqcode", mYqCodeEdit.getText() + "");
        // Passed through even when absent, in which case the code screen receives null for both
        // viewType and DATA.
        intent.putExtra("viewType", getIntent().getStringExtra("viewType"));
        intent.putExtra("DATA", getIntent().getSerializableExtra("DATA"));
        intent.putExtra("showPhone", mPhone);
        intent.putExtra("smsData", (Serializable) data);
        startActivity(intent);
    }

    @Override
    public void loadDataError(Map<String, Object> data, String requestTag) {
        mButNext.setEnabled(true);
        dealFailInfo(data, requestTag);
    }
}
