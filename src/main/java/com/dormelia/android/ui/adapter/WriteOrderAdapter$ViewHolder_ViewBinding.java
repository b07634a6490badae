/*
 * Binds the views of a WriteOrderAdapter.ViewHolder by id and later clears them, implementing
 * ButterKnife's Unbinder. The constructor looks up each id under the source View and assigns the
 * cast result to the matching holder field. unbind sets those same fields to null and may be
 * called only once.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class WriteOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WriteOrderAdapter.ViewHolder target;

  @UiThread
  public WriteOrderAdapter$ViewHolder_ViewBinding(WriteOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the item layout or its view has a
    // different type, so the layout must contain all nine ids with the expected view classes.
    target.mProImage = Utils.findRequiredViewAsType(source, R.id.pro_image, "field 'mProImage'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mSingPrice = Utils.findRequiredViewAsType(source, R.id.sing_price, "field 'mSingPrice'", TextView.class);
    target.mLay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'mLay'", LinearLayout.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mProductCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'mProductCount'", TextView.class);
    target.mNumLay = Utils.findRequiredViewAsType(source, R.id.num_lay, "field 'mNumLay'", LinearLayout.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopLay = Utils.findRequiredViewAsType(source, R.id.shop_lay, "field 'mShopLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, which makes a double release an error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the View references lets the item views be garbage-collected even if the holder
    // object lives longer than they do.
    target.mProImage = null;
    target.mProductName = null;
    target.mSingPrice = null;
    target.mLay = null;
    target.mProductPrice = null;
    target.mProductCount = null;
    target.mNumLay = null;
    target.mShopName = null;
    target.mShopLay = null;
  }
}
