/*
 * Connects each view field of an order-detail line's holder to the layout view with the matching
 * id, and clears those fields again on unbind. The constructor looks up each required view and
 * checks it against the field's type. unbind first drops its own holder reference, so a later call
 * finds it null and throws. The constructor and unbind list the same nine fields, so a new field
 * must go in both.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.ViewHolder target;

  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the quoted
    // field in that error.
    target.mProImage = Utils.findRequiredViewAsType(source, R.id.pro_image, "field 'mProImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mGuigeTv = Utils.findRequiredViewAsType(source, R.id.guige_tv, "field 'mGuigeTv'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mDanjiaLay = Utils.findRequiredViewAsType(source, R.id.danjia_lay, "field 'mDanjiaLay'", LinearLayout.class);
    target.mXshtTv = Utils.findRequiredViewAsType(source, R.id.xsht_tv, "field 'mXshtTv'", TextView.class);
    target.mZlhtTv = Utils.findRequiredViewAsType(source, R.id.zlht_tv, "field 'mZlhtTv'", TextView.class);
    target.mHetongLay = Utils.findRequiredViewAsType(source, R.id.hetong_lay, "field 'mHetongLay'", LinearLayout.class);
    // mLine is a plain View, so this lookup checks only that the view exists.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    // The holder reference is cleared before the fields, so a second unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProImage = null;
    target.mProductName = null;
    target.mGuigeTv = null;
    target.mProductPrice = null;
    target.mDanjiaLay = null;
    target.mXshtTv = null;
    target.mZlhtTv = null;
    target.mHetongLay = null;
    target.mLine = null;
  }
}
