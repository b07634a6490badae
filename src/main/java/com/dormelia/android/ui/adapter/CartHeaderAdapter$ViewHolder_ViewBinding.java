/*
 * Connects the four views of a CartHeaderAdapter.ViewHolder. The constructor finds each view by id
 * in the row and stores it in the holder, and unbind clears those fields again. Each binding
 * object can be unbound only once.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dormelia.android.R;

public class CartHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartHeaderAdapter.ViewHolder target;

  public CartHeaderAdapter$ViewHolder_ViewBinding(CartHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type. The quoted
    // field name goes into that error.
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mShopLay = Utils.findRequiredViewAsType(source, R.id.shop_lay, "field 'mShopLay'", LinearLayout.class);
    target.mCartParentCheckBox = Utils.findRequiredViewAsType(source, R.id.cart_parent_checkBox, "field 'mCartParentCheckBox'", CheckBox.class);
    target.mCartChildRecycler = Utils.findRequiredViewAsType(source, R.id.cart_child_recycler, "field 'mCartChildRecycler'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    CartHeaderAdapter.ViewHolder target = this.target;
    // A second unbind has nothing left to clear, so it throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;
    target.mShopLay = null;
    target.mCartParentCheckBox = null;
    target.mCartChildRecycler = null;
  }
}
