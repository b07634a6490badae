/*
 * Connects IndexFragment's annotated fields to the views found by id in the given source view, and
 * routes clicks on the search box and the category button to onViewClicked. unbind undoes all of
 * this once: it clears the fields and detaches both click listeners.
 */
package com.dormelia.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Holds the search box view so that unbind can remove its click listener.
   */
  private View view2131296713;

  /**
   * Holds the category button view so that unbind can remove its click listener.
   */
  private View view2131296711;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_list_view, "field 'mRefreshListView'", LRecyclerView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'mTitleBarView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.index_search_edit, "field 'mIndexSearchEdit' and method 'onViewClicked'");
    target.mIndexSearchEdit = Utils.castView(view, R.id.index_search_edit, "field 'mIndexSearchEdit'", TextView.class);
    view2131296713 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they are forwarded
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
    target.mHomeLay = Utils.findRequiredViewAsType(source, R.id.home_lay, "field 'mHomeLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.index_kind, "field 'mIndexKind' and method 'onViewClicked'");
    target.mIndexKind = Utils.castView(view, R.id.index_kind, "field 'mIndexKind'", LinearLayout.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.mTitleBarView = null;
    target.mIndexSearchEdit = null;
    target.mContent = null;
    target.mPageView = null;
    target.mHomeLay = null;
    target.mIndexKind = null;

    // Detaching the listeners stops them from calling into a fragment whose views are gone.
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
  }
}
