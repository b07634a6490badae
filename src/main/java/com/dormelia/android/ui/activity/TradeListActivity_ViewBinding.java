/*
 * Connects the views of a TradeListActivity layout to that activity's fields and sends clicks from
 * three of those views to its onViewClicked method. The constructor finds each view by resource id
 * under a root view and casts it to the expected widget type. It also keeps the three clickable
 * views in its own fields so that unbind can detach their listeners later. unbind clears the
 * activity's view fields and those listeners, and it works only once per binding.
 */
package com.dormelia.android.ui.activity;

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

public class TradeListActivity_ViewBinding implements Unbinder {
  private TradeListActivity target;

  private View view7f090063;

  private View view7f090217;

  private View view7f09035a;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups throw.
   */
  public TradeListActivity_ViewBinding(TradeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeListActivity_ViewBinding(final TradeListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    // Each listener passes the clicked View itself, so onViewClicked has to tell the three click
    // sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_list_view, "field 'mRefreshListView'", LRecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
    target.mTimeShowTv = Utils.findRequiredViewAsType(source, R.id.time_show_tv, "field 'mTimeShowTv'", TextView.class);
    // This view is bound only for its click and has no activity field, so the field set here is
    // unbind's only handle on it.
    view = Utils.findRequiredView(source, R.id.shuaixuan_lay, "method 'onViewClicked'");
    view7f09035a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then nulled before anything else, so a second unbind call sees null
    // and throws instead of clearing again.
    TradeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mRightTextTv = null;
    target.mTitleBarView = null;
    target.mRightLay = null;
    target.mRefreshListView = null;
    target.mContent = null;
    target.mPageView = null;
    target.mTimeShowTv = null;

    // Removing the listeners stops these views from keeping the anonymous listeners alive, and
    // those listeners hold the activity.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f09035a.setOnClickListener(null);
    view7f09035a = null;
  }
}
