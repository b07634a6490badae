/*
 * Shows the user's mailing addresses in a pull-to-refresh list. From the list the user can delete
 * an address, set one as default, edit one, add a new one, or, when started with sign "1", pick
 * one to hand back to the caller. Every server call first sets mRequestTag, and loadDataSuccess
 * and loadDataError dispatch on the returned flag. A "token/refresh" success replays whichever
 * request mRequestTag still names. mOpMap holds the row last acted on, and delete and set-default
 * read its flowdate and flowid. The list reloads on pull, on an UPDATE_ADDRESS broadcast, after a
 * delete or set-default, and from the page view's retry.
 */
package com.dormelia.android.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.bean.MessageEvent;
import com.dormelia.android.dialog.AppDialog;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.ui.adapter.AddressListAdapter;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 邮寄地址
 */
public class AddressActivity extends BasicActivity implements RequestView, ReLoadingData {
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
    @BindView(R.id.divide_line)
    View mDivideLine;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.refresh_list_view)
    LRecyclerView mRefreshListView;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.page_view)
    PageView mPageView;
    @BindView(R.id.new_address)
    LinearLayout mNewAddress;
    @BindView(R.id.empty_cart_view)
    RelativeLayout mEmptyCartView;
    /**
     * Names the last request sent, so that a token refresh can resend that same request.
     */
    private String mRequestTag = "";
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private AddressListAdapter mAddressListAdapter;
    /**
     * Holds only the latest list response and is replaced wholesale on each "profiles" success.
     */
    private List<Map<String, Object>> mDataList = new ArrayList();
    /**
     * Nothing here changes mPage, so every list response after the first clears the adapter before
     * adding rows.
     */
    private int mPage = 1;
    /**
     * Stays "0" unless the starting intent carries a "sign" extra, and only "1" makes tapping a
     * row return it.
     */
    private String mSign = "0";
    /**
     * Must be set by an adapter callback before defaultAddress or deleteAddress run, because both
     * read its keys directly.
     */
    private Map<String, Object> mOpMap;

    @Override
    public int getContentView() {
        return R.layout.activity_address;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(R.string.receive_title);
        // The page view wraps the content: it shows a loading state until the first response, and
        // its retry calls reLoadingData.
        mPageView.setContentView(mContent);
        mPageView.showLoading();
        mPageView.setReLoadingData(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSign = bundle.getString("sign");
        }
        //注册接收通知广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MbsConstans.BroadcastReceiverAction.UPDATE_ADDRESS);
        // Registered here and unregistered in onDestroy, so each activity instance registers
        // exactly once.
        registerReceiver(mBroadcastReceiver, intentFilter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshListView.setLayoutManager(layoutManager);
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.dp_10)
                .setPadding(R.dimen.dp_0)
                .setColorResource(R.color.body_bg)
                .build();
        mRefreshListView.addItemDecoration(divider);
        // Pulling down reloads the whole list rather than one page.
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                addressListAction();
            }
        });

        mRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
        addressListAction();
    }

    /**
     * Lets another screen ask for a reload, for example after an address is saved, while this
     * activity is alive.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(MbsConstans.BroadcastReceiverAction.UPDATE_ADDRESS)) {
                addressListAction();
            }
        }
    };

    /**
     * 邮寄地址列表
     */
    private void addressListAction() {
        // The tag is set before posting so the response flag and any token-refresh replay refer to
        // this request.
        mRequestTag = "profiles";
        Map<String, Object> params = new HashMap<>();
        HashMap<String, String> headParams = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(headParams, mRequestTag, params);
    }

    /**
     * 设置默认地址
     */
    public void defaultAddress() {
        mRequestTag = "profile/setDefault";
        Map<String, Object> parmMap = new HashMap<>();
        // Appending "" turns each value into a string, so a missing key is sent as the text
        // "null".
        parmMap.put("flowdate", mOpMap.get("flowdate") + "");
        parmMap.put("flowid", mOpMap.get("flowid") + "");
        HashMap<String, String> headParams = new HashMap<>();
        mRequestPresenterImp.requestPostMapData2(headParams, mRequestTag, parmMap);
    }

    /**
     * 删除地址
     */
    public void deleteAddress() {
        mRequestTag = "profile/delete";
        Map<String, Object> parmMap = new HashMap<>();
        parmMap.put("flowdate", mOpMap.get("flowdate") + "");
        parmMap.put("flowid", mOpMap.get("flowid") + "");
        HashMap<String, String> headParams = new HashMap<>();
        mRequestPresenterImp.requestPostMapData(headParams, mRequestTag, parmMap);
    }

    /**
     * 显示确认删除对话框
     */
    public void showDelDialog() {
        final AppDialog appDialog = new AppDialog(AddressActivity.this);
        appDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        appDialog.dismiss();
                        break;
                    // Confirm starts the delete and closes the dialog at once; the outcome arrives
                    // later in loadDataSuccess or loadDataError.
                    case R.id.confirm:
                        deleteAddress();
                        appDialog.dismiss();
                        break;
                }
            }
        });
        appDialog.initValue("确定删除么？");
        appDialog.show();
        // Touching outside does not close the dialog, but the back key still can.
        appDialog.setCanceledOnTouchOutside(false);
        appDialog.setCancelable(true);
    }

    /**
     * The first call builds both adapters and wires the row callbacks; later calls only refill the
     * existing adapter.
     */
    private void responseData() {
        if (mAddressListAdapter == null) {
            mAddressListAdapter = new AddressListAdapter(this);
            mAddressListAdapter.setOnItemButClickListener(new AddressListAdapter.onItemButClickListener() {
                @Override
                public void onDelete(int position, Map<String, Object> map) {
                    mOpMap = map;
                    showDelDialog();
                }

                @Override
                public void onModify(int position, Map<String, Object> map) {
                    mOpMap = map;
                    Intent intent = new Intent(AddressActivity.this, AddressNewActivity.class);
                    // Opens the editor with sign 1 and the row map; the new-address button opens
                    // it with sign 0.
                    intent.putExtra("sign", 1);
                    intent.putExtra("DATA", (Serializable) map);
                    startActivity(intent);
                }

                @Override
                public void onDefault(int position, Map<String, Object> map) {
                    mOpMap = map;
                    defaultAddress();
                }

                @Override
                public void onSelect(int position, Map<String, Object> map) {
                    // In picking mode the chosen row goes back to the caller as result data "DATA"
                    // and this screen closes; otherwise a tap does nothing.
                    if ("1".equals(mSign)) {
                        mOpMap = map;
                        Intent intent = new Intent();
                        intent.putExtra("DATA", (Serializable) mOpMap);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
            mAddressListAdapter.addAll(mDataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAddressListAdapter);
            mRefreshListView.setAdapter(mLRecyclerViewAdapter);
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setNestedScrollingEnabled(false);
            mRefreshListView.setPullRefreshEnabled(true);
            mRefreshListView.setLoadMoreEnabled(false);
            DividerDecoration divider = new DividerDecoration.Builder(this)
                    .setHeight(2.0F)
                    .setPadding(0.0F)
                    .setColorResource(R.color.divide_line)
                    .build();
        } else {
            // With mPage at 1, old rows are dropped so a reload replaces the list instead of
            // appending to it.
            if (mPage == 1) {
                mAddressListAdapter.clear();
            }
            mAddressListAdapter.addAll(mDataList);
            mAddressListAdapter.notifyDataSetChanged();
            // The outer LRecyclerViewAdapter wraps the inner one, so both are notified.
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        mRefreshListView.setFooterViewHint("拼命加载中",
                "已经全部为你呈现了",
                "网络不给力啊，点击再试一次吧");
        // A response with fewer than 10 rows marks the end of the list. For example, 7 rows calls
        // setNoMore(true), while 10 rows calls setNoMore(false).
        if (mDataList.size() < 10) {
            mRefreshListView.setNoMore(true);
        } else {
            mRefreshListView.setNoMore(false);
        }
        mRefreshListView.refreshComplete(10);
        mAddressListAdapter.notifyDataSetChanged();
        // The choice between empty and content is made on the adapter's total rows, not just the
        // latest response.
        if (mAddressListAdapter.getDataList().size() <= 0) {
            mPageView.showEmpty();
        } else {
            mPageView.showContent();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String flag) {
        // Maps the flag to a key first; an unknown flag leaves key at -1 and matches no case.
        int key = -1;
        switch (flag) {
            case "profiles":
                key = 0;
                break;
            case "profile/delete":
                key = 1;
                break;
            case "profile/setDefault":
                key = 2;
                break;
            case "token/refresh":
                key = 3;
                break;
        }
        switch (key) {
            case 0:
                // Rows are read from the "profileList" entry of the response.
                mDataList = (List<Map<String, Object>>) map.get("profileList");
                responseData();
                mRefreshListView.refreshComplete(10);
                break;
            case 1:
                showToastMsg("删除成功");
                // Reloads the list, then posts a type-2 event carrying the deleted row so other
                // screens can react.
                addressListAction();
                //通知地址已删除
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setType(2);
                messageEvent.setMessage(mOpMap);
                EventBus.getDefault().post(messageEvent);
                break;
            case 2:
                showToastMsg("设置成功");
                addressListAction();
                break;
            case 3:
                // The new refresh token is stored, then the request named by mRequestTag is sent
                // again. mOpMap is unchanged, so a replayed delete or set-default acts on the same
                // row.
                MbsConstans.REFRESH_TOKEN = map.get("refresh-token") + "";
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "profiles":
                        addressListAction();
                        break;
                    case "profile/delete":
                        deleteAddress();
                        break;
                    case "profile/setDefault":
                        defaultAddress();
                        break;
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String flag) {
        switch (flag) {
            // Only the list ("profiles") changes the page state here. dealFailInfo runs for every flag.
            case "profiles":
                // A null adapter means no list has ever loaded, so the whole page shows the
                // network error.
                if (mAddressListAdapter != null) {
                    if (mAddressListAdapter.getDataList().size() <= 0) {
                        mPageView.showNetworkError();
                    } else {
                        mPageView.showContent();
                    }
                    mRefreshListView.refreshComplete(10);
                    // Tapping the list footer's network-error state retries the list load.
                    mRefreshListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            addressListAction();
                        }
                    });
                } else {
                    mPageView.showNetworkError();
                }
                break;
        }
        dealFailInfo(map, flag);
    }

    @Override
    public void reLoadingData() {
        // The retry shows a progress dialog, since the page is not in its loading state when
        // retrying.
        showProgressDialog();
        addressListAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init.
        unregisterReceiver(mBroadcastReceiver);
    }

    @OnClick({R.id.left_back_lay, R.id.new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
                finish();
                break;
            // The editor is opened with sign 0 and no data, for a new address.
            case R.id.new_address:
                Intent intent = new Intent(AddressActivity.this, AddressNewActivity.class);
                intent.putExtra("sign", 0);
                startActivity(intent);
                break;
        }
    }
}
