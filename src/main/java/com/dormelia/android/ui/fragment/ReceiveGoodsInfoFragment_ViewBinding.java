/*
 * Binds three text views, the content layout and the PageView of a ReceiveGoodsInfoFragment from
 * its inflated layout, and unbind nulls them again. These are the fields marked BindView in that
 * fragment, which its initView relies on.
 */
package com.dormelia.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;
import com.dormelia.android.mywidget.PageView;

public class ReceiveGoodsInfoFragment_ViewBinding implements Unbinder {
  private ReceiveGoodsInfoFragment target;

  public ReceiveGoodsInfoFragment_ViewBinding(ReceiveGoodsInfoFragment target, View source) {
    this.target = target;

    // Lookups run in this order. The first missing or mistyped view stops binding with an
    // exception and leaves the later fields unset.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mWuliuComTv = Utils.findRequiredViewAsType(source, R.id.wuliu_com_tv, "field 'mWuliuComTv'", TextView.class);
    target.mWuliuNumTv = Utils.findRequiredViewAsType(source, R.id.wuliu_num_tv, "field 'mWuliuNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiveGoodsInfoFragment target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails here instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mPageView = null;
    target.mStatusTv = null;
    target.mWuliuComTv = null;
    target.mWuliuNumTv = null;
  }
}
