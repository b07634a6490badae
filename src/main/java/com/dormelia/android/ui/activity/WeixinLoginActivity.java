/*
 * Asks for a phone number during WeChat login and checks it with the server before sending the
 * user on. onClick validates the number and disables the next button. It then posts the number to
 * MethodUrl.wxCheckPhone. Either loadDataSuccess or loadDataError re-enables the button. On
 * success, "isReg" picks the password-binding or the registration screen. The chosen screen
 * receives the typed number and the unchanged DATA extra. mPhone carries the number from the tap
 * to the reply.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dormelia.android.R;
import com.dormelia.android.api.MethodUrl;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.RegexUtil;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录绑定手机号：检查手机号后，已注册的进入输入登录密码绑定页面，未注册的进入注册页面，DATA（微信用户信息）原样传递
 */
public class WeixinLoginActivity extends BasicActivity implements View.OnClickListener {

    private EditText mPhoneEdit;
    private Button mButNext;
    /**
     * Written on every next tap and read in loadDataSuccess. Because the button stays disabled
     * while a check is running, this is the number that was sent.
     */
    private String mPhone = "";

    @Override
    public int getContentView() {
        return R.layout.activity_weixin_login;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        ((TextView) findViewById(R.id.title_text)).setText(getResources().getString(R.string.weixin_login));
        mPhoneEdit = (EditText) findViewById(R.id.phone_edit);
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
                // Appending "" turns the Editable into a String.
                mPhone = mPhoneEdit.getText() + "";
                if (UtilTools.isEmpty(mPhoneEdit, "手机号码")) {
                    return;
                }
                if (!RegexUtil.isPhone(mPhone)) {
                    showToastMsg("手机号码格式不正确");
                    return;
                }
                // The button stays disabled until loadDataSuccess or loadDataError re-enables it,
                // so only one check runs at a time.
                mButNext.setEnabled(false);
                Map<String, String> map = new HashMap<>();
                map.put("tel", mPhone);
                // The header map is empty, and the body carries only "tel".
                mRequestPresenterImp.requestPostMapData(new HashMap<String, String>(), MethodUrl.wxCheckPhone, map);
                break;
        }
    }

    @Override
    public void loadDataSuccess(Map<String, Object> data, String requestTag) {
        mButNext.setEnabled(true);
        // 已注册的手机号输入登录密码绑定，未注册的先注册（viewType 2 为微信登录时候的绑定手机号）
        Intent intent = new Intent(this, "1".equals(data.get("isReg") + "") ? WeixinLoginPassActivity.class : RegistActivity.class);
        intent.putExtra("viewType", "2");
        // DATA is forwarded exactly as this screen received it, so it is null here too if the
        // caller sent none.
        intent.putExtra("DATA", getIntent().getSerializableExtra("DATA"));
        intent.putExtra("phone", mPhone);
        startActivity(intent);
    }

    @Override
    public void loadDataError(Map<String, Object> data, String requestTag) {
        mButNext.setEnabled(true);
        // This screen sends only one kind of request, so requestTag is passed on without being
        // checked.
        dealFailInfo(data, requestTag);
    }
}
