/*
 * Binds four of DesInfoActivity's views into its fields: back image, title text, back text and
 * left back layout. Clicks on the back image and the left back layout go to the activity's
 * onViewClicked handler. unbind reverses both steps and may run only once.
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

public class DesInfoActivity_ViewBinding implements Unbinder {
  private DesInfoActivity target;

  /**
   * Held only so unbind can detach this view's listener after the target's mBackImg has been
   * cleared.
   */
  private View view7f090063;

  private View view7f090217;

  public DesInfoActivity_ViewBinding(DesInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if its id is missing under source or the
   * view has the wrong type, so a layout without these ids cannot be bound.
   */
  public DesInfoActivity_ViewBinding(final DesInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view7f090217 = view;
    // Both clickable views call the same handler, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DesInfoActivity target = this.target;
    // Guards against a repeat call, since the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitleText = null;
    target.mBackText = null;
    target.mLeftBackLay = null;

    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
