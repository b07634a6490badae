/*
 * Shows a contract's details for signing and starts SMS confirmation for it. On start it reads a
 * "DATA" map from the intent extras and posts its billno to "contract/detail". It then fills the
 * text views and a vertical contract list from the returned "detail" map. Tapping submit posts
 * "sendSms" for the user's phone, and on success opens CodeMsgActivity with the reply plus the
 * billno and two contract numbers. Each request stores its name in mRequestTag so that a
 * "token/refresh" reply can send it again. An ORDERLIST_UPDATE broadcast, registered in init and
 * unregistered in onDestroy, closes the screen.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.listener.MyClickableSpan;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.ui.adapter.HetongAdapter;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同签署页面
 */

public class SignHtActivity extends BasicActivity implements RequestView, ReLoadingData {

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
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.page_view)
    PageView mPageView;
    @BindView(R.id.htbh_tv)
    TextView mHtbhTv;
    @BindView(R.id.stf_tv)
    TextView mStfTv;
    @BindView(R.id.yyf_tv)
    TextView mYyfTv;
    @BindView(R.id.jine_tv)
    TextView mJineTv;
    @BindView(R.id.zrqx_tv)
    TextView mZrqxTv;
    @BindView(R.id.wu_name_tv)
    TextView mWuNameTv;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.hetong_recycleview)
    RecyclerView mHetongRceycleView;

    /**
     * Map taken from the launching intent; only its "billno" entry is read, for both the detail
     * request and the SMS page extras.
     */
    private Map<String, Object> mDataMap;
    private Map<String, Object> mZhengshuMap;
    /**
     * The "detail" map from the contract/detail reply, set just before initValue runs and read
     * again when the SMS reply arrives.
     */
    private Map<String, Object> mValueMap;
    private List<Map<String, Object>> mHetongList;
    private HetongAdapter mHetongAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_sign_ht;
    }

    /**
     * Name of the last request sent, equal to its endpoint path, so the token-refresh branch in
     * loadDataSuccess knows which request to repeat.
     */
    private String mRequestTag = "";
    private String mIsNO = "2";
    private String mIsFuhe = "1";

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(getResources().getString(R.string.hetong_sign));
        //取出所有的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast: the caller must put a Serializable Map under "DATA", since
            // getInfoAction reads billno from it right after.
            mDataMap = (Map<String, Object>) bundle.getSerializable("DATA");
        }
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(mBroadcastReceiver, intentFilter);
        // The page view wraps the content, shows a loading state until the detail reply calls
        // showContent, and calls reLoadingData when the user retries.
        mPageView.setContentView(mContent);
        mPageView.showLoading();
        mPageView.setReLoadingData(SignHtActivity.this);
        getInfoAction();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 获取合同详情
     */
    private void getInfoAction() {
        // The tag is set before sending so a later token refresh can replay this request.
        mRequestTag = "contract/detail";
        Map<String, Object> params = new HashMap<>();
        // Concatenating with "" turns the value into a string; a missing key is sent as "null".
        params.put("billno", mDataMap.get("billno") + "");
        Map<String, String> headMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headMap, "contract/detail", params);
    }

    private void getMsgCodeAction() {
        mRequestTag = "sendSms";
        Map<String, Object> params = new HashMap<>();
        // The phone number comes from the global USER_MAP, not from the contract detail.
        params.put("tel", MbsConstans.USER_MAP.get("tel") + "");
        params.put("type", "CONTRACT");
        Map<String, String> headMap = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headMap, "sendSms", params);
    }

    private void initValue() {
        // Each field uses the same string concatenation, so a missing key shows as the text
        // "null".
        mHtbhTv.setText(mValueMap.get("contractno") + "");
        mStfTv.setText(MbsConstans.USER_MAP.get("bcustname") + "");
        mYyfTv.setText(mValueMap.get("partyb") + "");
        // The raw amount string is passed to UtilTools.getRMBMoney for display formatting.
        mJineTv.setText(UtilTools.getRMBMoney(mValueMap.get("bidnum") + ""));
        mZrqxTv.setText(mValueMap.get("term") + "");
        mWuNameTv.setText(mValueMap.get("goodsname") + "");
        // "temps" must hold a list of maps, which becomes the adapter's data.
        mHetongList = (List<Map<String, Object>>) mValueMap.get("temps");
        initHetongList();
    }


    /**
     * 初始化合同列表
     */
    private void initHetongList() {
        mHetongAdapter = new HetongAdapter(SignHtActivity.this, mHetongList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SignHtActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHetongRceycleView.setLayoutManager(linearLayoutManager);
        mHetongRceycleView.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll on its own and moves with the page
        // around it.
        mHetongRceycleView.setNestedScrollingEnabled(false);
        mHetongRceycleView.setAdapter(mHetongAdapter);
    }

    private SpannableString setClickableSpan(SpannableString spannableString, View.OnClickListener clickableSpan, String totalString, String dealResult) {
        spannableString.setSpan(new MyClickableSpan(0xFF1C91EA, clickableSpan), totalString.indexOf(dealResult), totalString.indexOf(dealResult) + dealResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @OnClick({R.id.left_back_lay, R.id.back_img, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_submit:
                // Disabled so repeated taps do not send several SMS requests; both loadDataSuccess
                // and loadDataError enable it again.
                mBtnSubmit.setEnabled(false);
                getMsgCodeAction();
                break;
        }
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
    public void loadDataSuccess(Map<String, Object> returnMap, String tag) {
        // Enabled for every reply, whatever the tag, so a finished detail load also leaves the
        // button usable.
        mBtnSubmit.setEnabled(true);
        switch (tag) {
            case "sendSms"://获取验证码
                Intent mSubmititent = new Intent(SignHtActivity.this, CodeMsgActivity.class);
                mSubmititent.putExtra("code_type", 11);
                mSubmititent.putExtra("showPhone", MbsConstans.USER_MAP.get("tel") + "");
                // The SMS reply is extended with the bill and contract numbers and passed whole as
                // "smsData"; the cast requires the returned map to be Serializable.
                returnMap.put("billno",mDataMap.get("billno") + "");
                returnMap.put("contractno_zl",mValueMap.get("contractno_zl") + "");
                returnMap.put("contractno_xs",mValueMap.get("contractno_xs") + "");
                mSubmititent.putExtra("smsData", (Serializable) returnMap);
                startActivity(mSubmititent);
                break;
            case "contract/detail"://合同详情
                mPageView.showContent();
                // Only the "detail" sub-map is kept; the rest of the reply is discarded.
                mValueMap = (Map<String, Object>) returnMap.get("detail");
                initValue();
                break;
            case "token/refresh":
                // Saves the new refresh token, clears the refresh flag, then re-sends the request
                // named by mRequestTag; any other tag sends nothing.
                MbsConstans.REFRESH_TOKEN = returnMap.get("refresh-token") + "";
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "contract/detail"://合同详情
                        getInfoAction();
                        break;
                    case "sendSms"://获取验证码
                        getMsgCodeAction();
                        break;
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> returnMap, String tag) {
        // Enabled before dealFailInfo so the user can retry after a failed request.
        mBtnSubmit.setEnabled(true);
        dealFailInfo(returnMap, tag);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ORDERLIST_UPDATE is registered, and receiving it closes this screen.
            if (action.equals(MbsConstans.BroadcastReceiverAction.ORDERLIST_UPDATE)) {
                finish();
            }
        }
    };

    @Override
    public void reLoadingData() {
        // A retry shows the progress dialog and repeats the detail request; its success reply
        // switches the page view back to content.
        showProgressDialog();
        getInfoAction();
    }
}
