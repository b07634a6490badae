/*
 * Profile screen for a sales user. It shows the avatar and name from the shared
 * MbsConstans.USER_MAP, shows three sales figures from the "saleMan/myInfo" reply, and opens other
 * screens from four click areas. init sizes the title bar below the status bar, registers a
 * receiver for user-info updates, loads the profile only when USER_MAP is null, and always
 * requests the sales figures. Replies arrive in loadDataSuccess, which fills the shared map and
 * the text views, while a token-refresh reply resends requests based on mRequestTag. The receiver
 * registered in init is unregistered in onDestroy, so the two must stay paired.
 */
package com.dormelia.android.ui.busi.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.ui.activity.UserInfoActivity;
import com.dormelia.android.ui.busi.activity.MyKehuActivity;
import com.dormelia.android.ui.busi.activity.NewShareActivity;
import com.dormelia.android.ui.busi.activity.YewuTongjiActivity;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.view.PullScrollView;
import com.jaeger.library.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The presenter's replies arrive through the RequestView callbacks loadDataSuccess and
 * loadDataError.
 */
public class PersonFragment2 extends BasicFragment implements RequestView {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_text_tv)
    TextView mRightTextTv;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_lay)
    LinearLayout mRightLay;
    @BindView(R.id.title_bar_view)
    LinearLayout mTitleBarView;
    @BindView(R.id.my_image)
    CircleImageView mMyImage;
    @BindView(R.id.username_tv)
    TextView mUsernameTv;
    @BindView(R.id.user_info_lay)
    LinearLayout mUserInfoLay;
    @BindView(R.id.gl_kehu_num)
    TextView mGlKehuNum;
    @BindView(R.id.deal_order_num)
    TextView mDealOrderNum;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.person_lay)
    LinearLayout mPersonLay;
    @BindView(R.id.refresh_layout)
    PullScrollView mRefreshLayout;
    /**
     * Read only in the token-refresh branch, to choose which request to resend.
     */
    private String mRequestTag = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person2;
    }

    @Override
    public void init() {
        //标题栏
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(R.dimen.title_item_height) + UtilTools.getStatusHeight2(getActivity()));
        mTitleBarView.setLayoutParams(layoutParams);
        mTitleBarView.setPadding(0, UtilTools.getStatusHeight2(getActivity()), 0, 0);
        mTitleText.setText(this.getResources().getString(R.string.bottom_person));
        IntentFilter filter = new IntentFilter();
        filter.addAction(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE);
        // Registered on the activity, so it must be matched by unregisterReceiver in onDestroy.
        getActivity().registerReceiver(mBroadcastReceiver, filter);
        mLeftBackLay.setVisibility(View.GONE);
        setBarTextColor();
        // USER_MAP is shared static state. A null map means the profile has not been loaded, so it
        // is fetched; otherwise it is drawn directly.
        if (MbsConstans.USER_MAP == null) {
            getUserInfoAction();
        } else {
            initHeadPic();
        }
        //下拉刷新,设置主题，进去的时候调用刷新
        mRefreshLayout.setArrowImageView(0); //刷新箭头图标
        mRefreshLayout.setHeaderViewColor(R.color.white, R.color.white, R.color.color_3c3c3c);
        mRefreshLayout.setRefreshListener(new PullScrollView.RefreshListener() {
            @Override
            public void onRefresh() {
                getSaleInfoAction();
            }
        });
        // The sales figures are requested on every init, whatever the state of USER_MAP.
        getSaleInfoAction();
        showProgressDialog();
    }

    public void setBarTextColor() {
        StatusBarUtil.setDarkMode(getActivity());
    }

    //初始化头像
    private void initHeadPic() {
        // A missing or empty map skips drawing and leaves the current name and image.
        if (MbsConstans.USER_MAP != null && !MbsConstans.USER_MAP.isEmpty()) {
            // Appending "" turns a missing value into the text "null" instead of throwing.
            mUsernameTv.setText(MbsConstans.USER_MAP.get("bcustname") + "");
            String iconpth = MbsConstans.USER_MAP.get("iconpth") + "";
            // A value without "http" is treated as a relative path and gets the image host
            // prefixed; a full address is used as it is.
            if (!iconpth.contains("http")) {
                iconpth = "http://images.example/" + iconpth;
            }
            GlideUtils.loadImage2(getActivity(), iconpth, mMyImage, R.drawable.head);
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the user-info update action is handled, with the same null check as init.
            if (intent.getAction().equals(MbsConstans.BroadcastReceiverAction.USER_INFO_UPDATE)) {
                if (MbsConstans.USER_MAP == null) {
                    getUserInfoAction();
                } else {
                    initHeadPic();
                }
            }
        }
    };

    //查询业务员信息
    public void getSaleInfoAction() {
        // mRequestTag holds only the latest request. If init sends both requests, the profile
        // request is replayed together with this one after a token refresh.
        mRequestTag = "saleMan/myInfo";
        Map<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(header, "saleMan/myInfo", params);
    }

    //查询个人信息
    public void getUserInfoAction() {
        mRequestTag = "custInfo";
        Map<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(header, "custInfo", params);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String requestTag) {
        // The dialog is dismissed on every reply, including a token refresh.
        dismissProgressDialog();
        switch (requestTag) {
            case "custInfo":
                //查询
                MbsConstans.USER_MAP = (Map<String, Object>) map.get("custInfo");
                SPUtils.put(getActivity(), MbsConstans.SharedInfoConstans.LOGIN_INFO, JSONUtil.objectToJson(MbsConstans.USER_MAP));
                initHeadPic();
                break;
            case "saleMan/myInfo":
                // The reply must contain "myInfo". Its three values are shown as text, with the
                // total amount formatted by getRMBMoney.
                Map<String, Object> myInfo = (Map<String, Object>) map.get("myInfo");
                mGlKehuNum.setText(myInfo.get("custcount") + "");
                mDealOrderNum.setText(myInfo.get("sumcount") + "");
                mMoneyTv.setText(UtilTools.getRMBMoney(myInfo.get("sumbidnum") + ""));
                // Ends the pull-to-refresh animation started through onRefresh.
                mRefreshLayout.setRefreshCompleted();
                break;
            case "token/refresh":
                //刷新token
                MbsConstans.REFRESH_TOKEN = map.get("refresh_token") + "";
                mIsRefreshToken = false;
                // Only the last recorded request is resent. For the sales tag, the profile is also
                // fetched again while USER_MAP is still null.
                switch (mRequestTag) {
                    case "custInfo":
                        getUserInfoAction();

                        break;
                    case "saleMan/myInfo":
                        if (MbsConstans.USER_MAP == null) {
                            getUserInfoAction();
                        }
                        getSaleInfoAction();
                        break;
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String requestTag) {
        dismissProgressDialog();
        // The refresh animation is also stopped on failure, so the header does not stay open.
        mRefreshLayout.setRefreshCompleted();
        dealFailInfo(map, requestTag);
    }

    /**
     * Each bound id opens one activity; the binding class wraps these clicks in debouncing
     * listeners.
     */
    @OnClick({R.id.new_kehu_lay, R.id.my_kehu_lay, R.id.yewu_tongji_lay, R.id.user_info_lay})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.new_kehu_lay:
                //新增客户
                intent = new Intent(getActivity(), NewShareActivity.class);
                startActivity(intent);
                break;
            case R.id.my_kehu_lay:
                //我的客户
                intent = new Intent(getActivity(), MyKehuActivity.class);
                startActivity(intent);
                break;
            case R.id.yewu_tongji_lay:
                //业务统计
                intent = new Intent(getActivity(), YewuTongjiActivity.class);
                startActivity(intent);
                break;
            case R.id.user_info_lay:
                //点击头像信息，弹到个人详情
                intent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in init.
        getActivity().unregisterReceiver(mBroadcastReceiver);
    }
}
