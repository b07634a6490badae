package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

/**
 * Binds the six view fields of GoodsAdapter.ViewHolder to the children of an inflated product row,
 * and clears them on unbind. The constructor finds each child by id, and unbind sets every field
 * back to null.
 */
public class GoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsAdapter.ViewHolder target;

    /**
     * Each lookup throws, naming the field, if the id is missing or the view has another type.
     */
    public GoodsAdapter$ViewHolder_ViewBinding(GoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mProductImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'mProductImg'", ImageView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mPriceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'mPriceTitle'", TextView.class);
        target.mSaleIcon = Utils.findRequiredViewAsType(source, R.id.sale_icon, "field 'mSaleIcon'", ImageView.class);
        target.mProductListItem = Utils.findRequiredViewAsType(source, R.id.product_list_item, "field 'mProductListItem'", LinearLayout.class);
        target.mBackMoneyTv = Utils.findRequiredViewAsType(source, R.id.back_money_tv, "field 'mBackMoneyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductImg = null;
        target.mProductName = null;
        target.mPriceTitle = null;
        target.mSaleIcon = null;
        target.mProductListItem = null;
        target.mBackMoneyTv = null;
    }
}
