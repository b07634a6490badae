/*
 * Connects PersonFragment2's sixteen view fields to the inflated layout and routes four click
 * areas to its onViewClicked method. The constructor looks up each id as a required view and keeps
 * every clicked view so its listener can be removed later. unbind nulls the target, all the fields
 * and the kept views, and a second call throws. Both methods have to list the same views, or a
 * listener or reference would outlive the fragment's view.
 */
package com.dormelia.android.ui.busi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;
import com.dormelia.android.view.PullScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonFragment2_ViewBinding implements Unbinder {
  private PersonFragment2 target;

  /**
   * These references exist only so unbind can remove the listeners. Three of the views have no
   * field on the fragment.
   */
  private View userInfoLayClick;
  private View newKehuLayClick;
  private View myKehuLayClick;
  private View yewuTongjiLayClick;

  public PersonFragment2_ViewBinding(final PersonFragment2 target, View source) {
    this.target = target;

    View view;
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    target.mLeftBackLay = Utils.findRequiredViewAsType(source, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'mTitleBarView'", LinearLayout.class);
    target.mMyImage = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'mMyImage'", CircleImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUsernameTv'", TextView.class);
    // user_info_lay is both a field and a click target, so it is found untyped first, then cast
    // for the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.user_info_lay, "field 'mUserInfoLay' and method 'onViewClicked'");
    target.mUserInfoLay = Utils.castView(view, R.id.user_info_lay, "field 'mUserInfoLay'", LinearLayout.class);
    userInfoLayClick = view;
    // The debouncing listener filters out repeated rapid clicks before forwarding the view to
    // onViewClicked, whose switch on the view id picks the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGlKehuNum = Utils.findRequiredViewAsType(source, R.id.gl_kehu_num, "field 'mGlKehuNum'", TextView.class);
    target.mDealOrderNum = Utils.findRequiredViewAsType(source, R.id.deal_order_num, "field 'mDealOrderNum'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mPersonLay = Utils.findRequiredViewAsType(source, R.id.person_lay, "field 'mPersonLay'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullScrollView.class);
    // Click-only ids are looked up as required views without being stored on the fragment; a
    // missing id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.new_kehu_lay, "method 'onViewClicked'");
    newKehuLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_kehu_lay, "method 'onViewClicked'");
    myKehuLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yewu_tongji_lay, "method 'onViewClicked'");
    yewuTongjiLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonFragment2 target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightTextTv = null;
    target.mRightImg = null;
    target.mRightLay = null;
    target.mTitleBarView = null;
    target.mMyImage = null;
    target.mUsernameTv = null;
    target.mUserInfoLay = null;
    target.mGlKehuNum = null;
    target.mDealOrderNum = null;
    target.mMoneyTv = null;
    target.mPersonLay = null;
    target.mRefreshLayout = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the fragment.
    userInfoLayClick.setOnClickListener(null);
    userInfoLayClick = null;
    newKehuLayClick.setOnClickListener(null);
    newKehuLayClick = null;
    myKehuLayClick.setOnClickListener(null);
    myKehuLayClick = null;
    yewuTongjiLayClick.setOnClickListener(null);
    yewuTongjiLayClick = null;
  }
}
