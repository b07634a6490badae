/*
 * Fills RecyclerView rows of an order with product name, count, formatted total and image, reading
 * each row from a map in the inherited data list. A shop header inside the row is shown only where
 * the row's billno differs from the previous row's, so consecutive items of one bill form a group
 * under a single header. Rows are inflated from item_write_order and bound through the ButterKnife
 * ViewHolder.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.utils.UtilTools;

import java.util.HashMap;
import java.util.Map;

public class WriteOrderAdapter extends ListBaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Map<String, Object> mParentMap = new HashMap<>();


    public WriteOrderAdapter(Context context, Map<String, Object> map) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.mParentMap = map;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.item_write_order, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int postion) {
        // Each element of mDataList must be a Map keyed by field name; the unchecked cast fails at
        // runtime otherwise.
        Map<String, Object> map = (Map<String, Object>) mDataList.get(postion);
        ViewHolder viewHolder = (ViewHolder) holder;

        String billno = map.get("billno") + "";


        // Header visibility is set on both branches because holders are recycled: a row that
        // showed a header must hide it when rebound to a row without one.
        if (needTitle(postion)) {
            if (postion == 0) {
                viewHolder.mShopLay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mShopLay.setVisibility(View.VISIBLE);
            }
            viewHolder.mShopName.setText("");
            viewHolder.mShopName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mShopLay.setVisibility(View.GONE);
        }
        String listedinfo = map.get("listedinfo") + "";//商品名字
        String buynum = map.get("buynum") + "";
        String money = map.get("money") + "";//商品价格
        viewHolder.mProductName.setText(listedinfo);
        viewHolder.mProductCount.setText(buynum);
        // money is passed as text to UtilTools for display formatting; a missing value arrives as
        // "null".
        viewHolder.mProductPrice.setText(UtilTools.getRMBNormalMoney(money));

        GlideUtils.loadImage(mContext, map.get("filefullname") + "", viewHolder.mProImage);
    }


    // 与上一条的单号不同时需要显示分组标题
    private boolean needTitle(int position) {
        // The first row never gets a header, since there is no previous row to compare against.
        if (position == 0) {
            return false;
        }
        if (position < 0) {
            return false;
        } else {
            Map<String, Object> map1 = (Map<String, Object>) mDataList.get(position);
            Map<String, Object> map2 = (Map<String, Object>) mDataList.get(position - 1);

            if (map1 == null || map2 == null) {
                return false;
            }
            // The comparison is on string forms, so two rows that both lack billno ("null") count
            // as the same bill. For example, billnos A, A, B give a header only at position 2.
            String billno1 = "" + map1.get("billno");
            String billno2 = "" + map2.get("billno");
            String strBuy_Info1 = "" + billno1;
            String strBuy_Info2 = "" + billno2;
            if (strBuy_Info2 == null || strBuy_Info1 == null) {
                return false;
            }
            return !strBuy_Info1.equals(strBuy_Info2);
        }

    }

    /**
     * The fields are package-visible so that the ViewBinding class can assign them;
     * ButterKnife.bind in the constructor fills them from itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pro_image)
        ImageView mProImage;//商品图片
        @BindView(R.id.product_name)
        TextView mProductName;//商品名字
        @BindView(R.id.sing_price)
        TextView mSingPrice;//商品单价
        @BindView(R.id.lay)
        LinearLayout mLay;
        @BindView(R.id.product_price)
        TextView mProductPrice;//商品总价
        @BindView(R.id.product_count)
        TextView mProductCount;//商品数量
        @BindView(R.id.num_lay)
        LinearLayout mNumLay;
        @BindView(R.id.shop_name)
        TextView mShopName;//商店名字
        @BindView(R.id.shop_lay)
        LinearLayout mShopLay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
