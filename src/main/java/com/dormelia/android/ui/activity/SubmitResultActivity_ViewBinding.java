/*
 * Butter Knife binding for `SubmitResultActivity`. The constructor looks up each required view by
 * id and casts it onto the target's fields. It gives the back image, the back layout and the back
 * button debounced click listeners that all forward to `target.onViewClicked`. `unbind` then nulls
 * those fields and removes the listeners, and it may run only once.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class SubmitResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which marks the bindings as cleared.
   */
  private SubmitResultActivity target;

  /**
   * The three clickable views are kept so `unbind` can remove their listeners.
   */
  private View backImgView;

  private View leftBackLayView;

  private View butBackView;

  public SubmitResultActivity_ViewBinding(SubmitResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitResultActivity_ViewBinding(final SubmitResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is absent, and `castView` fails if the view is
    // not an `ImageView`.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // The debounced listener passes the clicked view, so `onViewClicked` can tell the three
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    leftBackLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mMyImage = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'mMyImage'", ImageView.class);
    target.mSubmitResultTv = Utils.findRequiredViewAsType(source, R.id.submit_result_tv, "field 'mSubmitResultTv'", TextView.class);
    target.mSubmitTipTv = Utils.findRequiredViewAsType(source, R.id.submit_tip_tv, "field 'mSubmitTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but_back, "field 'mButBack' and method 'onViewClicked'");
    target.mButBack = Utils.castView(view, R.id.but_back, "field 'mButBack'", Button.class);
    butBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitResultActivity target = this.target;
    // A second call throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mMyImage = null;
    target.mSubmitResultTv = null;
    target.mSubmitTipTv = null;
    target.mButBack = null;

    // Clearing the listeners drops their anonymous references to the target activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    leftBackLayView.setOnClickListener(null);
    leftBackLayView = null;
    butBackView.setOnClickListener(null);
    butBackView = null;
  }
}
