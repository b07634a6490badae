/*
 * Shows the outcome of the account-opening request: the "accountstate" extra chooses the message
 * text and icon, and every button on the screen closes it.
 */
package com.dormelia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

/**
 * 开户认证结果
 */
public class OpenAccountFinishActivity extends BasicActivity {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_text_tv)
    TextView mRightTextTv;
    @BindView(R.id.bt_finish)
    Button mBtFinish;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_message)
    TextView mTvMessage;

    /**
     * Stays "" when the intent has no extras, and "" matches no case in init.
     */
    private String accountstate = "";

    @Override
    public int getContentView() {
        return R.layout.activity_openaccount_success;
    }

    @Override
    public void init() {
        //状态栏头部变色
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(R.string.sm_check);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // "" + value turns a missing key into the text "null", which also matches no case
            // below.
            accountstate = bundle.getString("accountstate") + "";
        }

        // "0", "1" and "2" choose the error, approved and pending message with its matching icon;
        // any other value leaves the layout's own text and image.
        switch (accountstate) {
            case "0"://认证异常
                mTvMessage.setText("认证异常，请稍后重试或联系管理员");
                mIvIcon.setImageResource(R.drawable.tip_orange);
                break;
            case "1"://认证通过
                mTvMessage.setText("恭喜您，实名认证通过，已为您开通资金账户！");
                mIvIcon.setImageResource(R.drawable.finish);
                break;
            case "2"://审核中
                mTvMessage.setText("实名认证审核中，请耐心等待审核结果");
                mIvIcon.setImageResource(R.drawable.wait);
                break;
        }

    }

    @OnClick({R.id.back_img, R.id.bt_finish, R.id.left_back_lay})
    public void onViewClicked(View view) {
        // The back controls and the finish button all just close the screen, and nothing is
        // returned to the caller.
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.bt_finish:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
