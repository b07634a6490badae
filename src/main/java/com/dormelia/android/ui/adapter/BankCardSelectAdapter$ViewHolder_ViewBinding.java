/*
 * Binds the icon, number text and layout fields of BankCardSelectAdapter.ViewHolder to their views
 * by ID when constructed. Utils.findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind nulls all three fields and detaches the holder.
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

public class BankCardSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankCardSelectAdapter.ViewHolder target;

  @UiThread
  public BankCardSelectAdapter$ViewHolder_ViewBinding(BankCardSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_bank_ico, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mTextView'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardSelectAdapter.ViewHolder target = this.target;
    // target is nulled below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
    target.mLayout = null;
  }
}
