/*
 * Share screen that sends a registration link through the WeChat and QQ helpers in ShareUtil. The
 * link is built from the "clno" entry of MbsConstans.USER_MAP. getContentView and init override
 * BasicActivity hooks. Views are filled through @BindView and clicks reach onViewClicked through
 * @OnClick, both handled by SharedRegistActivity_ViewBinding.
 */
package com.dormelia.android.ui.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.share.MyPlatformActionListener;
import com.dormelia.android.share.ShareUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

public class SharedRegistActivity extends BasicActivity {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.iv_shared_code)
    ImageView mIvSharedCode;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.iv_shared_weixin)
    LinearLayout mIvSharedWeixin;
    @BindView(R.id.iv_shared_qq)
    LinearLayout mIvSharedQq;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;

    /**
     * Created once in init and passed to both share calls to receive the share's outcome. It is
     * null until init has run.
     */
    private MyPlatformActionListener mMyPlatformActionListener;

    @Override
    public int getContentView() {
        return R.layout.activity_shared_regist;
    }



    @Override
    public void init() {
        // Makes the navigation bar translucent and tints the status bar with
        // MbsConstans.TOP_BAR_COLOR at MbsConstans.ALPHA.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this,
                MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);

        mTitleText.setText("分享注册");
        mMyPlatformActionListener = new MyPlatformActionListener(this);
        UtilTools.getScreenWidth(this);
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    }

    @OnClick({R.id.back_img, R.id.iv_shared_weixin, R.id.iv_shared_qq, R.id.left_back_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.iv_shared_weixin:
                // The link ends with USER_MAP's "clno" value. If that entry is missing, string
                // concatenation appends the text "null". Title, text and link are the same for
                // both share helpers.
                ShareUtil.weXinShare("业务员注册", "注册", "http://share.example/" +
                        MbsConstans.USER_MAP.get("clno"), null, "", mMyPlatformActionListener);
                break;
            case R.id.iv_shared_qq:
                ShareUtil.qqShare("业务员注册", "注册", "http://share.example/" +
                        MbsConstans.USER_MAP.get("clno"), "", mMyPlatformActionListener);
                break;
            case R.id.left_back_lay:
                finish();
                break;
        }
    }


}
