/*
 * Finds the pay-method screen's views under a root view and stores them in fields of
 * PayMoneyChoseWayActivity2. It also wires four clickable views (back image, pay button, left back
 * layout and more-bankcard layout) to the activity's single onViewClicked handler. Each clickable
 * view is also kept in a private field so unbind can detach its listener later. unbind is the
 * one-time counterpart: afterwards the activity's bound fields are null and none of the four views
 * calls back into it.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;

public class PayMoneyChoseWayActivity2_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PayMoneyChoseWayActivity2 target;

  /**
   * Held only so unbind can remove this view's listener; view1cba, view1648 and view14d3 play the
   * same role for the other clickable views.
   */
  private View view1969;

  private View view1cba;

  private View view1648;

  private View view14d3;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  @UiThread
  public PayMoneyChoseWayActivity2_ViewBinding(PayMoneyChoseWayActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMoneyChoseWayActivity2_ViewBinding(final PayMoneyChoseWayActivity2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is not
    // found under source; castView fails the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view1969 = view;
    // ButterKnife's debouncing listener filters rapid repeated taps; onViewClicked gets the tapped
    // view and must tell the four callers apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyText'", TextView.class);
    target.mGongyingshangText = Utils.findRequiredViewAsType(source, R.id.tv_gongyingshang, "field 'mGongyingshangText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(view, R.id.bt_pay, "field 'mButton'", Button.class);
    view1cba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id._rcv_pay_way, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view1648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_bankcard, "field 'mLlMoreBankcard' and method 'onViewClicked'");
    target.mLlMoreBankcard = Utils.castView(view, R.id.ll_more_bankcard, "field 'mLlMoreBankcard'", LinearLayout.class);
    view14d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMoneyChoseWayActivity2 target = this.target;
    // A second unbind is rejected, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitleText = null;
    target.mMoneyText = null;
    target.mGongyingshangText = null;
    target.mButton = null;
    target.mRecyclerView = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mPageView = null;
    target.mContent = null;
    target.mLlMoreBankcard = null;

    // Clearing each listener releases the anonymous class that captured target, so the views stop
    // holding the activity.
    view1969.setOnClickListener(null);
    view1969 = null;
    view1cba.setOnClickListener(null);
    view1cba = null;
    view1648.setOnClickListener(null);
    view1648 = null;
    view14d3.setOnClickListener(null);
    view14d3 = null;
  }
}
