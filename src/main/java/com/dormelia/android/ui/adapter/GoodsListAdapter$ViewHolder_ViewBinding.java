/*
 * Connects a GoodsListAdapter.ViewHolder to the views inside one inflated goods row, and later
 * releases them. The constructor finds each view by its resource id in the row and stores it in
 * the holder field of the same name. unbind sets those fields back to null, and it can run only
 * once per binding object because the stored target is cleared first.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class GoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.ViewHolder target;

  public GoodsListAdapter$ViewHolder_ViewBinding(GoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has a different type, so the layout and the holder must stay in step.
    target.mProImage = Utils.findRequiredViewAsType(source, R.id.pro_image, "field 'mProImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mScPriceTv = Utils.findRequiredViewAsType(source, R.id.sc_price_tv, "field 'mScPriceTv'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mAddCartTv = Utils.findRequiredViewAsType(source, R.id.add_cart_tv, "field 'mAddCartTv'", TextView.class);
    target.mDanjiaLay = Utils.findRequiredViewAsType(source, R.id.danjia_lay, "field 'mDanjiaLay'", LinearLayout.class);
    target.mBackMoneyTv = Utils.findRequiredViewAsType(source, R.id.back_money_tv, "field 'mBackMoneyTv'", TextView.class);
    // mLine is kept as a plain View, so no type check is made for it.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    GoodsListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProImage = null;
    target.mProductName = null;
    target.mScPriceTv = null;
    target.mProductPrice = null;
    target.mAddCartTv = null;
    target.mDanjiaLay = null;
    target.mBackMoneyTv = null;
    target.mLine = null;
  }
}
