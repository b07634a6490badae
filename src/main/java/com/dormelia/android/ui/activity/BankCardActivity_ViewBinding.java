/*
 * Connects BankCardActivity's annotated fields and its onViewClicked handler to the views of a
 * given layout root, and undoes this in unbind. The constructor looks up each view by id, casts it
 * to the field's type and assigns it. For back_img, left_back_lay and bind_tv_lay it also keeps
 * the view and attaches a debouncing listener that forwards the click to onViewClicked. unbind
 * clears those fields and listeners, and may be called only once.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;

public class BankCardActivity_ViewBinding implements Unbinder {
    private BankCardActivity target;

    private View backImgView;
    private View leftBackLayView;
    private View bindTvLayView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public BankCardActivity_ViewBinding(BankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing required id makes the Utils lookup fail here, naming the field and method given in
     * the description string.
     */
    public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
        this.target = target;

        View view;
        // Views with click handlers are found first, then cast, so one lookup serves both the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
        target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
        // Kept so unbind can remove the listener even after the target's field is cleared.
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
        target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_list_view, "field 'mRefreshListView'", LRecyclerView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
        target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
        target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
        target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
        leftBackLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mBindTv = Utils.findRequiredViewAsType(source, R.id.bind_tv, "field 'mBindTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bind_tv_lay, "field 'mBindTvLay' and method 'onViewClicked'");
        target.mBindTvLay = Utils.castView(view, R.id.bind_tv_lay, "field 'mBindTvLay'", CardView.class);
        bindTvLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the target reference first, so a second call finds it null and throws instead of
     * clearing twice.
     */
    @Override
    public void unbind() {
        BankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImg = null;
        target.mTitleText = null;
        target.mRightImg = null;
        target.mTitleBarView = null;
        target.mRefreshListView = null;
        target.mContent = null;
        target.mPageView = null;
        target.mBackText = null;
        target.mLeftBackLay = null;
        target.mBindTv = null;
        target.mBindTvLay = null;

        // Removing the listeners drops their hold on the activity, so clicks after unbind no
        // longer reach onViewClicked.
        backImgView.setOnClickListener(null);
        backImgView = null;
        leftBackLayView.setOnClickListener(null);
        leftBackLayView = null;
        bindTvLayView.setOnClickListener(null);
        bindTvLayView = null;
    }
}
