/*
 * Binds eleven of CodeMsgActivity's views into the activity's fields, including a VerifyEditText.
 * Clicks on three of them, the back image, tv_reget and the left back layout, go to its
 * onViewClicked handler. Those three views are also kept in this object, so unbind can remove
 * their listeners after clearing the activity's fields.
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
import com.dormelia.android.mywidget.VerifyEditText;

public class CodeMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to reject repeat
   * calls.
   */
  private CodeMsgActivity target;

  private View view7f090063;

  private View view7f090432;

  private View view7f090217;

  public CodeMsgActivity_ViewBinding(CodeMsgActivity target) {
    // The decor view is the root for every lookup, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CodeMsgActivity_ViewBinding(final CodeMsgActivity target, View source) {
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
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    // Fails with IllegalStateException if the layout lacks vet_code2 or that view is not a
    // VerifyEditText.
    target.mCodeEdit2 = Utils.findRequiredViewAsType(source, R.id.vet_code2, "field 'mCodeEdit2'", VerifyEditText.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'mTvWaitTime'", TextView.class);
    // tv_reget is both a field and a click source, so it takes the two-step find-then-cast path,
    // and its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_reget, "field 'mTvReget' and method 'onViewClicked'");
    target.mTvReget = Utils.castView(view, R.id.tv_reget, "field 'mTvReget'", TextView.class);
    view7f090432 = view;
    // Clicks pass through the debouncing listener before reaching onViewClicked, which receives
    // this view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CodeMsgActivity target = this.target;
    // Fires on a second unbind, because the line below clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mCodeEdit2 = null;
    target.mTvPhone = null;
    target.mTvResult = null;
    target.mTvWaitTime = null;
    target.mTvReget = null;
    target.mBackText = null;
    target.mLeftBackLay = null;

    // The activity's fields are already null here, so the stored view references are the only way
    // left to detach the three listeners.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090432.setOnClickListener(null);
    view7f090432 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
