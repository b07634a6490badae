/*
 * Fetches an invite code from the server when the screen starts, shows it, copies it to the
 * clipboard on request and opens a two-entry share sheet. Requests go through the inherited
 * presenter, and replies arrive in loadDataSuccess keyed by path. mRequestTag records the last
 * request sent, so that after a token-refresh reply the same request is sent again. The share
 * sheet is built once and reused, and choosing an entry shares a link carrying the custno value
 * from MbsConstans.USER_MAP.
 */
package com.dormelia.android.ui.busi.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.ShareDialog;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.share.MyPlatformActionListener;
import com.dormelia.android.share.ShareUtil;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShareActivity extends BasicActivity implements RequestView, ReLoadingData {
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.copy_tv)
    TextView mCopyTv;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.btn_share)
    Button mBtnShare;

    /**
     * Path of the last request sent, read after a token refresh to know what to resend. It stays
     * empty until getInfoAction runs.
     */
    private String mRequestTag="";
    private ShareDialog mDialog;
    /**
     * A single listener instance is passed to every share call.
     */
    private MyPlatformActionListener mMyPlatformActionListener;
    @Override
    public int getContentView() {
        return R.layout.activity_new_person;
    }

    @Override
    public void init() {
        StatusBarUtil.setTranslucentForImageView(this, MbsConstans.ALPHA, null);
        mMyPlatformActionListener = new MyPlatformActionListener(NewShareActivity.this);
        // The request starts in init, so the code appears only once the reply arrives.
        getInfoAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getInfoAction() {
        // Recorded before sending so the token-refresh branch can resend this request. The body
        // and header maps are both empty.
        mRequestTag = "saleMan/invite";
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(header, "saleMan/invite", map);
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
    public void loadDataSuccess(Map<String, Object> map, String path) {

        // A token/refresh reply stores the new refresh token, clears the inherited refresh flag
        // and resends the request named by mRequestTag. Only saleMan/invite is resent. Any other
        // tag ends there.
        switch (path) {
            case "token/refresh":
                MbsConstans.REFRESH_TOKEN = map.get("refresh-token") + "";
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "saleMan/invite":
                        getInfoAction();
                        break;
                }
                break;
            case "saleMan/invite":
                // String concatenation shows the text "null" when the reply has no invitecode
                // entry.
                mCodeTv.setText(map.get("invitecode") + "");

                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String path) {
        // Errors for every path go to the inherited dealFailInfo.
        dealFailInfo(map, path);
    }

    @Override
    public void reLoadingData() {
        // Reissues the same invite request that init sends.
        getInfoAction();
    }

    @OnClick({R.id.back_img, R.id.copy_tv, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.copy_tv:
                // Copies whatever mCodeTv currently shows, so a tap before the reply arrives
                // copies the layout's initial text.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", mCodeTv.getText()+""));
                showToastMsg("复制成功", 1);
                break;
            case R.id.btn_share:
                showDialog();
                break;
        }
    }
    private void showDialog() {
        // Built only on the first tap; later taps reuse the same dialog and its listeners.
        if (mDialog == null) {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            // Each entry is a map with code, name and image. The selection callback later switches
            // on code.
            map.put("code", "1");
            map.put("name", "微信");
            map.put("image", R.drawable.ssdk_oks_classic_wechat);
            list.add(map);

            map = new HashMap<>();
            map.put("code", "2");
            map.put("name", "朋友圈");
            map.put("image", R.drawable.ssdk_oks_classic_wechatmoments);
            list.add(map);

            mDialog = new ShareDialog(this, true, list);
            mDialog.setSelectBackListener(new SelectBackListener() {
                @Override
                public void onSelectBackListener(Map<String, Object> map, int postion) {
                    // The code picks the share call: "1" uses weXinShare and "2" uses weXinShare2,
                    // both with the same text, title, link and bitmap, and any other code does
                    // nothing. The link ends in custno, or "null" if USER_MAP has no such entry.
                    // The bitmap is decoded again on every selection.
                    String type = map.get("code") + "";
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.test);
                    switch (type) {

                        case "1":
                            ShareUtil.weXinShare(getString(R.string.share_text),
                                    "云行管家", "http://app.example/appser/static/invite/down.html?code="+ MbsConstans.USER_MAP.get("custno"), bitmap, "", mMyPlatformActionListener);
                            break;
                        case "2":
                            ShareUtil.weXinShare2(getString(R.string.share_text),
                                    "云行管家", "http://app.example/appser/static/invite/down.html?code="+ MbsConstans.USER_MAP.get("custno"), bitmap, "", mMyPlatformActionListener);
                            break;
                    }
                }
            });
            mDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the cancel view dismisses the dialog; other clicks reaching this
                    // listener are ignored.
                    if (v.getId() == R.id.tv_cancel) {
                        mDialog.dismiss();
                    }
                }
            });
        }
        // Shown at the bottom on every call, whether the dialog was just built or reused.
        mDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
    }
}
