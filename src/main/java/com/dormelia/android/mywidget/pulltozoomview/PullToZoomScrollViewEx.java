/*
 * A ScrollView holding one vertical LinearLayout whose first child is a FrameLayout header
 * container. setZoomView puts the zoom view at the bottom of that container, setHeaderView stacks
 * the header over it, and setScrollContentView appends content below. While scrolled to the top,
 * pulling down grows the header container by half the finger distance and consumes the move. On
 * release or cancel after a stretch, the height returns to wrap content and the PersonFragment is
 * asked to reload money info, so setPersonFragment must be called before a pull can end.
 */
package com.dormelia.android.mywidget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dormelia.android.ui.fragment.PersonFragment;

/**
 * 个人中心的下拉放大滚动视图：顶部是放大视图（zoomView）上叠头部视图（headerView），下面是内容视图。
 * 在顶部继续下拉时放大区变高，松手后恢复原高，并让个人中心重新加载余额。
 */
public class PullToZoomScrollViewEx extends ScrollView {
    private LinearLayout mRootContainer;
    private FrameLayout mHeaderContainer;
    private View mZoomView;
    private View mHeaderView;
    private PersonFragment mPersonFragment;
    /**
     * Container height captured at the start of a stretch. 0 means no stretch is in progress, and
     * it is reset to 0 on release.
     */
    private int mHeaderHeight = 0;
    /**
     * Y at the gesture start, or -1 when unset. It is not updated during moves, so dy is the total
     * distance since the start.
     */
    private float mLastY = -1;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mRootContainer.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRootContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
        // Index 0 keeps the zoom view beneath any header view, whichever setter ran first.
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setScrollContentView(View contentView) {
        mRootContainer.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPersonFragment(PersonFragment personFragment) {
        mPersonFragment = personFragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE seen without a DOWN starts measuring from this point.
                if (mLastY < 0) {
                    mLastY = ev.getY();
                }
                float dy = ev.getY() - mLastY;
                // Stretches only at the very top with the finger below its start point. For
                // example, a 300 px header and a 120 px pull give a height of 360.
                if (getScrollY() == 0 && dy > 0) {
                    if (mHeaderHeight <= 0) {
                        mHeaderHeight = mHeaderContainer.getHeight();
                    }
                    ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
                    lp.height = mHeaderHeight + (int) (dy / 2);
                    mHeaderContainer.setLayoutParams(lp);
                    // Returning true keeps ScrollView from also handling this move.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // Only after a stretch. A plain scroll leaves mHeaderHeight at 0 and triggers no
                // reload.
                if (mHeaderHeight > 0) {
                    ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    mHeaderContainer.setLayoutParams(lp);
                    mHeaderHeight = 0;
                    // mPersonFragment must have been set by now, or this throws.
                    mPersonFragment.getMoneyInfoAction();
                }
                break;
        }
        // All other events, including the ending UP or CANCEL, still reach ScrollView for normal
        // scrolling and flings.
        return super.onTouchEvent(ev);
    }
}
