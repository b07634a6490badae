/*
 * Shows the real-name verification prompt and sends the user on to ID card capture. ButterKnife
 * annotations bind the views. init only tints the status bar and sets the title, and onViewClicked
 * handles the back controls and the check button.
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
 * 实名认证引导页：点击去认证进入身份证识别开户
 */
public class IdCardCheckActivity extends BasicActivity {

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
    @BindView(R.id.my_image)
    ImageView mMyImage;
    @BindView(R.id.but_checkl)
    Button mButCheck;

    @Override
    public int getContentView() {
        return R.layout.activity_idcard_check;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.sm_check));
    }

    /**
     * Only these three ids are wired to this method; the other bound views get no click handling
     * here.
     */
    @OnClick({R.id.back_img, R.id.left_back_lay, R.id.but_checkl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
            // IdCardPicActivity2 is started without finishing this screen, so backing out of it
            // returns here.
            case R.id.but_checkl:
                startActivity(new Intent(this, IdCardPicActivity2.class));
                break;
        }
    }
}
