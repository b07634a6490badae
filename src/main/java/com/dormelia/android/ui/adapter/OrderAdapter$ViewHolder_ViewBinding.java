/*
 * Connects each view field of an order row's holder to the layout view with the matching id, and
 * clears those fields again on unbind. The constructor looks up every required view inside the row
 * view and casts it to the field's type. unbind drops its own holder reference before nulling the
 * fields. Both methods cover the same eight fields, so adding a field to the holder means adding
 * it in both places.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view has another type, and the quoted field name
   * appears in that error.
   */
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recyclerView, "field 'mOrderRecyclerView'", RecyclerView.class);
    target.mBottomButLay = Utils.findRequiredViewAsType(source, R.id.bottom_but_lay, "field 'mBottomButLay'", LinearLayout.class);
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'mContentLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv4 = null;
    target.mTv3 = null;
    target.mTv2 = null;
    target.mTv1 = null;
    target.mShopName = null;
    target.mOrderRecyclerView = null;
    target.mBottomButLay = null;
    target.mContentLay = null;
  }
}
