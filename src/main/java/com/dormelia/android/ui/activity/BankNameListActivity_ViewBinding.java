/*
 * Binds the bank-name list screen's views to fields on its activity and routes clicks to it. The
 * constructor looks up each view by resource id in a source view, casts it to the field's type and
 * stores it on the activity. Four clickable views (back image, left back layout, right layout,
 * header bank layout) all get debouncing listeners that call the same onViewClicked method. unbind
 * reverses this by nulling the activity's fields and detaching those listeners, and may run only
 * once per binding.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;
import com.dormelia.android.view.WaveSideBar;

public class BankNameListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the "already cleared" marker.
   */
  private BankNameListActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the activity's own fields are nulled.
   */
  private View backImgView,leftBackLayView,rightLayView,headBankLayView;

  public BankNameListActivity_ViewBinding(BankNameListActivity target) {
    // With no source given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BankNameListActivity_ViewBinding(final BankNameListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // appears in that error to name the field and method.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // Repeat clicks in quick succession are filtered before doClick runs, and every bound click
    // lands in one onViewClicked, so the activity has to tell the views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use the combined lookup-and-cast call because they need no listener or saved
    // reference.
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    leftBackLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text_tv, "field 'mRightTextTv'", TextView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_lay, "field 'mRightLay' and method 'onViewClicked'");
    target.mRightLay = Utils.castView(view, R.id.right_lay, "field 'mRightLay'", LinearLayout.class);
    rightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refresh_list_view, "field 'mRefreshListView'", LRecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'mSideBar'", WaveSideBar.class);
    target.mBankImageView = Utils.findRequiredViewAsType(source, R.id.bank_image_view, "field 'mBankImageView'", ImageView.class);
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mBankNameTv'", TextView.class);
    // Bound after the list, side bar and bank views, but order does not matter here since each
    // lookup is independent.
    view = Utils.findRequiredView(source, R.id.head_bank_lay, "field 'mHeadBankLay' and method 'onViewClicked'");
    target.mHeadBankLay = Utils.castView(view, R.id.head_bank_lay, "field 'mHeadBankLay'", LinearLayout.class);
    headBankLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankNameListActivity target = this.target;
    // A second unbind on the same binding fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mRightTextTv = null;
    target.mTitleBarView = null;
    target.mRightLay = null;
    target.mRefreshListView = null;
    target.mContent = null;
    target.mPageView = null;
    target.mSideBar = null;
    target.mBankImageView = null;
    target.mBankNameTv = null;
    target.mHeadBankLay = null;

    // Detaching the listeners drops the anonymous classes that still capture the activity, so the
    // views no longer reach it once unbound.
    backImgView.setOnClickListener(null);
    backImgView = null;
    leftBackLayView.setOnClickListener(null);
    leftBackLayView = null;
    rightLayView.setOnClickListener(null);
    rightLayView = null;
    headBankLayView.setOnClickListener(null);
    headBankLayView = null;
  }
}
