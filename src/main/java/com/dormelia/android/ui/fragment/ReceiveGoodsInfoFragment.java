/*
 * Shows an order's receipt details from a map passed in the fragment arguments. initView reads the
 * map under the key "DATA" and wires the PageView to the content layout. responseData then either
 * shows the empty state or fills the text views with logistics fields. The BindView fields must
 * already be populated when init runs, because initView uses mPageView and mContent at once.
 * Network callbacks arrive through the RequestView methods, and every failure is passed on to
 * dealFailInfo.
 */
package com.dormelia.android.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.view.MyViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * 收货查询
 *
 */
public class ReceiveGoodsInfoFragment extends BasicFragment implements RequestView, ReLoadingData {

    @BindView(R.id.wuliu_com_tv)
    TextView mWuliuComTv;
    @BindView(R.id.wuliu_num_tv)
    TextView mWuliuNumTv;
    @BindView(R.id.status_tv)
    TextView mStatusTv;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.page_view)
    PageView mPageView;
    private MyViewPager mViewPager;

    /**
     * Holds the logistics fields. initView replaces it with the map from the arguments, so a map
     * given to setDataMap before init is overwritten.
     */
    private Map<String,Object> mDataMap = new HashMap<>();

    public ReceiveGoodsInfoFragment() {
    }

    public ReceiveGoodsInfoFragment(MyViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    public Map<String,Object> getDataMap() {
        return mDataMap;
    }

    public void setDataMap(Map<String,Object> dataMap) {
        this.mDataMap = dataMap;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive_goods;
    }

    @Override
    public void init() {
        initView();
    }

    public void initView() {
        // The arguments bundle must be set and must hold a Map under "DATA". Neither constructor
        // sets it.
        mDataMap = (Map<String,Object>) getArguments().getSerializable("DATA");

        mPageView.setContentView(mContent);
        mPageView.setReLoadingData(this);
        mPageView.setEmptyText("暂无收货信息");
        mPageView.setEmptyIcon(0);
        responseData();
    }

    public void responseData() {
        // Concatenating with "" turns a missing or null entry into the text "null", so the
        // emptiness check receives that text rather than null. A value such as 12345 becomes
        // "12345".
        String num = mDataMap.get("logisticsno") + "";
        if (UtilTools.empty(num)) {
            mPageView.showEmpty();
        } else {
            mStatusTv.setText(mDataMap.get("") + "");
            mWuliuComTv.setText(mDataMap.get("deliverylogistics") + "");
            mWuliuNumTv.setText("" + num);

            mPageView.showContent();
        }
    }

    private String mRequestTag = "";

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void disimissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> beanFromNet, String tag) {
        switch (tag) {
            case "token/refresh"://刷新成功
                MbsConstans.REFRESH_TOKEN = beanFromNet.get("refresh-token") + "";
                mIsRefreshToken = false;

                String mRequestTag = this.mRequestTag;
                switch (mRequestTag) {
                    case "cart/add":
                        break;
                }
                break;
            case "cart/add":
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> beanFromNet, String tag) {
        switch (tag) {
            case "version":
                break;
            default:
                break;
        }

        // Every error tag, including those matched above, still reaches dealFailInfo.
        dealFailInfo(beanFromNet, tag);
    }

    @Override
    public void reLoadingData() {
    }

}
