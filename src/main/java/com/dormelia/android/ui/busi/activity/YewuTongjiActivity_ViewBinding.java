/*
 * Finds the activity's title-bar, list, paging and time views inside a root view and stores each
 * one in the matching field of the activity. It also attaches debounced click listeners to the two
 * clickable layouts, and both listeners forward to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind can succeed only once: it drops
 * the target first, then nulls every field it assigned and detaches both listeners.
 */
package com.dormelia.android.ui.busi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;

public class YewuTongjiActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings were already
     * cleared.
     */
    private YewuTongjiActivity target;

    /**
     * Kept here and not read back from the activity, because unbind nulls the activity's fields
     * before it removes the listeners.
     */
    private View mLeftBackLayView;
    private View mShuaixuanLayView;

    public YewuTongjiActivity_ViewBinding(YewuTongjiActivity target) {
        // Binding against the decor view lets the lookup reach every view in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public YewuTongjiActivity_ViewBinding(final YewuTongjiActivity target, View source) {
        this.target = target;

        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
        target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
        // The description names both the field and the method, so the exception raised for a
        // missing view says what needed it.
        View view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
        target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
        mLeftBackLayView = view;
        // The debouncing listener drops clicks that come in quick succession; the clicked view is
        // passed on so one handler can serve both layouts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
        // Bound as a plain View, so only its presence is checked, not its type.
        target.mDivideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'mDivideLine'");
        target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_list_view, "field 'mRefreshListView'", LRecyclerView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
        target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
        target.mTimeShowTv = Utils.findRequiredViewAsType(source, R.id.time_show_tv, "field 'mTimeShowTv'", TextView.class);
        // The local view variable is reused here for the second clickable layout.
        view = Utils.findRequiredView(source, R.id.shuaixuan_lay, "field 'mShuaixuanLay' and method 'onViewClicked'");
        target.mShuaixuanLay = Utils.castView(view, R.id.shuaixuan_lay, "field 'mShuaixuanLay'", LinearLayout.class);
        mShuaixuanLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        YewuTongjiActivity target = this.target;
        // A second call fails here instead of running the detach steps on fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above still holds if a later step
        // throws.
        this.target = null;

        target.mBackImg = null;
        target.mBackText = null;
        target.mLeftBackLay = null;
        target.mTitleText = null;
        target.mRightTextTv = null;
        target.mRightImg = null;
        target.mRightLay = null;
        target.mDivideLine = null;
        target.mTitleBarView = null;
        target.mRefreshListView = null;
        target.mContent = null;
        target.mPageView = null;
        target.mTimeShowTv = null;
        target.mShuaixuanLay = null;

        // The listeners are removed through the stored views because the activity's own references
        // were already nulled above.
        mLeftBackLayView.setOnClickListener(null);
        mLeftBackLayView = null;
        mShuaixuanLayView.setOnClickListener(null);
        mShuaixuanLayView = null;
    }
}
