/*
 * Binds OrderManagerFragment's annotated fields to views in an inflated layout and sends clicks on
 * the four tab layouts to its onViewClicked. The constructor looks up each id in source, checks it
 * against the field's declared type, and keeps the four clickable views so unbind can later detach
 * their listeners. unbind clears the target's view fields and those listeners. It works once per
 * binding; a second call throws.
 */
package com.dormelia.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class OrderManagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private OrderManagerFragment target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View allLayClickView;
  private View fukuanLayClickView;
  private View fahuoLayClickView;
  private View shouhuoLayClickView;

  public OrderManagerFragment_ViewBinding(final OrderManagerFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, with this description
    // naming the field in the message.
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    target.mLeftBackLay = Utils.findRequiredViewAsType(source, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
    target.mDivideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'mDivideLine'");
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mBookManagerPage = Utils.findRequiredViewAsType(source, R.id.book_manager_page, "field 'mBookManagerPage'", ViewPager.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mRbBut1 = Utils.findRequiredViewAsType(source, R.id.rb_but1, "field 'mRbBut1'", TextView.class);
    // Each clickable tab is looked up once, cast into its field, remembered for unbind, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.all_lay, "field 'mAllLay' and method 'onViewClicked'");
    target.mAllLay = Utils.castView(view, R.id.all_lay, "field 'mAllLay'", RelativeLayout.class);
    allLayClickView = view;
    // The debouncing listener drops a second click arriving before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked can choose the page by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mRbBut2 = Utils.findRequiredViewAsType(source, R.id.rb_but2, "field 'mRbBut2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fukuan_lay, "field 'mFukuanLay' and method 'onViewClicked'");
    target.mFukuanLay = Utils.castView(view, R.id.fukuan_lay, "field 'mFukuanLay'", RelativeLayout.class);
    fukuanLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mRbBut3 = Utils.findRequiredViewAsType(source, R.id.rb_but3, "field 'mRbBut3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fahuo_lay, "field 'mFahuoLay' and method 'onViewClicked'");
    target.mFahuoLay = Utils.castView(view, R.id.fahuo_lay, "field 'mFahuoLay'", RelativeLayout.class);
    fahuoLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLine4 = Utils.findRequiredView(source, R.id.line4, "field 'mLine4'");
    target.mRbBut4 = Utils.findRequiredViewAsType(source, R.id.rb_but4, "field 'mRbBut4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shouhuo_lay, "field 'mShouhuoLay' and method 'onViewClicked'");
    target.mShouhuoLay = Utils.castView(view, R.id.shouhuo_lay, "field 'mShouhuoLay'", RelativeLayout.class);
    shouhuoLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled first, which makes any later call fail the
    // check below.
    OrderManagerFragment target = this.target;
    // Precondition: each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.mBookManagerPage = null;
    target.mLine1 = null;
    target.mRbBut1 = null;
    target.mAllLay = null;
    target.mLine2 = null;
    target.mRbBut2 = null;
    target.mFukuanLay = null;
    target.mLine3 = null;
    target.mRbBut3 = null;
    target.mFahuoLay = null;
    target.mLine4 = null;
    target.mRbBut4 = null;
    target.mShouhuoLay = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // fragment after unbind.
    allLayClickView.setOnClickListener(null);
    allLayClickView = null;
    fukuanLayClickView.setOnClickListener(null);
    fukuanLayClickView = null;
    fahuoLayClickView.setOnClickListener(null);
    fahuoLayClickView = null;
    shouhuoLayClickView.setOnClickListener(null);
    shouhuoLayClickView = null;
  }
}
