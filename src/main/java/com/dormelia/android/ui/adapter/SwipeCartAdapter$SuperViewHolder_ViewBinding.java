/*
 * Binds the child views of a cart row holder. The constructor looks up each required view in the
 * inflated row by its resource id, checks that it has the expected widget type and stores it in
 * the matching holder field. unbind clears those fields again. Each binding object can be unbound
 * only once, because the second call finds its target already null and throws.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class SwipeCartAdapter$SuperViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null on unbind, and that null is how a
   * repeated unbind is detected.
   */
  private SwipeCartAdapter.SuperViewHolder target;

  public SwipeCartAdapter$SuperViewHolder_ViewBinding(SwipeCartAdapter.SuperViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing from the layout or the view has another type, findRequiredViewAsType
    // throws, and the quoted field text names the field in the message.
    target.mCartItemCheckbox = Utils.findRequiredViewAsType(source, R.id.cart_item_checkbox, "field 'mCartItemCheckbox'", CheckBox.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", LinearLayout.class);
    target.mCartItemImage = Utils.findRequiredViewAsType(source, R.id.cart_item_image, "field 'mCartItemImage'", ImageView.class);
    target.mCartItemName = Utils.findRequiredViewAsType(source, R.id.cart_item_name, "field 'mCartItemName'", TextView.class);
    target.mCartItemPrice = Utils.findRequiredViewAsType(source, R.id.cart_item_price, "field 'mCartItemPrice'", TextView.class);
    // mCartItemDes is bound as an ImageView, so the view with id cart_item_des in the layout must
    // be an image view.
    target.mCartItemDes = Utils.findRequiredViewAsType(source, R.id.cart_item_des, "field 'mCartItemDes'", ImageView.class);
    target.mCartItemEdit = Utils.findRequiredViewAsType(source, R.id.cart_item_edit, "field 'mCartItemEdit'", TextView.class);
    target.mCartItemAdd = Utils.findRequiredViewAsType(source, R.id.cart_item_add, "field 'mCartItemAdd'", ImageView.class);
    target.mNumLay = Utils.findRequiredViewAsType(source, R.id.num_lay, "field 'mNumLay'", LinearLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    // The delete button uses the id btnDelete, unlike the snake_case ids above, so renaming either
    // side breaks the lookup.
    target.mButDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mButDelete'", Button.class);
  }

  @Override
  public void unbind() {
    SwipeCartAdapter.SuperViewHolder target = this.target;
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind throws at once instead of doing the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the row's widgets once it is
    // unbound.
    target.mCartItemCheckbox = null;
    target.mCheck = null;
    target.mCartItemImage = null;
    target.mCartItemName = null;
    target.mCartItemPrice = null;
    target.mCartItemDes = null;
    target.mCartItemEdit = null;
    target.mCartItemAdd = null;
    target.mNumLay = null;
    target.mMain = null;
    target.mButDelete = null;
  }
}
