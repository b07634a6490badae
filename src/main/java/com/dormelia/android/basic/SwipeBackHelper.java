package com.dormelia.android.basic;

/**
 * Holds whether a screen allows swipe-to-close (set from isSupportSwipeBack and by screens whose
 * pager needs the gesture). No gesture is drawn.
 */
public class SwipeBackHelper {
    private boolean mSwipeBackEnable = true;

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
    }
}
