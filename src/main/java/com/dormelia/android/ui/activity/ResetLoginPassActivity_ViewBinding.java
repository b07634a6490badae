/*
 * Binds ResetLoginPassActivity's fields to its layout views and routes clicks on the back image,
 * the back layout and the Next button to onViewClicked through debounced listeners. Those three
 * views are kept in their own fields so unbind can detach their listeners. unbind also nulls each
 * bound field on the activity and throws if it is called a second time.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class ResetLoginPassActivity_ViewBinding implements Unbinder {
  private ResetLoginPassActivity target;

  private View mBackImgView;
  private View mLeftBackView;
  private View mButNextView;

  public ResetLoginPassActivity_ViewBinding(ResetLoginPassActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ResetLoginPassActivity_ViewBinding(final ResetLoginPassActivity target, View source) {
    this.target = target;

    View view;
    // back_img and left_back_lay each get their own listener, and onViewClicked finishes the
    // activity for either one.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    mBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling use findRequiredViewAsType, which looks up and casts in one
    // step; a missing id or a wrong widget type throws during binding.
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    mLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    // This listener is what starts phone validation and the SMS request in the activity.
    view = Utils.findRequiredView(source, R.id.but_next, "field 'mButNext' and method 'onViewClicked'");
    target.mButNext = Utils.castView(view, R.id.but_next, "field 'mButNext'", Button.class);
    mButNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneClearView = Utils.findRequiredViewAsType(source, R.id.phone_clear_view, "field 'mPhoneClearView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResetLoginPassActivity target = this.target;
    // Single use: this.target is nulled right after the check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mButNext = null;
    target.mPhoneEdit = null;
    target.mPhoneClearView = null;

    // Removing the listeners drops the last references they hold to the activity.
    mBackImgView.setOnClickListener(null);
    mBackImgView = null;
    mLeftBackView.setOnClickListener(null);
    mLeftBackView = null;
    mButNextView.setOnClickListener(null);
    mButNextView = null;
  }
}
