/*
 * Wires an order-detail screen's views into an OrderDetailActivity and later releases them, using
 * ButterKnife's helper calls. The constructor looks up each required view by resource id under a
 * root view, casts it to the field's type and stores it on the activity; ten of those views also
 * get a debounced click listener that forwards to the activity's single onViewClicked(View). The
 * ten clickable views are also kept in this object's own fields so that unbind can clear the
 * activity's references and then detach every listener. Bind once after the layout is in place,
 * and unbind exactly once.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.view.MyViewPager;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These ten fields hold the clickable views apart from the activity's fields, because unbind
   * nulls the activity's fields first and still needs these references to remove the listeners
   * afterwards.
   */
  private View leftBackLayView;

  private View rightTextTvView;

  private View rbBut1View;

  private View rbBut2View;

  private View lay1View;

  private View lay2View;

  private View tv4View;

  private View tv3View;

  private View tv2View;

  private View tv1View;

  /**
   * Searches the activity's whole window by starting from its decor view, so the content layout
   * must already be set; otherwise the first required lookup fails.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in source order and stops at the first failure: a missing id or a view of the wrong
   * class throws, leaving the activity partly bound and no listeners attached past that point.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the exception message when the id is absent from the
    // source tree or the view is not a TextView.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mAddressInfo = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'mAddressInfo'", TextView.class);
    target.mAddressShowLay = Utils.findRequiredViewAsType(source, R.id.address_show_lay, "field 'mAddressShowLay'", RelativeLayout.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.order_detail_recyclerView, "field 'mRefreshListView'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    // Clickable views are fetched untyped first and cast in a second step so that the raw View can
    // be both stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    leftBackLayView = view;
    // Each listener captures the final target, so it keeps the activity reachable until unbind
    // removes it; the debouncing base class drops a repeat click that arrives before the previous
    // one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method, so onViewClicked has to tell the views apart by
        // the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text_tv, "field 'mRightTextTv' and method 'onViewClicked'");
    target.mRightTextTv = Utils.castView(view, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    rightTextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mRightLay = Utils.findRequiredViewAsType(source, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
    // Bound as a plain View with no cast, so any widget class with this id is accepted.
    target.mDivideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'mDivideLine'");
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    // The two radio buttons report clicks through onViewClicked as well; the enclosing radio group
    // is bound only as a field and gets no listener here.
    view = Utils.findRequiredView(source, R.id.rb_but1, "field 'mRbBut1' and method 'onViewClicked'");
    target.mRbBut1 = Utils.castView(view, R.id.rb_but1, "field 'mRbBut1'", RadioButton.class);
    rbBut1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_but2, "field 'mRbBut2' and method 'onViewClicked'");
    target.mRbBut2 = Utils.castView(view, R.id.rb_but2, "field 'mRbBut2'", RadioButton.class);
    rbBut2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // The field name and the resource id differ here, so a layout change must keep the id
    // info_manager_page for this field to bind.
    target.mFoodManagerPage = Utils.findRequiredViewAsType(source, R.id.info_manager_page, "field 'mFoodManagerPage'", MyViewPager.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImageView'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay1, "field 'mLay1' and method 'onViewClicked'");
    target.mLay1 = Utils.castView(view, R.id.lay1, "field 'mLay1'", RelativeLayout.class);
    lay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay2, "field 'mLay2' and method 'onViewClicked'");
    target.mLay2 = Utils.castView(view, R.id.lay2, "field 'mLay2'", RelativeLayout.class);
    lay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'mOrderNumTv'", TextView.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'mCreateTimeTv'", TextView.class);
    // The four bottom text views are bound in reverse order, tv4 down to tv1; the order only
    // matters in that an earlier failure leaves the later ones unbound.
    view = Utils.findRequiredView(source, R.id.tv4, "field 'mTv4' and method 'onViewClicked'");
    target.mTv4 = Utils.castView(view, R.id.tv4, "field 'mTv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'mTv3' and method 'onViewClicked'");
    target.mTv3 = Utils.castView(view, R.id.tv3, "field 'mTv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'mTv2' and method 'onViewClicked'");
    target.mTv2 = Utils.castView(view, R.id.tv2, "field 'mTv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'mTv1' and method 'onViewClicked'");
    target.mTv1 = Utils.castView(view, R.id.tv1, "field 'mTv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomLay = Utils.findRequiredViewAsType(source, R.id.bottom_lay, "field 'mBottomLay'", LinearLayout.class);
    target.mStatuTv = Utils.findRequiredViewAsType(source, R.id.statu_tv, "field 'mStatuTv'", TextView.class);
    target.mStatuTvTip = Utils.findRequiredViewAsType(source, R.id.statu_tv_tip, "field 'mStatuTvTip'", TextView.class);
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'mGoodsNumTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'mGoodsPriceTv'", TextView.class);
    // Like the divide line, this is taken as a plain View with no type check.
    target.mAddressLine = Utils.findRequiredView(source, R.id.address_line, "field 'mAddressLine'");
  }

  /**
   * Releases the activity's view references and the listeners that point back to it; a second call
   * throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // The binding reference is copied to a local variable and cleared before any field is touched,
    // so even if a later step throws, the next call reports the bindings as already cleared.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mUserPhone = null;
    target.mAddressInfo = null;
    target.mAddressShowLay = null;
    target.mRefreshListView = null;
    target.mContent = null;
    target.mPageView = null;
    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightTextTv = null;
    target.mRightImg = null;
    target.mRightLay = null;
    target.mDivideLine = null;
    target.mTitleBarView = null;
    target.mRbBut1 = null;
    target.mRbBut2 = null;
    target.mRadioGroup = null;
    target.mFoodManagerPage = null;
    target.mImageView = null;
    target.mImageView2 = null;
    target.mLay1 = null;
    target.mLay2 = null;
    target.mOrderNumTv = null;
    target.mCreateTimeTv = null;
    target.mTv4 = null;
    target.mTv3 = null;
    target.mTv2 = null;
    target.mTv1 = null;
    target.mBottomLay = null;
    target.mStatuTv = null;
    target.mStatuTvTip = null;
    target.mGoodsNumTv = null;
    target.mGoodsPriceTv = null;
    target.mAddressLine = null;

    // Listeners are detached only after the activity's 36 fields are nulled, which is why the
    // separately held views are used here rather than the activity's fields.
    leftBackLayView.setOnClickListener(null);
    leftBackLayView = null;
    rightTextTvView.setOnClickListener(null);
    rightTextTvView = null;
    rbBut1View.setOnClickListener(null);
    rbBut1View = null;
    rbBut2View.setOnClickListener(null);
    rbBut2View = null;
    lay1View.setOnClickListener(null);
    lay1View = null;
    lay2View.setOnClickListener(null);
    lay2View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
  }
}
