/*
 * Binds a HomeGridViewAdapter.ViewHolder to the image, name and card views of one grid cell, and
 * unbind clears them again. Each lookup throws if its id is missing or has a different type.
 * unbind throws if it is called twice, because target is set to null on the first call.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class HomeGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGridViewAdapter.ViewHolder target;

  public HomeGridViewAdapter$ViewHolder_ViewBinding(HomeGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mHomeImg = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'mHomeImg'", ImageView.class);
    target.mHomeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'mHomeName'", TextView.class);
    // content_lay must be a CardView in this layout, or the type check fails.
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'mContentLay'", CardView.class);
  }

  @Override
  public void unbind() {
    HomeGridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeImg = null;
    target.mHomeName = null;
    target.mContentLay = null;
  }
}
