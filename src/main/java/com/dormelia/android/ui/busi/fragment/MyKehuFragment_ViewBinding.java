/*
 * Binds the three views MyKehuFragment uses to the inflated layout and clears them on unbind. The
 * constructor looks up each id as a required view of the stated type and writes it into the
 * fragment's package-visible fields. unbind nulls those fields and the stored target.
 */
package com.dormelia.android.ui.busi.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;

public class MyKehuFragment_ViewBinding implements Unbinder {
  private MyKehuFragment target;

  public MyKehuFragment_ViewBinding(MyKehuFragment target, View source) {
    this.target = target;

    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_list_view, "field 'mRefreshListView'", LRecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
  }

  @Override
  public void unbind() {
    MyKehuFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.mContent = null;
    target.mPageView = null;
  }
}
