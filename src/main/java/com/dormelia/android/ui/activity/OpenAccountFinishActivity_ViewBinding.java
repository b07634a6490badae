/*
 * Connects OpenAccountFinishActivity's annotated fields and click handler to the views of its
 * layout. Each view is found by id under a root view and cast to its field's type. The back image,
 * finish button and back layout get listeners that forward to onViewClicked, and they are kept
 * here so unbind can detach them. unbind clears all of this and refuses a second call.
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

public class OpenAccountFinishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released.
   */
  private OpenAccountFinishActivity target;

  private View backImgView;

  private View btFinishView;

  private View leftBackLayView;

  public OpenAccountFinishActivity_ViewBinding(OpenAccountFinishActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OpenAccountFinishActivity_ViewBinding(final OpenAccountFinishActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // Debouncing drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitleText, mRightTextTv, mBackText, mIvIcon and mTvMessage take no clicks, so each is found
    // and cast in one step and no reference to it is stored.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_finish, "field 'mBtFinish' and method 'onViewClicked'");
    target.mBtFinish = Utils.castView(view, R.id.bt_finish, "field 'mBtFinish'", Button.class);
    btFinishView = view;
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
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenAccountFinishActivity target = this.target;
    // Throws on a second call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitleText = null;
    target.mRightTextTv = null;
    target.mBtFinish = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mIvIcon = null;
    target.mTvMessage = null;

    // Detaching the listeners removes the references from the views back to the binding and the
    // activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    leftBackLayView.setOnClickListener(null);
    leftBackLayView = null;
  }
}
