/*
 * Connects the money-result screen's layout to the activity by finding each view by id under a
 * root view and assigning it, cast, to the matching activity field. Three views, the back image,
 * the back layout and the back button, also get debounced click listeners that forward to the
 * activity's onViewClicked. Those three views are held here so unbind can remove the listeners
 * later. unbind clears every assigned field and listener and throws if it is called after the
 * bindings are already cleared.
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

public class ResultMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private ResultMoneyActivity target;

  private View view7f090063;

  private View view7f090217;

  private View view7f0900bb;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  public ResultMoneyActivity_ViewBinding(ResultMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultMoneyActivity_ViewBinding(final ResultMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same view can be both assigned to the field and kept for
    // listener removal; a missing id or wrong type throws an error naming the field and method.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view7f090063 = view;
    // Repeated quick taps are debounced, then passed with the clicked view to onViewClicked, which
    // receives clicks from all three clickable views.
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
    // Plain fields use findRequiredViewAsType, which combines the lookup and the cast and throws
    // if either fails.
    target.mMyImage = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'mMyImage'", ImageView.class);
    target.mSubmitResultTv = Utils.findRequiredViewAsType(source, R.id.submit_result_tv, "field 'mSubmitResultTv'", TextView.class);
    target.mSubmitTipTv = Utils.findRequiredViewAsType(source, R.id.submit_tip_tv, "field 'mSubmitTipTv'", TextView.class);
    // but_back is the third clickable view; its listener is removed in unbind like the other two.
    view = Utils.findRequiredView(source, R.id.but_back, "field 'mButBack' and method 'onViewClicked'");
    target.mButBack = Utils.castView(view, R.id.but_back, "field 'mButBack'", Button.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv1 = Utils.findRequiredViewAsType(source, R.id.title_tv1, "field 'mTitleTv1'", TextView.class);
    target.mValueTv1 = Utils.findRequiredViewAsType(source, R.id.value_tv1, "field 'mValueTv1'", TextView.class);
    target.mTitleLay1 = Utils.findRequiredViewAsType(source, R.id.title_lay1, "field 'mTitleLay1'", LinearLayout.class);
    target.mTitleTv2 = Utils.findRequiredViewAsType(source, R.id.title_tv2, "field 'mTitleTv2'", TextView.class);
    target.mValueTv2 = Utils.findRequiredViewAsType(source, R.id.value_tv2, "field 'mValueTv2'", TextView.class);
    target.mTitleLay2 = Utils.findRequiredViewAsType(source, R.id.title_lay2, "field 'mTitleLay2'", LinearLayout.class);
    // The divider fields are typed as plain View, so findRequiredView is used with no cast and the
    // layout may use any view class for these ids.
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mTitleTv3 = Utils.findRequiredViewAsType(source, R.id.title_tv3, "field 'mTitleTv3'", TextView.class);
    target.mValueTv3 = Utils.findRequiredViewAsType(source, R.id.value_tv3, "field 'mValueTv3'", TextView.class);
    target.mTitleLay3 = Utils.findRequiredViewAsType(source, R.id.title_lay3, "field 'mTitleLay3'", LinearLayout.class);
    target.mLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mTitleWy = Utils.findRequiredViewAsType(source, R.id.title_wy, "field 'mTitleWy'", TextView.class);
    target.mValueWy = Utils.findRequiredViewAsType(source, R.id.value_wy, "field 'mValueWy'", TextView.class);
    target.mTitleLaywy = Utils.findRequiredViewAsType(source, R.id.title_laywy, "field 'mTitleLaywy'", LinearLayout.class);
    target.mLinewy = Utils.findRequiredView(source, R.id.linewy, "field 'mLinewy'");
  }

  @Override
  public void unbind() {
    ResultMoneyActivity target = this.target;
    // Rejects repeated unbind calls; target is cleared before the fields so the check holds on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the activity instance outlives its
    // layout.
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
    target.mTitleTv1 = null;
    target.mValueTv1 = null;
    target.mTitleLay1 = null;
    target.mTitleTv2 = null;
    target.mValueTv2 = null;
    target.mTitleLay2 = null;
    target.mLine2 = null;
    target.mTitleTv3 = null;
    target.mValueTv3 = null;
    target.mTitleLay3 = null;
    target.mLine3 = null;
    target.mTitleWy = null;
    target.mValueWy = null;
    target.mTitleLaywy = null;
    target.mLinewy = null;

    // Listeners are detached and the stored views dropped so that neither this binding nor the
    // views keep a reference to the activity.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
