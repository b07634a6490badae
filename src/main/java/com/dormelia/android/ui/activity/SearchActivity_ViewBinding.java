/*
 * Connects SearchActivity's views to its fields and sends clicks from eight views to the
 * activity's single onViewClicked method, then undoes all of it in unbind. The constructor looks
 * up each view under the source root and casts it to the field's declared type. For every view
 * that gets a listener, it also keeps its own reference so that unbind can detach that listener
 * later. A missing or wrongly typed view makes the lookup throw, and the quoted text names the
 * field or method that needed it. unbind may run only once; afterwards the activity's bound fields
 * are null.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dormelia.android.R;
import com.dormelia.android.view.FlowLayout;

/**
 * Holds the activity plus the eight clickable views, so that teardown does not depend on the
 * activity's fields still being set.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private SearchActivity target;

  /**
   * The view7f... fields hold the views that carry click listeners. Each is stored right after its
   * listener is set, so unbind can remove every listener it added.
   */
  private View view7f0900f7;

  private View view7f090067;

  private View view7f09019b;

  private View view7f0900ab;

  private View view7f0900ac;

  private View view7f0900b2;

  private View view7f0900b1;

  /**
   * The search button view is stored only here, because no activity field receives it.
   */
  private View view7f0901c8;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   * The content must already be set, or the required lookups throw.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because each anonymous listener captures it. All clicks arrive
   * at target.onViewClicked, which has to tell the sources apart by view id.
   * DebouncingOnClickListener drops rapid repeat clicks before forwarding.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlow'", FlowLayout.class);
    target.mHisListview = Utils.findRequiredViewAsType(source, R.id.his_listview, "field 'mHisListview'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mDataRecycleView = Utils.findRequiredViewAsType(source, R.id.data_recycleView, "field 'mDataRecycleView'", LRecyclerView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    // Uses findRequiredView followed by castView, not findRequiredViewAsType, because the untyped
    // view is also needed for the listener and for the stored reference.
    view = Utils.findRequiredView(source, R.id.clear_local_view, "field 'mClearLocalView' and method 'onViewClicked'");
    target.mClearLocalView = Utils.castView(view, R.id.clear_local_view, "field 'mClearLocalView'", ImageView.class);
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onViewClicked'");
    target.mBackView = Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_refresh_view, "field 'mHotRefreshView' and method 'onViewClicked'");
    target.mHotRefreshView = Utils.castView(view, R.id.hot_refresh_view, "field 'mHotRefreshView'", ImageView.class);
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cart icon and count label get fields but no listener, so unbind only nulls them.
    target.mCartImageView = Utils.findRequiredViewAsType(source, R.id.cart_view, "field 'mCartImageView'", ImageView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.list_cart_num, "field 'mNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'mBtnFilter' and method 'onViewClicked'");
    target.mBtnFilter = Utils.castView(view, R.id.btn_filter, "field 'mBtnFilter'", RelativeLayout.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgGlobal = Utils.findRequiredViewAsType(source, R.id.img_global, "field 'mImgGlobal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_global, "field 'mBtnGlobal' and method 'onViewClicked'");
    target.mBtnGlobal = Utils.castView(view, R.id.btn_global, "field 'mBtnGlobal'", RelativeLayout.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The img_* views appear to be indicators shown next to their sort buttons. They are bound for
    // display only; clicks go to the enclosing btn_* layouts.
    target.mImgXiaoliang = Utils.findRequiredViewAsType(source, R.id.img_xiaoliang, "field 'mImgXiaoliang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_salse_volume, "field 'mBtnSalseVolume' and method 'onViewClicked'");
    target.mBtnSalseVolume = Utils.castView(view, R.id.btn_salse_volume, "field 'mBtnSalseVolume'", RelativeLayout.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'mImgPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_price, "field 'mBtnPrice' and method 'onViewClicked'");
    target.mBtnPrice = Utils.castView(view, R.id.btn_price, "field 'mBtnPrice'", RelativeLayout.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup text names only the method, so this view gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.index_search_button, "method 'onViewClicked'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field. The rest of the method still works on
    // the activity, while a repeat call sees null and throws.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views that belong to the old hierarchy.
    target.mFlow = null;
    target.mHisListview = null;
    target.mScrollView = null;
    target.mDataRecycleView = null;
    target.mSearchEdit = null;
    target.mClearLocalView = null;
    target.mBackView = null;
    target.mHotRefreshView = null;
    target.mCartImageView = null;
    target.mNumTv = null;
    target.mBtnFilter = null;
    target.mImgGlobal = null;
    target.mBtnGlobal = null;
    target.mImgXiaoliang = null;
    target.mBtnSalseVolume = null;
    target.mImgPrice = null;
    target.mBtnPrice = null;

    // Each listener captures the activity. Clearing them stops the views from keeping the activity
    // reachable after unbind.
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
  }
}
