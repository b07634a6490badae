/*
 * Butter Knife binder for CartFragment: it connects the fragment's @BindView fields and its
 * onViewClicked method to views in an inflated layout. The constructor looks up each required view
 * by id and casts it to the field's type. For the three clickable ids it also keeps the view and
 * sets a debouncing click listener that forwards to onViewClicked. unbind nulls every field and
 * removes those listeners, and it can run only once per binder.
 */
package com.dormelia.android.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private CartFragment target;

  /**
   * These three fields are kept only so unbind can remove the click listeners they carry.
   */
  private View view7f090063;

  private View view7f090055;

  private View view7f0900d2;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no view with the id, so a
    // missing view shows up when binding rather than later.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    target.mLeftBackLay = Utils.findRequiredViewAsType(source, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
    // The divider is bound as a plain View, so no cast is done.
    target.mDivideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'mDivideLine'");
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_list_view, "field 'mRefreshListView'", LRecyclerView.class);
    // The checkbox toggles itself before this listener forwards the click, so onViewClicked reads
    // its new state.
    view = Utils.findRequiredView(source, R.id.all_checkbox, "field 'mAllCheckbox' and method 'onViewClicked'");
    target.mAllCheckbox = Utils.castView(view, R.id.all_checkbox, "field 'mAllCheckbox'", CheckBox.class);
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCartTotaltip = Utils.findRequiredViewAsType(source, R.id.cart_totaltip, "field 'mCartTotaltip'", TextView.class);
    target.mCartTotalprice = Utils.findRequiredViewAsType(source, R.id.cart_totalprice, "field 'mCartTotalprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_btn_pay, "field 'mCartBtnPay' and method 'onViewClicked'");
    target.mCartBtnPay = Utils.castView(view, R.id.cart_btn_pay, "field 'mCartBtnPay'", Button.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mJsBut = Utils.findRequiredViewAsType(source, R.id.js_but, "field 'mJsBut'", LinearLayout.class);
    target.mBottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'mBottomLay'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
  }

  /**
   * Clears the fragment's view fields so the destroyed views can be collected.
   */
  @Override
  public void unbind() {
    CartFragment target = this.target;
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
    target.mRefreshListView = null;
    target.mAllCheckbox = null;
    target.mCartTotaltip = null;
    target.mCartTotalprice = null;
    target.mCartBtnPay = null;
    target.mJsBut = null;
    target.mBottomLay = null;
    target.mContent = null;
    target.mPageView = null;

    // Removes the listeners, so a later click on a view that is still alive no longer reaches the
    // fragment.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
  }
}
