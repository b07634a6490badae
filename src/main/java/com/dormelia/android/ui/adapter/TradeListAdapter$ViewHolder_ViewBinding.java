/*
 * Binds the five views of a trade row holder by resource id and checks each one's type in the
 * constructor; unbind nulls the same fields. A binding object can be unbound only once, after
 * which further calls throw.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class TradeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TradeListAdapter.ViewHolder target;

  public TradeListAdapter$ViewHolder_ViewBinding(TradeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type makes findRequiredViewAsType throw, with the quoted
    // field name in the message.
    target.mTradeTypeTv = Utils.findRequiredViewAsType(source, R.id.trade_type_tv, "field 'mTradeTypeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    // trade_lay must be a CardView; the adapter attaches the row's click handling to it.
    target.mTradeLay = Utils.findRequiredViewAsType(source, R.id.trade_lay, "field 'mTradeLay'", CardView.class);
  }

  @Override
  public void unbind() {
    TradeListAdapter.ViewHolder target = this.target;
    // Nulling target before the fields are cleared turns a second unbind into an immediate
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTradeTypeTv = null;
    target.mTimeTv = null;
    target.mMoneyTv = null;
    target.mStatusTv = null;
    target.mTradeLay = null;
  }
}
