/*
 * Shows the signed-in salesperson's statistics list for a month range, fetched as
 * "saleMan/myStatistical" with startdate and enddate in yyyy-MM form; rows come from the
 * response's "myList" entry. init sets a default range and sends the first request, and the
 * success callback fills or refills the list through responseData. A PopupWindow on the right,
 * built on the first filter tap, offers three preset or custom ranges, and custom start and end
 * months come from two month pickers. The window is dimmed while the popup is open. Confirming
 * validates the shown range, copies it into the stored range fields and requests again.
 */
package com.dormelia.android.ui.busi.activity;

import android.animation.Animator;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.utils.CornerUtils;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.dialog.DateSelectYMDialog;
import com.dormelia.android.listener.ReLoadingData;
import com.dormelia.android.listener.SelectBackListener;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.ui.busi.adapter.YewuTongjiAdapter;
import com.dormelia.android.utils.AnimUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//业务员个人报单记录
public class YewuTongjiActivity extends BasicActivity implements RequestView, ReLoadingData, SelectBackListener {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_text_tv)
    TextView mRightTextTv;
    @BindView(R.id.right_lay)
    LinearLayout mRightLay;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.divide_line)
    View mDivideLine;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.refresh_list_view)
    LRecyclerView mRefreshListView;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.shuaixuan_lay)
    LinearLayout mShuaixuanLay;
    @BindView(R.id.time_show_tv)
    TextView mTimeShowTv;
    @BindView(R.id.page_view)
    PageView mPageView;
    /**
     * Holds the last request path, which loadDataSuccess checks after a token refresh to decide
     * whether to repeat the request.
     */
    private String mRequestTag = "";
    private YewuTongjiAdapter mYewuTongjiAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Each successful response replaces this whole list instead of appending to it.
     */
    private List<Map<String, Object>> mDataList = new ArrayList<>();
    /**
     * When this is 1, responseData clears the adapter before adding rows; confirm and reset both
     * set it back to 1.
     */
    private int mPage = 1;
    private PopupWindow mConditionDialog;
    private TextView mThreeTv;
    private TextView mSixTv;
    private TextView mSetTimeTv;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private LinearLayout mTimeLay;
    private Button mResetBut;
    private Button mSureBut;
    private AnimUtil mAnimUtil;
    /**
     * The two pickers use request codes 21 (start) and 22 (end), which onSelectBackListener uses
     * to route the chosen month.
     */
    private DateSelectYMDialog mySelectDialog;
    private DateSelectYMDialog mySelectDialog2;
    /**
     * The stored range sent with each request in yyyy-MM form; it changes only in init, after a
     * confirm that passes validation, and in reset.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * Sets which way the next toggleBright animates: false dims the window, true restores it; it
     * flips when each animation ends.
     */
    private boolean bright = false;
    private View popView;

    @Override
    public int getContentView() {
        return R.layout.activity_yewu_tj;
    }

    @Override
    public void init() {
        //此种方式带动状态栏变色
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);

        mTitleText.setText(R.string.busi_tj);
        mPageView.setContentView(mContent);
        // The loading state stays until the first response; the reload hook lets the page view
        // call reLoadingData from its error state.
        mPageView.showLoading();
        mPageView.setReLoadingData(this);
        mAnimUtil = new AnimUtil();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRefreshListView.setLayoutManager(mLinearLayoutManager);
        // Pull-to-refresh sends the request again with the current stored range.
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                tongjiListAction();
            }
        });

        mRefreshListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        Date date = new Date();
        // Both months come back as yyyyMM strings and are converted to yyyy-MM, the form used in
        // the request and in the popup fields.
        String starttime = UtilTools.getMonthAgo2(date, -2);
        String endtime = UtilTools.getStringFromDate(date, "yyyyMM");
        String starttimeStr = UtilTools.getStringFromSting2(starttime, "yyyyMM", "yyyy-MM");
        String endtimeStr = UtilTools.getStringFromSting2(endtime, "yyyyMM", "yyyy-MM");
        mTimeShowTv.setText("近三个月交易记录");
        mStartTime = starttimeStr;
        mEndTime = endtimeStr;

        tongjiListAction();
    }

    //报单记录请求ACTION
    private void tongjiListAction() {
        // The tag is both the request path and the key matched in loadDataSuccess and
        // loadDataError.
        mRequestTag = "saleMan/myStatistical";
        Map<String, Object> dataRequest = new HashMap<String, Object>();
        dataRequest.put("startdate", mStartTime);
        dataRequest.put("enddate", mEndTime);
        Map<String, String> header = new HashMap<String, String>();
        mRequestPresenterImp.requestPostMapData2(header, mRequestTag, dataRequest);
    }

    //数据 填充
    private void responseData() {
        // The first response creates the adapter and sets up the list once; later responses reuse
        // both adapters.
        if (mYewuTongjiAdapter == null) {
            mYewuTongjiAdapter = new YewuTongjiAdapter(this);
            mYewuTongjiAdapter.addAll(mDataList);
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(mYewuTongjiAdapter);
            mRefreshListView.setAdapter(mLRecyclerViewAdapter);
            mRefreshListView.setItemAnimator(new DefaultItemAnimator());
            mRefreshListView.setHasFixedSize(true);
            mRefreshListView.setNestedScrollingEnabled(false);
            mRefreshListView.setPullRefreshEnabled(true);
            mRefreshListView.setLoadMoreEnabled(true);
            DividerDecoration dividerDecoration = new DividerDecoration.Builder(this)
                    .setHeight(2f)
                    .setPadding(0)
                    .setColorResource(R.color.divide_line)
                    .build();
        } else {
            // On page 1 the old rows are dropped, so a new range replaces the list instead of
            // adding to it.
            if (mPage == 1) {
                mYewuTongjiAdapter.clear();
            }
            mYewuTongjiAdapter.addAll(mDataList);
            mYewuTongjiAdapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }

        mRefreshListView.setFooterViewHint("拼命加载中",
                "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // Fewer than 10 rows marks the list as finished: for example, 7 rows sets noMore and the
        // footer shows its all-loaded hint; 10 is also the page size passed to refreshComplete.
        if (mDataList.size() < 10) {
            mRefreshListView.setNoMore(true);
        } else {
            mRefreshListView.setNoMore(false);
        }
        mRefreshListView.refreshComplete(10);
        mYewuTongjiAdapter.notifyDataSetChanged();
        // The empty or content choice is based on the adapter's rows after the merge, not only on
        // the latest response.
        if (mYewuTongjiAdapter.getDataList().size() <= 0) {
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
        // This dismisses the progress dialog opened by reLoadingData or getSelectCondition.
        dismissProgressDialog();
    }

    @Override
    public void loadDataSuccess(Map<String, Object> data, String url) {
        switch (url) {
            // A token refresh stores the new refresh token and clears the inherited refresh flag;
            // the statistics request is repeated only if the stored tag is "fund".
            case "token/refresh":
                MbsConstans.REFRESH_TOKEN = data.get("refresh-token") + "";
                mIsRefreshToken = false;
                switch (mRequestTag) {
                    case "fund":
                        tongjiListAction();
                        break;
                }
                break;
            case "saleMan/myStatistical":
                // The list field is replaced by the response's "myList" entry before responseData
                // adds it to the adapter.
                mDataList = (List<Map<String, Object>>) data.get("myList");
                responseData();
                mRefreshListView.refreshComplete(10);
                break;
        }
    }

    @Override
    public void loadDataError(Map<String, Object> data, String url) {
        switch (url) {
            case "saleMan/myStatistical":
                // If rows are already shown they stay visible; if there are none, the network
                // error page is shown, and the footer error listener retries the same request.
                if (mYewuTongjiAdapter != null) {
                    if (mYewuTongjiAdapter.getDataList().size() <= 0) {
                        mPageView.showNetworkError();
                    } else {
                        mPageView.showContent();
                    }
                    mRefreshListView.refreshComplete(10);
                    mRefreshListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            tongjiListAction();
                        }
                    });
                } else {
                    mPageView.showNetworkError();
                }
                break;
        }
        // dealFailInfo runs for every failing url, after the page state has been updated.
        dealFailInfo(data, url);
    }

    @Override
    public void reLoadingData() {
        // Called from the page view's error state; the progress dialog is closed again in
        // disimissProgress.
        showProgressDialog();
        tongjiListAction();
    }

    @OnClick({R.id.left_back_lay, R.id.shuaixuan_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_lay:
                finish();
                break;
            case R.id.shuaixuan_lay:
                showDialog();
                break;
        }
    }

    public void showDialog() {
        initPopupWindow();
    }

    private void initPopupWindow() {
        // The first tap builds both pickers and the popup and wires them up; later taps show the
        // same popup again, keeping the earlier selections in its fields.
        if (mConditionDialog == null) {
            mySelectDialog = new DateSelectYMDialog(this, true, "选择日期", 21);
            mySelectDialog.setSelectBackListener(this);
            mySelectDialog2 = new DateSelectYMDialog(this, true, "选择日期", 22);
            mySelectDialog2.setSelectBackListener(this);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            popView = LayoutInflater.from(this).inflate(R.layout.dialog_tongji_condition, null);
            // The popup is created full-size, and its width is set below to 80% of the screen: for
            // a 1080 px wide screen that is 864 px.
            mConditionDialog = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With clipping off, the popup may extend past the screen bounds, so it can cover the
            // full window height.
            mConditionDialog.setClippingEnabled(false);
            initConditionDialog(popView);

            int screenWidth = UtilTools.getScreenWidth(this);
            int screenHeight = UtilTools.getScreenHeight(this);
            mConditionDialog.setWidth((int) (screenWidth * 0.8));
            mConditionDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The background is fully transparent with a 5 dp corner radius.
            mConditionDialog.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#00000000"), UtilTools.dip2px(this, 5)));
            mConditionDialog.setOutsideTouchable(true);
            mConditionDialog.setAnimationStyle(R.style.PopupAnimation);
            mConditionDialog.update();
            mConditionDialog.setTouchable(true);
            mConditionDialog.setFocusable(true);
            // Pinned to the top-right corner of the decor view, so the panel sits along the right
            // edge.
            mConditionDialog.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, 0);
            // Each show and each dismiss calls toggleBright once, so the bright flag alternates
            // between dimming and restoring.
            toggleBright();
            mConditionDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleBright();
                }
            });
        } else {
            mConditionDialog.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, 0);
            toggleBright();
        }
    }

    private void toggleBright() {
        //三个参数，第一个开始透明度， 第二个结束透明度，第三个时间
        mAnimUtil.setValueAnimator(0.7f, 1.0f, 300);
        mAnimUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // The animator runs 0.7 to 1.0; when bright is false, alpha = 1.7 - progress goes
                // 1.0 to 0.7 (dimming), and when it is true, alpha follows progress from 0.7 back
                // to 1.0.
                float bgAlpha = bright ? progress : (1.7f - progress);//三目运算判断条件成立时的成功返回第一个值，否则返回另一个
                bgAlpha(bgAlpha);
            }
        });
        mAnimUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // The flag flips only when the animation ends, so the next call runs in the
                // opposite direction.
                bright = !bright;
            }
        });
        mAnimUtil.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而产生变暗的效果
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lowering alpha on the activity window makes the whole activity behind the popup look
        // darker.
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    private void initConditionDialog(View popView) {
        // A spacer in the popup is given the navigation bar's height, because the unclipped
        // full-height popup reaches under that bar.
        int navigationBarHeight = UtilTools.getNavigationBarHeight(this);
        LinearLayout view=(LinearLayout)popView.findViewById(R.id.navigation_b_view);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, navigationBarHeight));

        mThreeTv = (TextView)popView.findViewById(R.id.three_month_tv);
        mSixTv = (TextView)popView.findViewById(R.id.six_month_tv);
        mSetTimeTv = (TextView)popView.findViewById(R.id.set_time_tv);
        mStartTimeTv = (TextView)popView.findViewById(R.id.start_time_value_tv);
        mEndTimeTv = (TextView)popView.findViewById(R.id.end_time_value_tv);
        mResetBut = (Button)popView.findViewById(R.id.reset_but);
        mSureBut = (Button)popView.findViewById(R.id.sure_but);
        mTimeLay =(LinearLayout) popView.findViewById(R.id.time_lay);
        // The custom start and end row stays hidden until the custom option is chosen.
        mTimeLay.setVisibility(View.GONE);

        // One listener handles all seven popup views and chooses what to do by view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The preset options select themselves, fill both fields with the computed
                    // range and disable the fields; a disabled TextView ignores clicks, so the
                    // month pickers cannot open.
                    case R.id.three_month_tv:
                        mThreeTv.setSelected(true);
                        mSixTv.setSelected(false);
                        mSetTimeTv.setSelected(false);
                        Date date3 = new Date();
                        String starttime3 = UtilTools.getMonthAgo2(date3, -2);
                        String endtime3 = UtilTools.getStringFromDate(date3, "yyyyMM");
                        String starttimeStr3 = UtilTools.getStringFromSting2(starttime3, "yyyyMM", "yyyy-MM");
                        String endtimeStr3 = UtilTools.getStringFromSting2(endtime3, "yyyyMM", "yyyy-MM");
                        mStartTimeTv.setText(starttimeStr3);
                        mEndTimeTv.setText(endtimeStr3);
                        mStartTimeTv.setEnabled(false);
                        mEndTimeTv.setEnabled(false);
                        mTimeLay.setVisibility(View.GONE);
                        break;
                    case R.id.six_month_tv:
                        mThreeTv.setSelected(false);
                        mSixTv.setSelected(true);
                        mSetTimeTv.setSelected(false);
                        Date date6 = new Date();
                        // Apart from the selected option, -5 instead of -2 is the only difference
                        // from the three-month branch.
                        String starttime6 = UtilTools.getMonthAgo2(date6, -5);
                        String endtime6 = UtilTools.getStringFromDate(date6, "yyyyMM");
                        String starttimeStr6 = UtilTools.getStringFromSting2(starttime6, "yyyyMM", "yyyy-MM");
                        String endtimeStr6 = UtilTools.getStringFromSting2(endtime6, "yyyyMM", "yyyy-MM");
                        mStartTimeTv.setText(starttimeStr6);
                        mEndTimeTv.setText(endtimeStr6);
                        mStartTimeTv.setEnabled(false);
                        mEndTimeTv.setEnabled(false);
                        mTimeLay.setVisibility(View.GONE);
                        break;
                    // Custom mode enables both fields so their clicks open the pickers; the text
                    // already shown stays as the starting range.
                    case R.id.set_time_tv:
                        mThreeTv.setSelected(false);
                        mSixTv.setSelected(false);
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
                    case R.id.sure_but:
                        getSelectCondition();
                        break;
                    case R.id.reset_but:
                        resetCondition();
                        break;
                }
            }
        };

        mSixTv.setOnClickListener(listener);
        mThreeTv.setOnClickListener(listener);
        mSetTimeTv.setOnClickListener(listener);
        mSureBut.setOnClickListener(listener);
        mResetBut.setOnClickListener(listener);
        mStartTimeTv.setOnClickListener(listener);
        mEndTimeTv.setOnClickListener(listener);

        // The popup starts in the same three-month state that init sets for the stored range.
        mThreeTv.setSelected(true);
        Date date = new Date();
        String starttime = UtilTools.getMonthAgo2(date, -2);
        String endtime = UtilTools.getStringFromDate(date, "yyyyMM");
        String starttimeStr = UtilTools.getStringFromSting2(starttime, "yyyyMM", "yyyy-MM");
        String endtimeStr = UtilTools.getStringFromSting2(endtime, "yyyyMM", "yyyy-MM");
        mStartTimeTv.setText(starttimeStr);
        mEndTimeTv.setText(endtimeStr);
        mStartTimeTv.setEnabled(false);
        mEndTimeTv.setEnabled(false);
    }

    private void showDateDialog(){
        // The picker appears at the bottom, and the chosen month comes back through
        // onSelectBackListener with code 21.
        mySelectDialog.showAtLocation(Gravity.BOTTOM,0,0);
    }

    private void showDateDialog2(){
        mySelectDialog2.showAtLocation(Gravity.BOTTOM,0,0);
    }

    private void getSelectCondition() {
        // The displayed yyyy-MM text is checked first. Only an accepted range replaces the
        // stored fields used for the next reload.
        String startTime = mStartTimeTv.getText() + "";
        String endTime = mEndTimeTv.getText() + "";
        System.out.println("######################11111111111111111#######################" + startTime + "       " + endTime);
        // isDateOneBigger returns true when the start month is later than the end month; that case
        // shows a toast and leaves the popup open with the stored range unchanged.
        boolean notOkTime = UtilTools.isDateOneBigger(startTime, endTime, "yyyy-MM");
        if (notOkTime) {
            mRefreshListView.refreshComplete(10);
            showToastMsg("开始时间不能大于结束时间");
            return;
        }
        mStartTime = startTime;
        mEndTime = endTime;
        // The summary label follows the selected option, and custom ranges show the two months
        // joined by "到".
        if (mThreeTv.isSelected()) {
            mTimeShowTv.setText("近三个月交易记录");
        } else if (mSixTv.isSelected()) {
            mTimeShowTv.setText("近六个月交易记录");
        } else {
            mTimeShowTv.setText(mStartTime + " 到 " + mEndTime);
        }
        // Dismissing runs the dismiss listener, which restores the window's brightness before the
        // progress dialog and the new request.
        mConditionDialog.dismiss();
        mPage = 1;
        showProgressDialog();
        tongjiListAction();
    }

    /**
     * Reset puts back the three-month default in the popup and in the stored range, but it does
     * not close the popup or send a request; the next confirm or pull-to-refresh uses it.
     */
    private void resetCondition() {
        mTimeLay.setVisibility(View.GONE);
        mThreeTv.setSelected(true);
        mSixTv.setSelected(false);
        mSetTimeTv.setSelected(false);
        Date date = new Date();
        String starttime = UtilTools.getMonthAgo2(date, -2);
        String endtime = UtilTools.getStringFromDate(date, "yyyyMM");
        String starttimeStr = UtilTools.getStringFromSting2(starttime, "yyyyMM", "yyyy-MM");
        String endtimeStr = UtilTools.getStringFromSting2(endtime, "yyyyMM", "yyyy-MM");
        mStartTimeTv.setText(starttimeStr);
        mEndTimeTv.setText(endtimeStr);
        // Unlike confirm, reset copies the fields into the stored range before it validates them.
        mStartTime = mStartTimeTv.getText() + "";
        mEndTime = mEndTimeTv.getText() + "";
        boolean notOkTime = UtilTools.isDateOneBigger(mStartTime, mEndTime, "yyyy-MM");
        if (notOkTime) {
            mRefreshListView.refreshComplete(10);
            showToastMsg("开始时间不能大于结束时间");
            return;
        }
        mTimeShowTv.setText("近三个月交易记录");
        mPage = 1;
    }

    @Override
    public void onSelectBackListener(Map<String, Object> resultObj, int requestCode) {
        switch (requestCode){
            case 21:
                String toStarttime="" + resultObj.get("date");
                String returnStarttime = UtilTools.getStringFromSting2(toStarttime, "yyyyMM", "yyyy-MM");
                mStartTimeTv.setText(returnStarttime);
                break;
            case 22:
                String toEndtime=""+resultObj.get("date");
                String returnEndtime = UtilTools.getStringFromSting2(toEndtime, "yyyyMM", "yyyy-MM");
                mEndTimeTv.setText(returnEndtime);
                break;
        }
    }
}
