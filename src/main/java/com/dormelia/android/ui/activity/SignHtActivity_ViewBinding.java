/*
 * Connects SignHtActivity's fields and click handler to views in a layout. The constructor looks
 * up each required view by id and assigns it to the matching field of the target. For the back
 * image, the back layout and the submit button it also installs a listener that forwards to
 * onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;

public class SignHtActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private SignHtActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131296355;

  private View view2131296791;

  private View view2131296438;

  public SignHtActivity_ViewBinding(SignHtActivity target) {
    // Passing the window's decor view makes the lookup cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignHtActivity_ViewBinding(final SignHtActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error raised when the
    // id is not found.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it.
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view2131296355 = view;
    // A debouncing listener suppresses rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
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
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
    target.mHtbhTv = Utils.findRequiredViewAsType(source, R.id.htbh_tv, "field 'mHtbhTv'", TextView.class);
    target.mStfTv = Utils.findRequiredViewAsType(source, R.id.stf_tv, "field 'mStfTv'", TextView.class);
    target.mYyfTv = Utils.findRequiredViewAsType(source, R.id.yyf_tv, "field 'mYyfTv'", TextView.class);
    target.mJineTv = Utils.findRequiredViewAsType(source, R.id.jine_tv, "field 'mJineTv'", TextView.class);
    target.mZrqxTv = Utils.findRequiredViewAsType(source, R.id.zrqx_tv, "field 'mZrqxTv'", TextView.class);
    target.mWuNameTv = Utils.findRequiredViewAsType(source, R.id.wu_name_tv, "field 'mWuNameTv'", TextView.class);
    // The submit button gets the same lookup, cast and forwarding listener as the two back
    // controls.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHetongRceycleView = Utils.findRequiredViewAsType(source, R.id.hetong_recycleview, "field 'mHetongRceycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SignHtActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that later calls fail fast.
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mContent = null;
    target.mPageView = null;
    target.mHtbhTv = null;
    target.mStfTv = null;
    target.mYyfTv = null;
    target.mJineTv = null;
    target.mZrqxTv = null;
    target.mWuNameTv = null;
    target.mBtnSubmit = null;
    target.mHetongRceycleView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
