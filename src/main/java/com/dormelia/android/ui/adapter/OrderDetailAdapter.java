/*
 * Lists the product lines shown on an order's detail screen. Each line map gives the name, a price
 * read from "bidnum", and an image. When "iscontract" is "1", a contract bar appears with two
 * links. The first link opens PDFLookActivity with "contractpath1", and the second opens it with
 * "contractpath".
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
import com.dormelia.android.ui.activity.PDFLookActivity;
import com.dormelia.android.utils.UtilTools;

import java.util.Map;

public class OrderDetailAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;


    /**
     * The inflater is created once from the context; mContext comes from ListBaseAdapter and is
     * also used to start the PDF viewer.
     */
    public OrderDetailAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mLayoutInflater.inflate(R.layout.item_order_detail, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Map<String, Object> item = mDataList.get(position);
        final ViewHolder viewHolder = ((ViewHolder) holder);

        // Putting "" first turns a missing flag into "null", which hides the bar. Both branches
        // set visibility, so a reused holder never keeps another line's bar.
        if (("" + item.get("iscontract")).equals("1")) {
            viewHolder.mHetongLay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mHetongLay.setVisibility(View.GONE);
        }

        // Both links are given new listeners on every bind, so each one always opens the path of
        // the line currently shown.
        viewHolder.mXshtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pdf = new Intent(mContext, PDFLookActivity.class);
                pdf.putExtra("id", item.get("contractpath1") + "");
                mContext.startActivity(pdf);
            }
        });
        viewHolder.mZlhtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pdf = new Intent(mContext, PDFLookActivity.class);
                pdf.putExtra("id", item.get("contractpath") + "");
                mContext.startActivity(pdf);
            }
        });


        viewHolder.mProductName.setText(item.get("detailinfo") + "");
        // The price comes from "bidnum", not "dealmoney"; a missing value reaches getRMBMoney as
        // the text "null".
        viewHolder.mProductPrice.setText(UtilTools.getRMBMoney(item.get("bidnum") + ""));

        GlideUtils.loadImage(mContext, item.get("filefullname") + "", viewHolder.mProImage);

    }


    /**
     * mGuigeTv, mDanjiaLay and mLine are bound but never set in onBindViewHolder, so they keep
     * what the layout defines.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pro_image)
        ImageView mProImage;
        @BindView(R.id.product_name)
        TextView mProductName;
        @BindView(R.id.guige_tv)
        TextView mGuigeTv;
        @BindView(R.id.product_price)
        TextView mProductPrice;
        @BindView(R.id.danjia_lay)
        LinearLayout mDanjiaLay;
        @BindView(R.id.xsht_tv)
        TextView mXshtTv;
        @BindView(R.id.zlht_tv)
        TextView mZlhtTv;
        @BindView(R.id.hetong_lay)
        LinearLayout mHetongLay;
        @BindView(R.id.line)
        View mLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
