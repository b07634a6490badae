/*
 * Binds the six views of a SearchDataAdapter.ViewHolder from its item view: the title, author,
 * kind and status TextViews, an ImageView and the content_lay LinearLayout. The constructor
 * assigns each one by id from source, and unbind nulls all six holder fields after clearing
 * target.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class SearchDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchDataAdapter.ViewHolder target;

  public SearchDataAdapter$ViewHolder_ViewBinding(SearchDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name in each call labels the error findRequiredViewAsType raises when that
    // id is missing from source.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'mAuthorTv'", TextView.class);
    target.mKindTv = Utils.findRequiredViewAsType(source, R.id.kind_tv, "field 'mKindTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mContentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'mContentLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchDataAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mAuthorTv = null;
    target.mKindTv = null;
    target.mStatusTv = null;
    target.mImageView = null;
    target.mContentLay = null;
  }
}
