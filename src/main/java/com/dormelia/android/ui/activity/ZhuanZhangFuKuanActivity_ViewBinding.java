/*
 * Binds nine view fields of ZhuanZhangFuKuanActivity by id from a source view. Clicks on the back
 * image and on the left back layout go to onViewClicked, which finishes the activity. unbind
 * clears those fields and both listeners, and it throws IllegalStateException if called again.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class ZhuanZhangFuKuanActivity_ViewBinding implements Unbinder {
  private ZhuanZhangFuKuanActivity target;

  /**
   * Kept only so that unbind can detach the back image's listener.
   */
  private View view2131296355;

  /**
   * Kept only so that unbind can detach the left back layout's listener.
   */
  private View view2131296791;

  public ZhuanZhangFuKuanActivity_ViewBinding(ZhuanZhangFuKuanActivity target) {
    // Searches the whole window through its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanZhangFuKuanActivity_ViewBinding(final ZhuanZhangFuKuanActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same instance can be stored and given a listener; a
    // missing id or a wrong type throws an error that names the quoted field.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view2131296355 = view;
    // Debounced, so a burst of taps on back reaches onViewClicked once instead of calling finish
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mTvGongyingshang = Utils.findRequiredViewAsType(source, R.id.tv_gongyingshang, "field 'mTvGongyingshang'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'mTvBankcard'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMoneyBig = Utils.findRequiredViewAsType(source, R.id.tv_money_big, "field 'mTvMoneyBig'", TextView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanZhangFuKuanActivity target = this.target;
    // Clearing target right after this check makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitleText = null;
    target.mTvGongyingshang = null;
    target.mTvAccount = null;
    target.mTvBankcard = null;
    target.mTvMoney = null;
    target.mTvMoneyBig = null;
    target.mBackText = null;
    target.mLeftBackLay = null;

    // Detaching the listeners drops their captured target, so the views no longer keep the
    // activity reachable.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
