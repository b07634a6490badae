package com.dormelia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormelia.android.R;

/**
 * Binds the six view fields of DetailGoodsAdapter.ViewHolder to the children of an inflated goods
 * row, and clears them again on unbind. The constructor looks up each child by id, and unbind sets
 * every field back to null.
 */
public class DetailGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailGoodsAdapter.ViewHolder target;

    /**
     * Each lookup throws, naming the field, if the id is absent or the view has a different type,
     * so the layout must provide all six.
     */
    public DetailGoodsAdapter$ViewHolder_ViewBinding(DetailGoodsAdapter.ViewHolder target, View source) {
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
        DetailGoodsAdapter.ViewHolder target = this.target;
        // A repeated unbind finds target already null and throws.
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
