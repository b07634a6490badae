/*
 * Shows the user's fund-flow records as a pull-to-refresh, load-more list and lets them filter it
 * by date range and flow type from a side popup. Every load goes through traderListAction, which
 * posts the current page, type and date range under the tag "fund/flow". The base class presenter
 * answers in loadDataSuccess or loadDataError, and responseData merges the returned rows into the
 * adapter and advances the page counter. The filter popup is built on first open and edits only
 * its own text views; their values reach mStartTime and mEndTime only when the confirm button runs
 * getSelectCondition. Screen dimming under the popup is driven by toggleBright, called once on
 * show and once on dismiss so its state flag stays in step.
 */
package com.dormelia.android.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.utils.CornerUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.DateSelectDialog;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.ui.adapter.TradeDialogAdapter;
import com.dormelia.android.ui.adapter.TradeListAdapter;
import com.dormelia.android.utils.AnimUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SelectDataUtil;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：交易记录
 */
public class TradeListActivity extends BasicActivity implements RequestView, ReLoadingData, SelectBackListener {

    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.right_text_tv)
    TextView mRightTextTv;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_lay)
    LinearLayout mRightLay;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;

    @BindView(R.id.time_show_tv)
    TextView mTimeShowTv;
    @BindView(R.id.refresh_list_view)
    LRecyclerView mRefreshListView;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.page_view)
    PageView mPageView;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.back_img)
    ImageView mBackImg;

    /**
     * Tag of the last list request; after a token refresh, loadDataSuccess checks it to decide
     * which request to send again.
     */
    private String mRequestTag = "";

    private View popView;//自定义的弹出框布局
    private PopupWindow mConditionDialog;//弹出框
    private Button mResetBut, mSureBut;
    private TextView mOneTv, mThreeTv, mSetTimeTv;
    private TextView mStartTimeTv, mEndTimeTv;
    private LinearLayout mTimeLay;
    private RecyclerView mTypeRecyclerView;
    private TradeDialogAdapter mTradeDialogAdapter;
    /**
     * Date bounds sent to the server in yyyy-MM-dd form; both are emptied when either popup date
     * field is blank, which asks for all records.
     */
    private String mStartTime = "", mEndTime = "";
    /**
     * Flow type code sent as flowtype; empty means no type filter, and it is set to empty whenever
     * the popup is built or reset.
     */
    private String mSelectType = "";
    private DateSelectDialog mySelectDialog, mySelectDialog2;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private TradeListAdapter mTradeListAdapter;
    /**
     * Holds only the rows of the latest response and is replaced on every success; the adapter
     * keeps the accumulated list.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<Map<String, Object>>();
    /**
     * One-based number of the next page to request; set back to 1 on refresh or a new filter, and
     * raised by responseData after a full page.
     */
    private int mPage = 1;
    private AnimUtil mAnimUtil;
    /**
     * False while the screen is at full brightness; flipped at the end of each toggleBright
     * animation so the next call runs the other way.
     */
    private boolean bright = false;

    @Override
    public int getContentView() {
        return R.layout.activity_trade_list;
    }

    @Override
    public void init() {
        //实现状态栏图标和文字颜色的变色
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);

        mTitleText.setText(getResources().getString(R.string.order_detail));
        // The right title-bar action is hidden; the filter popup is opened from the shuaixuan_lay
        // control instead.
        mRightLay.setVisibility(View.GONE);

        // 初始化
        mAnimUtil = new AnimUtil();
        // 默认显示近三个月交易记录
        Date date = new Date();
        String threeMonthCa = "";
        threeMonthCa = UtilTools.getMonthAgo(date, -3);

        String currentDate = "";
        currentDate = UtilTools.getStringFromDate(date, "yyyyMMdd");

        String startTime = "", endTime = "";
        startTime = UtilTools.getStringFromSting2(threeMonthCa, "yyyyMMdd", "yyyy-MM-dd");
        endTime = UtilTools.getStringFromSting2(currentDate, "yyyyMMdd", "yyyy-MM-dd");
        mTimeShowTv.setText("近三个月交易记录");
        mStartTime = startTime;
        mEndTime = endTime;

        // initView must run before the request so the PageView shows loading and the list has a
        // layout manager before any response arrives.
        initView();
        traderListAction();
    }

    // 弹出对话框的背景
    private void bgAlpha(float alpha) {
        // Sets the alpha of the activity's own window, so values below 1 let what lies behind show
        // through and the screen under the popup looks dimmer.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        // PageView switches between loading, empty, error and content states for mContent; its
        // retry calls back into reLoadingData.
        mPageView.setContentView(mContent);
        mPageView.setReLoadingData(this);
        mPageView.showLoading();

        LinearLayoutManager manage = new LinearLayoutManager(this);
        manage.setOrientation(LinearLayoutManager.VERTICAL);
        mRefreshListView.setLayoutManager(manage);

        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from the first page, and responseData then clears the
                // old rows because mPage is 1.
                mPage = 1;
                traderListAction();
            }
        });

        mRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more reuses mPage, which responseData already raised after the previous
                // full page.
                traderListAction();
            }
        });
    }

    private void traderListAction() {
        // Stored before posting so a token refresh can tell which request to repeat.
        mRequestTag = "fund/flow";

        Map<String, String> param = new HashMap<String, String>();
        param.put("currentpage", "" + mPage);
        // mPageSize comes from the base class, while the no-more check in responseData compares
        // against a fixed 10.
        param.put("pagesize", "" + TradeListActivity.this.mPageSize);
        param.put("flowtype", mSelectType);
        param.put("startdate", mStartTime);
        param.put("enddate", mEndTime);

        Map<String, String> heads = new HashMap<String, String>();
        // Headers are sent empty; the result arrives later in loadDataSuccess or loadDataError
        // under this tag.
        mRequestPresenterImp.requestPostMapData(heads, mRequestTag, param);
    }

    private void responseData() {
        // The first response builds the inner adapter, its LRecyclerView wrapper and the click
        // handler; later responses only change the rows.
        if (mTradeListAdapter == null) {
            mTradeListAdapter = new TradeListAdapter(TradeListActivity.this);
            mTradeListAdapter.addAll(mDataList);

            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mTradeListAdapter);
            mRefreshListView.setAdapter(mLRecyclerViewAdapter);
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setNestedScrollingEnabled(false);
            mRefreshListView.setPullRefreshEnabled(true);
            mRefreshListView.setLoadMoreEnabled(true);

            mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // The row map goes out as a Serializable extra under "DATA", so its runtime
                    // type must implement Serializable or the cast throws ClassCastException.
                    Map<String, Object> datas = mTradeListAdapter.getDataList().get(i);
                    Intent intent = new Intent(TradeListActivity.this, TradeDetailActivity.class);
                    intent.putExtra("DATA", (Serializable) datas);
                    startActivity(intent);
                }
            });
        } else {
            // mPage still names the page just loaded here, so 1 means a refresh or a new filter
            // and the old rows are dropped; later pages are appended.
            if (TradeListActivity.this.mPage == 1) {
                mTradeListAdapter.clear();
            }

            mTradeListAdapter.addAll(mDataList);
            mTradeListAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }

        mRefreshListView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // 当数据大小于页面大小时，认为数据量小，不需要再看“上拉加载”,同时也为了避免，总数据量刚好是PageSize的整数倍时，
        // 仍然显示“点击加载更多”
        if (mDataList.size() < 10) { // 不需要再看“上拉加载”
            mRefreshListView.setNoMore(true);
        } else { // 需要再看“上拉加载”，页数递增
            mRefreshListView.setNoMore(false);
            // Example: a first response of 10 rows moves mPage to 2, so the next load more asks
            // for page 2; a response of 7 rows stops load more and leaves mPage unchanged.
            TradeListActivity.this.mPage = (TradeListActivity.this.mPage + 1);
        }
        // Ends the list's refresh or load-more state, passing 10 as the page size to
        // LRecyclerView.
        mRefreshListView.refreshComplete(10);
        mTradeListAdapter.notifyDataSetChanged();

        // Empty versus content is judged on the accumulated rows, so an empty later page keeps the
        // earlier rows on screen.
        if(mTradeListAdapter.getDataList().size()<=0) {
            mPageView.showEmpty();
        } else {
            mPageView.showContent();
        }
    }

    @OnClick({R.id.left_back_lay, R.id.back_img, R.id.shuaixuan_lay})
    public void onViewClicked(View view) {
        // Both back controls close the activity; the filter layout opens the popup.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.shuaixuan_lay:
                showDialog();
                break;
            case R.id.left_back_lay:
                finish();
                break;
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
    public void loadDataSuccess(Map<String, Object> dataMap, String requestTag) {
        switch (requestTag) {
            case "fund/flow": // 交易记录
                // The flowList value is cast without a check, and responseData reads its size, so
                // the response must carry a list under that key.
                mDataList = (List) dataMap.get("flowList");
                responseData();
                break;
            case "token/refresh":
                // After the token is refreshed, the request named by mRequestTag is sent again
                // with the same page and filter.
                MbsConstans.REFRESH_TOKEN = "" + dataMap.get("refresh-token");
                mIsRefreshToken = false;

                switch (mRequestTag) {
                    case "fund/flow":
                        traderListAction();
                        break;
                }
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> dataMap, String requestTag) {
        switch (requestTag) {
            case "fund/flow":
                // With no adapter, no page has ever loaded, so the whole screen shows the network
                // error view instead.
                if (mTradeListAdapter != null) {

                    if(mTradeListAdapter.getDataList().size()<=0) {
                        mPageView.showNetworkError();
                    } else {
                        mPageView.showContent();
                    }

                    // Clears the list's loading state; the footer retry below sends the same page
                    // again, since mPage is not raised on failure.
                    mRefreshListView.refreshComplete(10);

                    mRefreshListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            traderListAction();
                        }
                    });
                } else {
                    mPageView.showNetworkError();
                }
                break;
        }

        // Runs for every tag, after the screen state above has been set.
        dealFailInfo(dataMap, requestTag);
    }

    @Override
    public void reLoadingData() {
        // PageView retry: opens the progress dialog, which disimissProgress closes, and requests
        // the current page again.
        showProgressDialog();
        traderListAction();
    }

    public void showDialog() {
        initPopupWindow();
    }

    private void initPopupWindow() {
        // The popup and both date pickers are built only on the first open; later opens reuse them
        // and keep the earlier picks.
        if (mConditionDialog == null) {
            // The last argument, 21 or 22, comes back as selectType in onSelectBackListener and
            // tells which field the picked date fills.
            mySelectDialog = new DateSelectDialog(TradeListActivity.this, true, "选择日期", 21);
            mySelectDialog.setSelectBackListener(this);

            mySelectDialog2 = new DateSelectDialog(TradeListActivity.this, true, "选择日期", 22);
            mySelectDialog2.setSelectBackListener(this);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // 获取自定义布局文件dialog_trade_condition.xml的视图
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            popView = layoutInflater.inflate(R.layout.dialog_trade_condition, null);

            // 创建PopupWindow实例,弹出的view,宽度和高度
            mConditionDialog = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With clipping off the window may extend past the screen's normal bounds, which is
            // why initConditionDialog adds a spacer as tall as the navigation bar.
            mConditionDialog.setClippingEnabled(false);

            initConditionDialog(popView);

            int width = UtilTools.getScreenWidth(this);
            // Example: a 1080-pixel-wide screen gives an 864-pixel popup, anchored at the top
            // right.
            int dialogWidth = (int) (width * 0.8);
            UtilTools.getScreenHeight(this);

            mConditionDialog.setWidth(dialogWidth);
            mConditionDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            int backColor = Color.parseColor("#00000000");
            // The background is fully transparent with 5dp corners; having a background drawable
            // is what lets outside touches dismiss the popup on older platform versions.
            mConditionDialog.setBackgroundDrawable(CornerUtils.cornerDrawable(backColor, UtilTools.dip2px(this, 5)));
            mConditionDialog.setOutsideTouchable(true); // 设置是否允许在外点击使其消失

            mConditionDialog.setAnimationStyle(R.style.PopupAnimation);//设置动画
            mConditionDialog.update();
            mConditionDialog.setTouchable(true); // 设置popupwindow可点击
            mConditionDialog.setFocusable(true); // 获取焦点
            // Shown on the decor view at the top right with no offset, then dimmed; the dismiss
            // listener below undoes the dimming.
            mConditionDialog.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
            toggleBright();

            // popupWindow隐藏时恢复屏幕正常透明度
            mConditionDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    toggleBright();
                }
            });
        } else {
            // Reopening reuses the same view, so the earlier type and dates stay until reset.
            mConditionDialog.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
            toggleBright();
        }
    }

    // 设置动画,主要是为了让屏幕暗一点
    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        mAnimUtil.setValueAnimator(0.7f, 1f, 300);
        // Worked values: on the first call bright is false, so alpha runs from 1.7−0.7=1.0 down to
        // 1.7−1=0.7 and the screen dims; the end listener sets bright to true, so the dismiss call
        // uses progress directly and alpha climbs from 0.7 back to 1.0.
        mAnimUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // 此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变亮度
                float bgAlpha = bright ? progress : (1.7f - progress);
                bgAlpha(bgAlpha);
            }
        });
        mAnimUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // 在一次动画结束的时候，翻转状态
                bright = !bright;
            }
        });
        mAnimUtil.startAnimator();
    }

    private void initConditionDialog(View popView) {
        // 底部虚拟键适配
        int navibaheight = UtilTools.getNavigationBarHeight(this);
        // The spacer at the bottom of the popup layout takes the navigation bar height so the
        // buttons are not hidden behind it.
        LinearLayout navigationView = (LinearLayout) popView.findViewById(R.id.navigation_b_view);// 虚拟键盘占位布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navibaheight);
        navigationView.setLayoutParams(params);

        mTypeRecyclerView = (RecyclerView) popView.findViewById(R.id.type_recycleview);
        mTimeLay = popView.findViewById(R.id.dialog_time_lay);
        mOneTv = popView.findViewById(R.id.one_month_tv);
        mThreeTv = popView.findViewById(R.id.three_month_tv);
        mSetTimeTv = popView.findViewById(R.id.set_time_tv);
        mStartTimeTv = popView.findViewById(R.id.start_time_value_tv);
        mEndTimeTv = popView.findViewById(R.id.end_time_value_tv);
        mResetBut = popView.findViewById(R.id.reset_but);
        mSureBut = popView.findViewById(R.id.sure_but);

        // The custom range row stays hidden until the custom-time option is chosen.
        mTimeLay.setVisibility(View.GONE);

        // 点击事件
        View.OnClickListener myClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.one_month_tv:
                        // The three range options act as a single choice, kept in their selected
                        // state, which getSelectCondition reads for the summary text.
                        mOneTv.setSelected(true);
                        mThreeTv.setSelected(false);
                        mSetTimeTv.setSelected(false);

                        Date date = new Date();
                        String lastMonth = "";
                        lastMonth = UtilTools.getMonthAgo(date, -1);

                        String currentDate = "";
                        currentDate = UtilTools.getStringFromDate(date, "yyyyMMdd");

                        String startTime = "", endTime = "";
                        startTime = UtilTools.getStringFromSting2(lastMonth, "yyyyMMdd", "yyyy-MM-dd");
                        endTime = UtilTools.getStringFromSting2(currentDate, "yyyyMMdd", "yyyy-MM-dd");

                        mStartTimeTv.setText(startTime);
                        mEndTimeTv.setText(endTime);

                        // Preset ranges lock the date fields so their pickers cannot be opened;
                        // the custom option unlocks them.
                        mStartTimeTv.setEnabled(false);
                        mEndTimeTv.setEnabled(false);

                        mTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.three_month_tv:
                        mOneTv.setSelected(false);
                        mThreeTv.setSelected(true);
                        mSetTimeTv.setSelected(false);
                        Date date2 = new Date();
                        String threeMonth = "";
                        threeMonth = UtilTools.getMonthAgo(date2, -3);

                        String currentDate2 = "";
                        currentDate2 = UtilTools.getStringFromDate(date2, "yyyyMMdd");

                        String startTime2 = "", endTime2 = "";
                        startTime2 = UtilTools.getStringFromSting2(threeMonth, "yyyyMMdd", "yyyy-MM-dd");
                        endTime2 = UtilTools.getStringFromSting2(currentDate2, "yyyyMMdd", "yyyy-MM-dd");

                        mStartTimeTv.setText(startTime2);
                        mEndTimeTv.setText(endTime2);

                        mStartTimeTv.setEnabled(false);
                        mEndTimeTv.setEnabled(false);

                        mTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.set_time_tv:
                        mOneTv.setSelected(false);
                        mThreeTv.setSelected(false);
                        mSetTimeTv.setSelected(true);

                        mStartTimeTv.setEnabled(true);
                        mEndTimeTv.setEnabled(true);

                        mTimeLay.setVisibility(View.VISIBLE);
                        break;
                    case R.id.start_time_value_tv:
                        showDateDialog();
                        break;
                    case R.id.end_time_value_tv:
                        showDateDialog2();
                        break;
                    // Reset only changes the popup's controls; nothing is requested until the
                    // confirm button is pressed.
                    case R.id.reset_but:
                        resetCondition();
                        break;
                    case R.id.sure_but:
                        getSelectCondition();
                        break;
                }
            }
        };

        // 绑定事件
        mOneTv.setOnClickListener(myClickListener);
        mThreeTv.setOnClickListener(myClickListener);
        mSetTimeTv.setOnClickListener(myClickListener);
        mSureBut.setOnClickListener(myClickListener);
        mResetBut.setOnClickListener(myClickListener);
        mStartTimeTv.setOnClickListener(myClickListener);
        mEndTimeTv.setOnClickListener(myClickListener);

        List<Map<String, Object>> datas = SelectDataUtil.getTradeSearchType();
        GridLayoutManager layoutManager = new GridLayoutManager(TradeListActivity.this, 3);
        mTypeRecyclerView.setLayoutManager(layoutManager);
        mTradeDialogAdapter = new TradeDialogAdapter(TradeListActivity.this);
        mTradeDialogAdapter.setDatas(datas);
        // Each build starts unfiltered: no type code, item 4 highlighted, and the one-month range
        // filled in by a simulated click.
        mSelectType = "";
        mTradeDialogAdapter.setSelectItme(4);
        // performClick fills the date fields through myClickListener, so the listeners must be
        // bound before this line.
        mOneTv.performClick();
        mTradeDialogAdapter.setOnItemClickListener(new OnMyItemClickListener() {
            @Override
            public void onMyItemClickListener(View view, int i, Map<String, Object> map) {
                Map<String, Object> setData = mTradeDialogAdapter.getDatas().get(i);
                // Only the chosen item's code is stored; it is sent with the next confirmed
                // search.
                mSelectType = "" + setData.get("code");
            }
        });
        mTypeRecyclerView.setAdapter(mTradeDialogAdapter);

        // The date fields start locked to match the one-month preset.
        mStartTimeTv.setEnabled(false);
        mEndTimeTv.setEnabled(false);
    }

    // 弹出日期选择框
    private void showDateDialog() {
        // Both pickers open at the bottom of the screen, and their choice comes back through
        // onSelectBackListener.
        mySelectDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    private void showDateDialog2() {
        mySelectDialog2.showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    // 获取筛选条件
    private void getSelectCondition() {
        // The dates are read from the popup's fields, so preset ranges and picked dates take the
        // same path.
        mStartTime = "" + mStartTimeTv.getText();
        mEndTime = "" + mEndTimeTv.getText();

        if (UtilTools.empty(mStartTime) || UtilTools.empty(mEndTime)) {
            mStartTime = "";
            mEndTime = "";
            mTimeShowTv.setText("全部交易记录");
        } else {
            boolean bigger = UtilTools.isDateOneBigger(mStartTime, mEndTime, "yyyy-MM-dd");
            // A start after the end shows a message and returns with the popup still open, so no
            // request is sent.
            if (bigger) {// 开始时间大于结束时间
                mRefreshListView.refreshComplete(10);
                showToastMsg("开始时间不能大于结束时间");
                return;
            }

            if (mOneTv.isSelected()) {
                mTimeShowTv.setText("近一个月交易记录");
            } else if (mThreeTv.isSelected()) {
                mTimeShowTv.setText("近三个月交易记录");
            } else {

                mTimeShowTv.setText(mStartTime + " 到 " + mEndTime);
            }
        }

        // Dismissing fires the dismiss listener, which restores brightness; then the list reloads
        // from page 1 under the new filter.
        mConditionDialog.dismiss();

        mPage = 1;
        showProgressDialog();
        traderListAction();
    }

    // 重置条件
    private void resetCondition() {
        // Restores the defaults the popup is built with: one month selected, no type code, item 4
        // highlighted and the custom row hidden.
        mOneTv.setSelected(true);
        mThreeTv.setSelected(false);
        mSetTimeTv.setSelected(false);
        mSelectType = "";
        mTradeDialogAdapter.setSelectItme(4);
        mTradeDialogAdapter.notifyDataSetChanged();
        mTimeLay.setVisibility(View.GONE);

        Date date = new Date();
        String lastMonth = "";
        lastMonth = UtilTools.getMonthAgo(date, -1);

        String currentDate = "";
        currentDate = UtilTools.getStringFromDate(date, "yyyyMMdd");

        String startTime = "", endTime = "";
        startTime = UtilTools.getStringFromSting2(lastMonth, "yyyyMMdd", "yyyy-MM-dd");
        endTime = UtilTools.getStringFromSting2(currentDate, "yyyyMMdd", "yyyy-MM-dd");

        mStartTimeTv.setText(startTime);
        mEndTimeTv.setText(endTime);
    }

    @Override
    public void onSelectBackListener(Map<String, Object> map, int selectType) {
        // The picker returns its date as yyyyMMdd under "date"; type 21 fills the start field, 22
        // fills the end field, and any other type is ignored.
        switch (selectType) {
            case 21:
                String date = "" + map.get("date");
                String startime = UtilTools.getStringFromSting2(date, "yyyyMMdd", "yyyy-MM-dd");
                mStartTimeTv.setText(startime);
                break;
            case 22:
                String date2 = "" + map.get("date");
                String endtime = UtilTools.getStringFromSting2(date2, "yyyyMMdd", "yyyy-MM-dd");
                mEndTimeTv.setText(endtime);
                break;
        }
    }
}
