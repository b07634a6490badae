/*
 * Shows the registration-success screen titled "注册成功" and sends the user onward from it. Butter
 * Knife binds the views and routes clicks to onViewClicked. The but_checkl button opens
 * IdCardCheckActivity. The back area and the zan_no_rz text both call backToMainActivity. Each
 * branch then finishes this screen.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

/**
 * 注册成功：去实名认证，或暂不认证回到首页
 */
public class RegisterSuccessActivity extends BasicActivity {
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.my_image)
    ImageView mMyImage;
    @BindView(R.id.but_checkl)
    Button mButCheck;
    @BindView(R.id.right_text_tv)
    TextView mRightTextTv;
    @BindView(R.id.right_lay)
    LinearLayout mRightLay;
    @BindView(R.id.zan_no_rz)
    TextView mZanNorztv;

    @Override
    public int getContentView() {
        return R.layout.activity_register_success;
    }

    @Override
    public void init() {
        // Tints the status bar with the app's top-bar colour and alpha, using StatusBarUtil's
        // swipe-back variant.
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText("注册成功");
    }

    @OnClick({R.id.left_back_lay, R.id.but_checkl, R.id.zan_no_rz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // finish() after starting the check screen takes this page off the back stack, so
            // pressing back from IdCardCheckActivity does not return here.
            case R.id.but_checkl:
                startActivity(new Intent(this, IdCardCheckActivity.class));
                finish();
                break;
            // The title-bar back area falls through to the zan_no_rz branch, so leaving by back
            // also calls backToMainActivity and then finishes.
            case R.id.left_back_lay:
            case R.id.zan_no_rz:
                backToMainActivity(MainActivity.class, 0);
                finish();
                break;
        }
    }
}
