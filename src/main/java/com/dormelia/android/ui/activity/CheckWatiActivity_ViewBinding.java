/*
 * Wires CheckWatiActivity's title bar views and its two back controls in the form ButterKnife
 * generates. The constructor stores each found view on the activity and sends clicks on the back
 * image and back row to onViewClicked. unbind nulls those fields and detaches both listeners, and
 * may run only once.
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

public class CheckWatiActivity_ViewBinding implements Unbinder {
  private CheckWatiActivity target;

  /**
   * Keeps the two clickable views so unbind can remove their listeners.
   */
  private View view7f090063;

  private View view7f090217;

  /**
   * Binds against the window's decor view, so the content view must be set first.
   */
  public CheckWatiActivity_ViewBinding(CheckWatiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckWatiActivity_ViewBinding(final CheckWatiActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this field and method in the message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These title bar views have no click handler and are only looked up and cast.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckWatiActivity target = this.target;
    // Calling unbind again throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;

    // Detaching the listeners drops their reference back to the activity.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
