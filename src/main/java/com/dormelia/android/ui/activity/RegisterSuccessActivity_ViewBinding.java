/*
 * Wires a RegisterSuccessActivity to its inflated layout. The constructor looks up each required
 * view by id, casts it into the activity's fields, and attaches debounced click listeners that all
 * route to the activity's single onViewClicked handler. The three clickable views are also kept
 * here so unbind can detach their listeners later. unbind clears the activity's view fields and
 * listeners and works only once; a second call throws because target has already been nulled.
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

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  /**
   * Clickable views are held apart from the activity's fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View mLeftBackView;
  private View mButCheckView;
  private View mZanNoRzView;

  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names both the field and the click method so that error points at what needs the view.
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    mLeftBackView = view;
    // DebouncingOnClickListener suppresses clicks fired in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mMyImage = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'mMyImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.but_checkl, "field 'mButCheck' and method 'onViewClicked'");
    target.mButCheck = Utils.castView(view, R.id.but_checkl, "field 'mButCheck'", Button.class);
    mButCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zan_no_rz, "field 'mZanNorztv' and method 'onViewClicked'");
    target.mZanNorztv = Utils.castView(view, R.id.zan_no_rz, "field 'mZanNorztv'", TextView.class);
    mZanNoRzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // The local copy plus the null check make unbind single-use: the first call nulls this.target,
    // and any later call throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftBackLay = null;
    target.mBackImg = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mMyImage = null;
    target.mButCheck = null;
    target.mRightTextTv = null;
    target.mRightLay = null;
    target.mZanNorztv = null;

    // The anonymous listeners capture target, so removing them keeps the view tree from holding
    // the activity reachable after unbinding.
    mLeftBackView.setOnClickListener(null);
    mLeftBackView = null;
    mButCheckView.setOnClickListener(null);
    mButCheckView = null;
    mZanNoRzView.setOnClickListener(null);
    mZanNoRzView = null;
  }
}
