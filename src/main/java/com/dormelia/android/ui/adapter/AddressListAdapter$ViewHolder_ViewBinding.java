/*
 * Connects an address-row view holder to its layout. The constructor looks up eleven child views
 * of the row by id and stores each one into the matching holder field, and unbind later sets them
 * all back to null. The instance keeps a reference to the holder only between those two calls, so
 * unbind may run just once.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run, and that is how a second unbind
   * call is detected.
   */
  private AddressListAdapter.ViewHolder target;

  public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given widget type, or
    // construction fails with a message naming the field. The row layout must therefore contain
    // all eleven views.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.addressInfo = Utils.findRequiredViewAsType(source, R.id.address_info, "field 'addressInfo'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkLay = Utils.findRequiredViewAsType(source, R.id.check_lay, "field 'checkLay'", LinearLayout.class);
    target.bianjiLay = Utils.findRequiredViewAsType(source, R.id.bianji_lay, "field 'bianjiLay'", LinearLayout.class);
    target.shanchuLay = Utils.findRequiredViewAsType(source, R.id.shanchu_lay, "field 'shanchuLay'", LinearLayout.class);
    target.isDefault = Utils.findRequiredViewAsType(source, R.id.is_default, "field 'isDefault'", ImageView.class);
    target.flAdSelect = Utils.findRequiredViewAsType(source, R.id.fl_ad_select, "field 'flAdSelect'", FrameLayout.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the holder, and any later
    // unbind hits the check above.
    this.target = null;

    target.userName = null;
    target.userPhone = null;
    target.addressInfo = null;
    target.checkbox = null;
    target.checkLay = null;
    target.bianjiLay = null;
    target.shanchuLay = null;
    target.isDefault = null;
    target.flAdSelect = null;
    target.mBtnDelete = null;
    target.mSwipeContent = null;
  }
}
