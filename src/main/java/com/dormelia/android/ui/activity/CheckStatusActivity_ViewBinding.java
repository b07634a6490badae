/*
 * Wires CheckStatusActivity's views and click handlers in the form ButterKnife generates. The
 * constructor finds each bound view under the given root, casts it, and stores it on the
 * activity's fields. Only the back image and the back row get listeners, and both call
 * onViewClicked. unbind nulls every field and detaches both listeners, and may run only once.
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

public class CheckStatusActivity_ViewBinding implements Unbinder {
  private CheckStatusActivity target;

  /**
   * These two fields keep the clickable views so unbind can detach their listeners.
   */
  private View view7f090063;

  private View view7f090217;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when
   * binding.
   */
  public CheckStatusActivity_ViewBinding(CheckStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckStatusActivity_ViewBinding(final CheckStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, if the layout lacks the id, so a
    // missing view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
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
    // The remaining views have no click handler and are only looked up and cast to their declared
    // type.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'mIconView'", ImageView.class);
    target.mTextTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'mTextTv'", TextView.class);
    target.mRightIconView = Utils.findRequiredViewAsType(source, R.id.right_icon_view, "field 'mRightIconView'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mCardNumTv = Utils.findRequiredViewAsType(source, R.id.card_num_tv, "field 'mCardNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckStatusActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mIconView = null;
    target.mTextTv = null;
    target.mRightIconView = null;
    target.mNameTv = null;
    target.mCardNumTv = null;

    // Removing the listeners drops their reference back to the activity.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
