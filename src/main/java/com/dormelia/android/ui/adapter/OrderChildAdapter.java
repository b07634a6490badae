/*
 * Lists the product lines of one order inside an OrderAdapter row. Each line map supplies the
 * name, price, quantity, spec text and image. Its "iscontract" and "contractpath" entries are
 * copied in from the order by OrderAdapter, and they control a contract link that opens
 * PDFLookActivity. The order map passed to the constructor is used only so that a tap on any line
 * opens OrderDetailActivity with the order's "billno".
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dormelia.android.ui.activity.OrderDetailActivity;
import com.dormelia.android.ui.activity.PDFLookActivity;
import com.dormelia.android.utils.UtilTools;

import java.util.HashMap;
import java.util.Map;

public class OrderChildAdapter extends ListBaseAdapter {

    /**
     * This empty map is always replaced in the constructor, and only its "billno" entry is read.
     */
    private Map<String, Object> mOrderMap = new HashMap<>();

    public OrderChildAdapter(Context context, Map<String, Object> orderMap) {
        this.mContext = context;
        this.mOrderMap = orderMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Map<String, Object> item = mDataList.get(position);
        ViewHolder viewHolder = ((ViewHolder) holder);

        // Only the string "1" shows the contract link; a missing flag becomes "null" and hides it.
        if ((item.get("iscontract") + "").equals("1")) {
            viewHolder.mHtLookTv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mHtLookTv.setVisibility(View.GONE);
        }

        //点击查看合同处理
        viewHolder.mHtLookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pdfLookActvity = new Intent(mContext, PDFLookActivity.class);
                // The contract path is passed as the "id" extra; a missing path is sent as the
                // text "null".
                pdfLookActvity.putExtra("id", item.get("contractpath") + "");
                mContext.startActivity(pdfLookActvity);
            }
        });

        //商品名称
        viewHolder.mProductName.setText(item.get("detailinfo") + "");
        // 商品单价
        viewHolder.mProductPrice.setText(UtilTools.getRMBMoney(item.get("dealmoney") + ""));
        //商品数量
        viewHolder.mProductCount.setText(item.get("num") + "");
        //共X件商品 合计：￥320.00
        viewHolder.mNumTv.setText("共 " + item.get("num") + " 件商品 合计：" + UtilTools.getRMBMoney(item.get("dealmoney") + ""));

        viewHolder.mGuigeTv.setText(item.get("standard") + "");

        // A missing image key is passed to the loader as the text "null".
        GlideUtils.loadImage(mContext, item.get("filefullname") + "", viewHolder.mProImage);


        // Only the last line shows the operate area with its count and total text. Earlier lines
        // use INVISIBLE, so they keep the space but show nothing. For a three-line order,
        // positions 0 and 1 hide it and position 2 shows it. The count and money come from the
        // last line's own map, not from a sum over all lines.
        if (position == mDataList.size() - 1) {
            viewHolder.mOperateLay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mOperateLay.setVisibility(View.INVISIBLE);

        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderDetailActivity = new Intent(mContext, OrderDetailActivity.class);
                orderDetailActivity.putExtra("billno", mOrderMap.get("billno") + "");
                mContext.startActivity(orderDetailActivity);
            }
        });
    }

    /**
     * Returning the position gives each line its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.pro_image)
        ImageView mProImage;
        @BindView(R.id.product_name)
        TextView mProductName;
        @BindView(R.id.guige_tv)
        TextView mGuigeTv;
        @BindView(R.id.product_price)
        TextView mProductPrice;
        @BindView(R.id.product_count)
        TextView mProductCount;
        @BindView(R.id.ht_look_tv)
        TextView mHtLookTv;
        @BindView(R.id.danjia_lay)
        LinearLayout mDanjiaLay;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.num_tv)
        TextView mNumTv;
        @BindView(R.id.operate_lay)
        LinearLayout mOperateLay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
