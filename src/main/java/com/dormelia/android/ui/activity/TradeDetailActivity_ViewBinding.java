/*
 * Connects the views of TradeDetailActivity's layout to its fields and routes clicks on two of
 * them to the activity's onViewClicked. The constructor finds each view by id under a root view
 * and casts it to the field's type. The two clickable views are also held here so unbind can
 * remove their listeners. Most of the bound views are text fields that show the values of one
 * trade.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelia.android.R;

/**
 * 交易明细详情
 */
public class TradeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private TradeDetailActivity target;

  private View view2131296306;

  private View view2131296650;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or mismatched view class throws during a required lookup, stopping the
   * remaining bindings.
   */
  public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view2131296306 = view;
    // Debounced clicks on the back image and the left back layout both reach onViewClicked, which
    // has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back_lay, "field 'mLeftBackLay' and method 'onViewClicked'");
    target.mLeftBackLay = Utils.castView(view, R.id.left_back_lay, "field 'mLeftBackLay'", LinearLayout.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the title text is only looked up and cast; it gets no click listener.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mTitleBarView = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTitleBarView'", LinearLayout.class);
    target.mTradeTitleValueTv = Utils.findRequiredViewAsType(source, R.id.trade_title_value_tv, "field 'mTradeTitleValueTv'", TextView.class);
    target.mTradeMoneyValueTv = Utils.findRequiredViewAsType(source, R.id.trade_money_value_tv, "field 'mTradeMoneyValueTv'", TextView.class);
    target.mTradeStatusValueTv = Utils.findRequiredViewAsType(source, R.id.trade_status_value_tv, "field 'mTradeStatusValueTv'", TextView.class);
    target.mTradeTimeValueTv = Utils.findRequiredViewAsType(source, R.id.trade_time_value_tv, "field 'mTradeTimeValueTv'", TextView.class);
    target.mTradeNumValueTv = Utils.findRequiredViewAsType(source, R.id.trade_num_value_tv, "field 'mTradeNumValueTv'", TextView.class);
    target.mTradeDesValueTv = Utils.findRequiredViewAsType(source, R.id.trade_des_value_tv, "field 'mTradeDesValueTv'", TextView.class);
    target.mTradeZhuangtaiValueTv = Utils.findRequiredViewAsType(source, R.id.trade_zhuangtai_value_tv, "field 'mTradeZhuangtaiValueTv'", TextView.class);
    target.mTradeFenqiValueTv = Utils.findRequiredViewAsType(source, R.id.trade_fenqi_value_tv, "field 'mTradeFenqiValueTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TradeDetailActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mBackText = null;
    target.mLeftBackLay = null;
    target.mTitleText = null;
    target.mRightImg = null;
    target.mTitleBarView = null;
    target.mTradeTitleValueTv = null;
    target.mTradeMoneyValueTv = null;
    target.mTradeStatusValueTv = null;
    target.mTradeTimeValueTv = null;
    target.mTradeNumValueTv = null;
    target.mTradeDesValueTv = null;
    target.mTradeZhuangtaiValueTv = null;
    target.mTradeFenqiValueTv = null;

    // Detaching the listeners releases the activity captured by the anonymous listener classes.
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
