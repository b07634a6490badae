/*
 * Binds the four views of a RepaymentAdapter.ViewHolder by id from source: the time, money and
 * bank-name TextViews and the item_lay CardView. unbind nulls all four holder fields after
 * clearing its own target reference.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class RepaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepaymentAdapter.ViewHolder target;

  public RepaymentAdapter$ViewHolder_ViewBinding(RepaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field names label each lookup in the error findRequiredViewAsType raises when an
    // id is absent from source.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mBankNameTv'", TextView.class);
    target.mItemLay = Utils.findRequiredViewAsType(source, R.id.item_lay, "field 'mItemLay'", CardView.class);
  }

  @Override
  public void unbind() {
    RepaymentAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mMoneyTv = null;
    target.mBankNameTv = null;
    target.mItemLay = null;
  }
}
