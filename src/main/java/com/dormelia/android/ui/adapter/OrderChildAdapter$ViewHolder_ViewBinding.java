/*
 * Connects each view field of an order line's holder to the layout view with the matching id, and
 * clears those fields again on unbind. The constructor looks up each required view in the line's
 * view and checks it against the field's type. unbind drops its own holder reference before
 * nulling the fields, so a repeated call fails instead of running twice. The constructor and
 * unbind both cover the same ten fields and must be changed together.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class OrderChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderChildAdapter.ViewHolder target;

  public OrderChildAdapter$ViewHolder_ViewBinding(OrderChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, and names the quoted
    // field in that error.
    target.mProImage = Utils.findRequiredViewAsType(source, R.id.pro_image, "field 'mProImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mGuigeTv = Utils.findRequiredViewAsType(source, R.id.guige_tv, "field 'mGuigeTv'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'mProductCount'", TextView.class);
    target.mHtLookTv = Utils.findRequiredViewAsType(source, R.id.ht_look_tv, "field 'mHtLookTv'", TextView.class);
    target.mDanjiaLay = Utils.findRequiredViewAsType(source, R.id.danjia_lay, "field 'mDanjiaLay'", LinearLayout.class);
    // mLine is a plain View, so this lookup checks only that the view exists, not its type.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
    target.mOperateLay = Utils.findRequiredViewAsType(source, R.id.operate_lay, "field 'mOperateLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderChildAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared; the reference is dropped before the
    // fields so any repeat call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProImage = null;
    target.mProductName = null;
    target.mGuigeTv = null;
    target.mProductPrice = null;
    target.mProductCount = null;
    target.mHtLookTv = null;
    target.mDanjiaLay = null;
    target.mLine = null;
    target.mNumTv = null;
    target.mOperateLay = null;
  }
}
