/*
 * Connects a PayInfoFragment's view fields to the views of an inflated layout, and later releases
 * them. The constructor looks up each view by its resource id and assigns it to the matching
 * field. unbind clears those same fields, so it must come after the constructor and may run only
 * once per binding object.
 */
package com.dormelia.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;

public class PayInfoFragment_ViewBinding implements Unbinder {
  private PayInfoFragment target;

  /**
   * Each lookup throws if the layout has no view with that id, or if the view has a different
   * class. The quoted text names the field in that error.
   */
  public PayInfoFragment_ViewBinding(PayInfoFragment target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
    target.mPayTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'mPayTimeTv'", TextView.class);
    target.mPayTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'mPayTypeTv'", TextView.class);
    target.mGoodMoneyTv = Utils.findRequiredViewAsType(source, R.id.good_money_tv, "field 'mGoodMoneyTv'", TextView.class);
    target.mOrderMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_money_tv, "field 'mOrderMoneyTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mDianziDanTv = Utils.findRequiredViewAsType(source, R.id.dianzi_dan_tv, "field 'mDianziDanTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PayInfoFragment target = this.target;
    // A second call fails here, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mPageView = null;
    target.mPayTimeTv = null;
    target.mPayTypeTv = null;
    target.mGoodMoneyTv = null;
    target.mOrderMoneyTv = null;
    target.mStatusTv = null;
    target.mDianziDanTv = null;
  }
}
