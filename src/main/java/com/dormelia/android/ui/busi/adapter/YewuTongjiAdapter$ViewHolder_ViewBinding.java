/*
 * Looks up the time, order count and amount views of a YewuTongjiAdapter row by id and stores them
 * in the given ViewHolder. unbind nulls them once; a repeated call throws IllegalStateException.
 */
package com.dormelia.android.ui.busi.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class YewuTongjiAdapter$ViewHolder_ViewBinding implements Unbinder {
    private YewuTongjiAdapter.ViewHolder target;

    public YewuTongjiAdapter$ViewHolder_ViewBinding(YewuTongjiAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'mOrderNumTv'", TextView.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        YewuTongjiAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the null check above catches any later call.
        this.target = null;

        target.mTimeTv = null;
        target.mOrderNumTv = null;
        target.mMoneyTv = null;
    }
}
