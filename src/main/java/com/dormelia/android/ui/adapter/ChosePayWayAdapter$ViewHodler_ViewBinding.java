/*
 * Binds the seven view fields of ChosePayWayAdapter.ViewHodler to the children of an inflated
 * payment row, and later clears them. The constructor finds each child by resource id and stores
 * it in the holder. unbind sets the same fields back to null, so the holder no longer refers to
 * the row's views.
 */
package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

public class ChosePayWayAdapter$ViewHodler_ViewBinding implements Unbinder {
    private ChosePayWayAdapter.ViewHodler target;

    /**
     * Each lookup throws, naming the field, if the id is missing or the view has another type. So
     * the row layout must contain all seven ids with these widget types.
     */
    public ChosePayWayAdapter$ViewHodler_ViewBinding(ChosePayWayAdapter.ViewHodler target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
        target.mLlLay = Utils.findRequiredViewAsType(source, R.id.ll_lay, "field 'mLlLay'", LinearLayout.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
        target.mMoreBankcardLayout = Utils.findRequiredViewAsType(source, R.id.ll_more_bankcard, "field 'mMoreBankcardLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChosePayWayAdapter.ViewHodler target = this.target;
        // After the first unbind, target is null, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mCheckBox = null;
        target.mLlLay = null;
        target.mTypeTv = null;
        target.mMoneyTv = null;
        target.mMoreBankcardLayout = null;
    }
}
