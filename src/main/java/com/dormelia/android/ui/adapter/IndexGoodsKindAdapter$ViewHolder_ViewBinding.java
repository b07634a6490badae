/*
 * Binds an IndexGoodsKindAdapter.ViewHolder to the title, the more text, the nested RecyclerView
 * and the container layout of one category section. A lookup throws when its id is missing or has
 * a different type. unbind clears every field once and throws if it is called again.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class IndexGoodsKindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexGoodsKindAdapter.ViewHolder target;

  public IndexGoodsKindAdapter$ViewHolder_ViewBinding(IndexGoodsKindAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mKindTitleTv = Utils.findRequiredViewAsType(source, R.id.kind_title_tv, "field 'mKindTitleTv'", TextView.class);
    target.mTuijianMoreTv = Utils.findRequiredViewAsType(source, R.id.tuijian_more_tv, "field 'mTuijianMoreTv'", TextView.class);
    // The nested list must be an androidx RecyclerView, since the type check is made against that
    // class.
    target.mKindRecyclerView = Utils.findRequiredViewAsType(source, R.id.kind_recyclerView, "field 'mKindRecyclerView'", RecyclerView.class);
    target.mKindView = Utils.findRequiredViewAsType(source, R.id.kind_view, "field 'mKindView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndexGoodsKindAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the null check above.
    this.target = null;

    target.mKindTitleTv = null;
    target.mTuijianMoreTv = null;
    target.mKindRecyclerView = null;
    target.mKindView = null;
  }
}
