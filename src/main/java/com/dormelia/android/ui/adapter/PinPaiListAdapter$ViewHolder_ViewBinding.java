/*
 * Binds the two views of a PinPaiListAdapter.ViewHolder from its item view and releases them
 * later. The constructor looks up R.id.type_image and R.id.content_lay in source and assigns them
 * to the holder's fields, while unbind clears those fields and refuses a second call.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class PinPaiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PinPaiListAdapter.ViewHolder target;

  public PinPaiListAdapter$ViewHolder_ViewBinding(PinPaiListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTypeImage = Utils.findRequiredViewAsType(source, R.id.type_image, "field 'mTypeImage'", ImageView.class);
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'mContentLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PinPaiListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's fields are cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeImage = null;
    target.mContentLay = null;
  }
}
