// Stand-in for LRecyclerView (com.github.jdsjlzx): a RecyclerView that, with an LRecyclerViewAdapter, pulls to
// refresh (drag down at the top past 60dp, release -> OnRefreshListener) and loads more when the footer at the end
// comes into view (OnLoadMoreListener). refreshComplete ends either; setNoMore shows the "no more" hint and stops
// loading more; after setOnNetWorkErrorListener the footer shows the error hint and a tap on it calls reload().
// The end of paging comes only from setNoMore: the pageSize given to refreshComplete is not used.
package com.github.jdsjlzx.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    public interface LScrollListener {
        void onScrollUp();   // the content moved up (finger swiped up)

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);   // this step's distances

        void onScrollStateChanged(int state);
    }

    private static final int FOOT_NORMAL = 0, FOOT_LOADING = 1, FOOT_NO_MORE = 2, FOOT_ERROR = 3;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    private LScrollListener mLScrollListener;
    private boolean mPullRefreshEnabled = true, mLoadMoreEnabled = true, mRefreshing, mLoading, mNoMore, mPulling;
    private LRecyclerViewAdapter mWrap;
    private final LinearLayout mHeader, mFooter;   // each: a spinner and a hint
    private String mLoadingHint = "正在加载...", mNoMoreHint = "没有更多了", mNetErrorHint = "网络不给力，点击重试";
    private int mArrowRes, mFooterState;
    private final int mRefreshHeight;
    private float mLastY = -1;
    private ValueAnimator mHeaderAnim;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);
        mHeader = row(0);
        mFooter = row((int) (50 * density));
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFooterState == FOOT_ERROR && mNetWorkErrorListener != null) {
                    mLoading = true;
                    setFooterState(FOOT_LOADING);
                    mNetWorkErrorListener.reload();
                }
            }
        });
        setHeaderState();
        setFooterState(FOOT_NORMAL);
    }

    private LinearLayout row(int height) {
        LinearLayout l = new LinearLayout(getContext());
        l.setGravity(Gravity.CENTER);
        l.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, height));
        l.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
        l.addView(new TextView(getContext()));
        return l;
    }

    private static void show(LinearLayout row, boolean spinning, String hint) {
        row.getChildAt(0).setVisibility(spinning ? VISIBLE : GONE);
        ((TextView) row.getChildAt(1)).setText(hint);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrap = (LRecyclerViewAdapter) adapter;
            mWrap.mRefreshHeader = mHeader;
            mWrap.mFooter = mFooter;
            mWrap.mShowFooter = mLoadMoreEnabled;
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Marks the last load as failed: the footer shows the network hint, and a tap on it calls reload(). */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
        mLoading = false;
        setFooterState(FOOT_ERROR);
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (!enabled && !mRefreshing) setHeaderHeight(0);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrap != null && mWrap.mShowFooter != enabled) {
            mWrap.mShowFooter = enabled;
            mWrap.notifyDataSetChanged();
        }
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoading = false;
        setFooterState(noMore ? FOOT_NO_MORE : FOOT_NORMAL);
    }

    /** Ends a running refresh or load-more. */
    public void refreshComplete(int pageSize) {
        if (mRefreshing) {
            mRefreshing = false;
            setHeaderState();
            animateHeader(0);
        }
        if (mLoading) setNoMore(mNoMore);
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mNetErrorHint = noNetWork;
        setFooterState(mFooterState);
    }

    /** Colour resources for the spinner, the hint text and the background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        colorRow(mHeader, indicatorColor, hintColor, backgroundColor);
    }

    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        colorRow(mFooter, indicatorColor, hintColor, backgroundColor);
    }

    private void colorRow(LinearLayout row, int indicator, int hint, int background) {
        Context c = getContext();
        ((ProgressBar) row.getChildAt(0)).setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(c, indicator)));
        ((TextView) row.getChildAt(1)).setTextColor(ContextCompat.getColor(c, hint));
        row.setBackgroundColor(ContextCompat.getColor(c, background));
    }

    /** The spinner style number is accepted; the platform's small spinner is always shown. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The arrow shown left of the pull hint. */
    public void setArrowImageView(int resId) {
        mArrowRes = resId;
        setHeaderState();
    }

    private void setFooterState(int state) {
        mFooterState = state;
        show(mFooter, state == FOOT_LOADING, state == FOOT_LOADING ? mLoadingHint : state == FOOT_NO_MORE ? mNoMoreHint
                : state == FOOT_ERROR ? mNetErrorHint : "");
    }

    private void setHeaderState() {
        boolean release = mHeader.getLayoutParams().height > mRefreshHeight;
        show(mHeader, mRefreshing, mRefreshing ? "正在刷新..." : release ? "释放立即刷新" : "下拉刷新");
        ((TextView) mHeader.getChildAt(1)).setCompoundDrawablesWithIntrinsicBounds(mRefreshing ? 0 : mArrowRes, 0, 0, 0);
    }

    private void setHeaderHeight(int height) {
        mHeader.getLayoutParams().height = Math.max(0, height);
        mHeader.requestLayout();
        setHeaderState();
    }

    private void animateHeader(int to) {
        if (mHeaderAnim != null) mHeaderAnim.cancel();
        mHeaderAnim = ValueAnimator.ofInt(mHeader.getLayoutParams().height, to).setDuration(200);
        mHeaderAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setHeaderHeight((Integer) a.getAnimatedValue());
            }
        });
        mHeaderAnim.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mLastY == -1 || action == MotionEvent.ACTION_DOWN) mLastY = e.getRawY();
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = e.getRawY() - mLastY;
            mLastY = e.getRawY();
            int h = mHeader.getLayoutParams().height;
            // pulling: the list is at its top (header row in place) and the finger goes down or the header is out
            mPulling = mWrap != null && mPullRefreshEnabled && !mLoading && mHeader.getParent() == this
                    && mHeader.getTop() >= getPaddingTop() && (dy > 0 || h > (mRefreshing ? mRefreshHeight : 0));
            if (mPulling) {
                if (mHeaderAnim != null) mHeaderAnim.cancel();
                setHeaderHeight(h + (int) (dy / 2));   // the header follows the finger at half speed
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mLastY = -1;
            if (mPulling) {
                mPulling = false;
                if (!mRefreshing && mHeader.getLayoutParams().height > mRefreshHeight && action == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    setHeaderState();
                    if (mRefreshListener != null) mRefreshListener.onRefresh();
                }
                animateHeader(mRefreshing ? mRefreshHeight : 0);
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLScrollListener != null) {
            if (dy > 0) mLScrollListener.onScrollUp();
            else if (dy < 0) mLScrollListener.onScrollDown();
            mLScrollListener.onScrolled(dx, dy);
        }
        if (dy > 0) loadMoreIfAtEnd();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) mLScrollListener.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) loadMoreIfAtEnd();
    }

    private void loadMoreIfAtEnd() {
        // Only a LinearLayoutManager, or the GridLayoutManager that extends it, can start a
        // load-more here; with a StaggeredGridLayoutManager this returns at once, whereas the
        // library also finds the last visible item of staggered grids.
        if (mWrap == null || !mLoadMoreEnabled || mLoadMoreListener == null || mLoading || mRefreshing || mNoMore
                || mFooterState == FOOT_ERROR || mWrap.innerCount() == 0
                || !(getLayoutManager() instanceof LinearLayoutManager)) return;
        if (((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= mWrap.getItemCount() - 1) {
            mLoading = true;
            setFooterState(FOOT_LOADING);
            mLoadMoreListener.onLoadMore();
        }
    }
}
