/*
 * Binds the reset-password screen's views onto the activity's fields and routes clicks from three
 * of them to the activity's single onViewClicked handler. The constructor looks up every view by
 * id in the given root, casts it, and stores it on the target. The three clickable views are also
 * kept here so that unbind can remove their listeners. unbind nulls the activity's fields and
 * listeners and can succeed only once per binding.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class ResetLoginPassButActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses null here to reject a second call.
   */
  private ResetLoginPassButActivity target;

  /**
   * Each of these three view fields is kept only so unbind can detach its click listener.
   */
  private View view7f090063;

  private View view7f090217;

  private View view7f0900bf;

  /**
   * Searches the activity window's decor view, so setContentView must already have run or the
   * required lookups below fail.
   */
  public ResetLoginPassButActivity_ViewBinding(ResetLoginPassButActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetLoginPassButActivity_ViewBinding(final ResetLoginPassButActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    // The debouncing listener drops rapid repeat clicks; the final target parameter is captured so
    // clicks still reach the activity after this constructor returns.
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
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    // The but_sure view is stored as mButNext and shares the same onViewClicked handler, so that
    // method must tell the buttons apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.but_sure, "field 'mButNext' and method 'onViewClicked'");
    target.mButNext = Utils.castView(view, R.id.but_sure, "field 'mButNext'", Button.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound for field access only and get no listeners here.
    target.mNewPassEdit = Utils.findRequiredViewAsType(source, R.id.new_pass_edit, "field 'mNewPassEdit'", EditText.class);
    target.mNewPassAgainEdit = Utils.findRequiredViewAsType(source, R.id.new_pass_again_edit, "field 'mNewPassAgainEdit'", EditText.class);
    target.mTogglePwd1 = Utils.findRequiredViewAsType(source, R.id.togglePwd1, "field 'mTogglePwd1'", ToggleButton.class);
    target.mTogglePwd2 = Utils.findRequiredViewAsType(source, R.id.togglePwd2, "field 'mTogglePwd2'", ToggleButton.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mPassClearView = Utils.findRequiredViewAsType(source, R.id.pass_clear_view, "field 'mPassClearView'", ImageView.class);
    target.mPass2ClearView = Utils.findRequiredViewAsType(source, R.id.pass2_clear_view, "field 'mPass2ClearView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResetLoginPassButActivity target = this.target;
    // A second unbind throws instead of failing silently, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mButNext = null;
    target.mNewPassEdit = null;
    target.mNewPassAgainEdit = null;
    target.mTogglePwd1 = null;
    target.mTogglePwd2 = null;
    target.mScrollView = null;
    target.mPassClearView = null;
    target.mPass2ClearView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
