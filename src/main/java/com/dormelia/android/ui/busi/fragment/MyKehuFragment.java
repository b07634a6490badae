/*
 * Shows a paged list of customer records fetched from the "saleMan/myCust" endpoint, with
 * pull-to-refresh, load-more and a text search. init reads the "TYPE" argument, and initView wires
 * the list listeners and sends the first request. Every fetch goes through kehuListAction, which
 * sends the shared mSearchStr, mPage and mType values. Replies arrive in loadDataSuccess, which
 * stores the page in mDataList and calls responseData to build or update the adapter and advance
 * mPage. mPageView switches between the loading, empty, error and content states, and after a
 * token refresh the last request tag decides whether the list fetch is resent.
 */
package com.dormelia.android.ui.busi.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicFragment;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.ui.busi.adapter.MyKehuAdapter;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing ReLoadingData lets the PageView retry action call back into reLoadingData.
 */
public class MyKehuFragment extends BasicFragment implements ReLoadingData {
    @BindView(R.id.refresh_list_view)
    LRecyclerView mRefreshListView;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.page_view)
    PageView mPageView;
    private MyKehuAdapter mMyKehuAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Tag of the last request sent; the token-refresh branch checks it to decide whether to resend
     * the list request.
     */
    private String mRequestTag = "";
    /**
     * Holds only the most recent page from the server and is replaced on each success; the adapter
     * keeps the accumulated rows.
     */
    List<Map<String, Object>> mDataList = new ArrayList<>();
    /**
     * Next page number to request. It starts at 1, refresh and search reset it to 1, and
     * responseData increments it only when a full page arrives.
     */
    private int mPage = 1;
    /**
     * Sent as the "isval" parameter; init sets it from the "TYPE" argument.
     */
    private String mType = "";
    /**
     * Sent as "querycon"; it stays empty until a search sets it.
     */
    private String mSearchStr ="";

    public String getSearchStr() {
        return mSearchStr;
    }

    public void setSearchStr(String searchStr) {
        mSearchStr = searchStr;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mykehu;
    }

    @Override
    public void init() {
        //标题栏
        StatusBarUtil.setColorForSwipeBack(getActivity(), ContextCompat.getColor(getActivity(), MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        // The fragment must be created with an arguments bundle, because getArguments() is
        // dereferenced here directly.
        mType = getArguments().getString("TYPE");
        initView();
    }

    private void initView() {
        // PageView swaps mContent with its state views, and the loading state stays until
        // responseData or loadDataError chooses another.
        mPageView.setContentView(mContent);
        mPageView.setReLoadingData(this);
        mPageView.showLoading();

        //刷新列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshListView.setLayoutManager(linearLayoutManager);
        //设置下拉刷新监听
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新操作请求数据
                mPage = 1;
                // mPage was reset to 1 just above, so responseData clears the adapter instead of
                // appending.
                kehuListAction();
            }
        });

        //设置上拉加载更多监听
        mRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load-more reuses the current mPage, which responseData already advanced after the
            // last full page, so nothing is incremented here.
            @Override
            public void onLoadMore() {
                //加载更多操作
                kehuListAction();
            }
        });
        // The reply to this first request is what creates the adapter in responseData.
        kehuListAction();
    }

    //查询数据
    public void searchAction(String searchStr) {
        // Going back to page 1 makes the next responseData drop the old rows before adding the
        // search results.
        mPage = 1;
        mSearchStr = searchStr;
        showProgressDialog();
        kehuListAction();
    }

    //查询客户列表
    public void kehuListAction() {
        // Recording the tag lets a token-refresh reply resend this request.
        mRequestTag = "saleMan/myCust";
        Map<String, String> params1 = new HashMap<>();
        params1.put("querycon", mSearchStr);
        // The page number is sent as text, for example mPage 3 becomes "3".
        params1.put("currentpage", "" + mPage);
        params1.put("isval", mType);
        HashMap<String, String> header = new HashMap<>();
        // The reply comes back through loadDataSuccess or loadDataError with the tag
        // "saleMan/myCust".
        mRequestPresenterImp.requestPostMapData(header, "saleMan/myCust", params1);
    }

    //加载数据
    private void responseData() {
        // The first reply builds the adapter and list settings once; every later reply takes the
        // else branch.
        if (mMyKehuAdapter == null) {
            mMyKehuAdapter = new MyKehuAdapter(getActivity());
            mMyKehuAdapter.addAll(mDataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mMyKehuAdapter);
            mRefreshListView.setAdapter(mLRecyclerViewAdapter);
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setNestedScrollingEnabled(false);
            mRefreshListView.setPullRefreshEnabled(true);
            mRefreshListView.setLoadMoreEnabled(true);
            //设置子项点击监听
            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //点击事件
                    Map<String, Object> map1 = mMyKehuAdapter.getDataList().get(position);
                }
            });
        } else {
            // Page 1 means a refresh or a new search, so the old rows are cleared; higher pages
            // are appended.
            if (mPage == 1) {
                mMyKehuAdapter.clear();
            }
            mMyKehuAdapter.addAll(mDataList);
            mMyKehuAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }
        //完成加载数据
        mRefreshListView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // Ten rows count as a full page. Fewer than 10 marks the end, so load-more stops and mPage
        // stays. With 10 or more, mPage advances; for example, 10 rows on page 1 make mPage 2,
        // while 7 rows set no-more.
        if (mDataList.size() < 10) {
            mRefreshListView.setNoMore(true);
        } else {
            mRefreshListView.setNoMore(false);
            mPage++;
        }
        mRefreshListView.refreshComplete(10);
        mMyKehuAdapter.notifyDataSetChanged();
        // The empty state depends on all rows in the adapter, not only on the last page.
        if (mMyKehuAdapter.getDataList().size() <= 0) {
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
        // Dismisses the dialog shown by searchAction or reLoadingData.
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> map, String requestTag) {
        switch (requestTag) {
            case "saleMan/myCust":
                //查询
                mDataList = (List<Map<String, Object>>) map.get("custList");
                responseData();
                break;
            case "token/refresh":
                //刷新token
                MbsConstans.REFRESH_TOKEN = "" + map.get("refresh-token");
                mIsRefreshToken = false;
                // The list is resent only if it was the last request recorded before the token
                // refresh.
                if (mRequestTag.equals("saleMan/myCust")) {
                    kehuListAction();
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> map, String requestTag) {
        switch (requestTag) {
            case "saleMan/myCust":
                // A null adapter means no page has loaded yet, so only the error state can be
                // shown. Otherwise, existing rows stay visible unless there are none.
                if (mMyKehuAdapter != null) {
                    if (mMyKehuAdapter.getDataList().size() <= 0) {
                        mPageView.showNetworkError();
                    } else {
                        mPageView.showContent();
                    }
                    mRefreshListView.refreshComplete(10);
                    //添加网络错误监听
                    mRefreshListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                        }
                    });
                } else {
                    mPageView.showNetworkError();
                }
                break;
        }
        // The shared failure handling runs after the view state has been set.
        dealFailInfo(map, requestTag);
    }
    @Override
    public void reLoadingData() {
        // Retry path from the PageView error state. The dialog shown here is dismissed later
        // through disimissProgress.
        showProgressDialog();
        kehuListAction();
    }

}
