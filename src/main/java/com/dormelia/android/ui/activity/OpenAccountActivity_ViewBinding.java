/*
 * Connects OpenAccountActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id under a root view, casts it to the field's type and
 * assigns it into the activity. The four clickable views get a listener that forwards to
 * onViewClicked and are also kept here. unbind reverses this by clearing every field and listener,
 * and it can run only once per binding.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class OpenAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, which uses the null value to detect
   * a second call.
   */
  private OpenAccountActivity target;

  /**
   * This and the other three View fields keep the clickable views so that unbind can detach their
   * listeners after the activity's fields are cleared.
   */
  private View backImgView;

  private View leftBackLayView;

  private View getSmsTvView;

  private View butNextView;

  public OpenAccountActivity_ViewBinding(OpenAccountActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so the layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OpenAccountActivity_ViewBinding(final OpenAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent, so a layout missing any of these ids fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a button
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one step, and no reference to them is
    // kept here.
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
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mIdKindTv = Utils.findRequiredViewAsType(source, R.id.id_kind_tv, "field 'mIdKindTv'", TextView.class);
    target.mCardNumTv = Utils.findRequiredViewAsType(source, R.id.card_num_tv, "field 'mCardNumTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mSmsCodeEdit = Utils.findRequiredViewAsType(source, R.id.sms_code_edit, "field 'mSmsCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_sms_tv, "field 'mGetSmsTv' and method 'onViewClicked'");
    target.mGetSmsTv = Utils.castView(view, R.id.get_sms_tv, "field 'mGetSmsTv'", TextView.class);
    getSmsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_next, "field 'mButNext' and method 'onViewClicked'");
    target.mButNext = Utils.castView(view, R.id.but_next, "field 'mButNext'", Button.class);
    butNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbXieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'mCbXieyi'", CheckBox.class);
    target.mXieyiTv = Utils.findRequiredViewAsType(source, R.id.xieyi_tv, "field 'mXieyiTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenAccountActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mNameTv = null;
    target.mIdKindTv = null;
    target.mCardNumTv = null;
    target.mPhoneTv = null;
    target.mSmsCodeEdit = null;
    target.mGetSmsTv = null;
    target.mButNext = null;
    target.mCbXieyi = null;
    target.mXieyiTv = null;

    // Removing the listeners stops the views from referring back to the binding and the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    leftBackLayView.setOnClickListener(null);
    leftBackLayView = null;
    getSmsTvView.setOnClickListener(null);
    getSmsTvView = null;
    butNextView.setOnClickListener(null);
    butNextView = null;
  }
}
