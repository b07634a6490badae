/*
 * Adds pull-to-refresh to a ScrollView by putting a header row of arrow and text above the single
 * child from the layout. The header is a horizontal LinearLayout built in the constructor.
 * onFinishInflate moves it and the content into one vertical container. onTouchEvent resizes the
 * header while the view is scrolled to the top, and fires onRefresh if the header is tall enough
 * at release. The header then stays open, and later pulls are ignored, until setRefreshCompleted
 * is called.
 */
package com.dormelia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 下拉刷新的ScrollView：布局里的唯一子View上方加一个刷新头（箭头 + 文字），在顶部下拉超过刷新头高度后松手
 * 回调 RefreshListener.onRefresh()，刷新结束由 setRefreshCompleted() 收起刷新头。
 */
public class PullScrollView extends ScrollView {

    /**
     * Called once per pull that is released past the trigger height, on the thread that delivers
     * the touch events.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    private LinearLayout mHeaderView;
    private ImageView mArrowView;
    private TextView mHeaderTv;
    private RefreshListener mRefreshListener;
    /**
     * Pull distance, in pixels, that arms a refresh; 60 dp, so at density 2.0 it is 120 px.
     */
    private int mTriggerHeight;
    /**
     * A negative value means no start point is recorded for the current gesture.
     */
    private float mStartY = -1;
    /**
     * Set when onRefresh is called and cleared only by setRefreshCompleted; while it is true,
     * pulls neither resize nor re-trigger.
     */
    private boolean mRefreshing = false;

    public PullScrollView(Context context) {
        this(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderView.setGravity(Gravity.CENTER);
        mArrowView = new ImageView(context);
        // The arrow stays hidden until setArrowImageView is given a non-zero resource.
        mArrowView.setVisibility(View.GONE);
        mHeaderView.addView(mArrowView);
        mHeaderTv = new TextView(context);
        mHeaderTv.setText("下拉刷新");
        mHeaderView.addView(mHeaderTv);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 把布局中的内容和刷新头放进同一个竖直容器，ScrollView 只能有一个子View
        View content = getChildAt(0);
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        // The header starts at height 0, so nothing shows until a pull sets its height.
        container.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        if (content != null) {
            // The content must leave this ScrollView before it can be added to the container,
            // because a view can have only one parent.
            removeView(content);
            container.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 刷新箭头图标，0 表示不显示 */
    public void setArrowImageView(int resId) {
        if (resId == 0) {
            mArrowView.setVisibility(View.GONE);
        } else {
            mArrowView.setImageResource(resId);
            mArrowView.setVisibility(View.VISIBLE);
        }
    }

    /** 刷新头的背景色、箭头色和文字色（颜色资源） */
    public void setHeaderViewColor(int bgColor, int arrowColor, int textColor) {
        // All three arguments are colour resource ids resolved through ContextCompat, not colour
        // values.
        mHeaderView.setBackgroundColor(ContextCompat.getColor(getContext(), bgColor));
        mArrowView.setColorFilter(ContextCompat.getColor(getContext(), arrowColor));
        mHeaderTv.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * This is the only way to leave the refreshing state; until it is called, the header stays at
     * trigger height.
     */
    public void setRefreshCompleted() {
        mRefreshing = false;
        mHeaderTv.setText("下拉刷新");
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        // The layout params are null until onFinishInflate puts the header in the container, so
        // calls before that change nothing.
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            mHeaderView.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If this view never saw the DOWN, for example because a child handled it, the
                // first MOVE becomes the start point.
                if (mStartY < 0) {
                    mStartY = ev.getY();
                }
                // The header grows at half the finger's travel: a 300 px drag gives a 150 px
                // header, which passes a 120 px trigger, so the release text shows.
                int dy = (int) ((ev.getY() - mStartY) / 2);
                if (!mRefreshing && getScrollY() == 0 && dy > 0) {
                    setHeaderHeight(dy);
                    mHeaderTv.setText(dy >= mTriggerHeight ? "释放刷新" : "下拉刷新");
                    // The MOVE is consumed without calling super, so the ScrollView does not
                    // scroll while the header grows.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This reads the height from the last layout pass, not the height last requested
                // through setHeaderHeight.
                int pulled = mHeaderView.getHeight();
                mStartY = -1;
                if (!mRefreshing && pulled >= mTriggerHeight && mRefreshListener != null) {
                    mRefreshing = true;
                    mHeaderTv.setText("正在刷新...");
                    setHeaderHeight(mTriggerHeight);
                    mRefreshListener.onRefresh();
                } else if (!mRefreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
