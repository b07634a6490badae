/*
 * Finds the pay-method screen's views under a root view and assigns them to fields of
 * PayMoneyChoseWayActivity. It also routes taps on three clickable views (back image, pay button,
 * left back layout) to the activity's shared onViewClicked. Those three views are kept in private
 * fields so unbind can later remove their listeners. unbind may run only once, and it leaves every
 * bound field null.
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

public class PayMoneyChoseWayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private PayMoneyChoseWayActivity target;

  /**
   * Kept only for unbind; view1cba and view1648 serve the same purpose for the pay button and the
   * left back layout.
   */
  private View view1969;

  private View view1cba;

  private View view1648;

  /**
   * Searches from the window's decor view, which needs the content view to be in place before this
   * constructor runs.
   */
  @UiThread
  public PayMoneyChoseWayActivity_ViewBinding(PayMoneyChoseWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMoneyChoseWayActivity_ViewBinding(final PayMoneyChoseWayActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the IllegalStateException that is thrown when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view1969 = view;
    // Rapid repeated taps are debounced; every wired view reaches the same onViewClicked, which
    // receives the view itself.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMoneyChoseWayActivity target = this.target;
    // Calling unbind twice throws instead of clearing an already cleared target.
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

    // Detaching the listeners drops the references they hold to the activity.
    view1969.setOnClickListener(null);
    view1969 = null;
    view1cba.setOnClickListener(null);
    view1cba = null;
    view1648.setOnClickListener(null);
    view1648 = null;
  }
}
