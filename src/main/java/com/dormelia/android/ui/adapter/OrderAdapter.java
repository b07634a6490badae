/*
 * Shows a list of orders, where each row is a string-keyed map taken from the inherited data list.
 * Binding a row works in four steps. It picks which of the four action buttons and the button bar
 * to show from the row's "iscontract" and "ostate" values, and sends button taps to an optional
 * listener. It then fills a nested vertical list with the order's "detail" line maps through an
 * OrderChildAdapter. Tapping the content area opens OrderDetailActivity with the order's "billno".
 * Each click reads the listener field when it fires, so the listener can be set before or after
 * rows are bound.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.ui.activity.OrderDetailActivity;

import java.util.List;
import java.util.Map;

public class OrderAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;

    private int mW = 0;
    /**
     * Optional receiver for taps on the four row buttons; while it is null, those taps do nothing.
     */
    private ItemButtonClickListener mItemButtonClickListener;

    public ItemButtonClickListener getItemButtonClickListener() {
        return mItemButtonClickListener;
    }

    public void setItemButtonClickListener(ItemButtonClickListener itemButtonClickListener) {
        mItemButtonClickListener = itemButtonClickListener;
    }

    /**
     * The context is kept for inflating rows, building child layout managers and starting
     * activities; mContext is not declared here, so it comes from ListBaseAdapter.
     */
    public OrderAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches it later.
        ViewHolder holder = new ViewHolder(mLayoutInflater.inflate(R.layout.item_fragment_order, parent, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Map<String, Object> item = mDataList.get(position);
        final ViewHolder viewHolder = ((ViewHolder) holder);


        //订单状态
        String iscontract = item.get("iscontract") + "";
        // Concatenating with "" turns a missing key into "null" and an Integer 8 into "8", so the
        // checks below never throw. A Double 8.0 would become "8.0" and match no case.
        String ostate = item.get("ostate") + "";

        // When iscontract is "0", the bar shows buttons 4 and 2 by default, and ostate "8"
        // replaces them with button 1 alone.
        if (iscontract.equals("0")) {
            viewHolder.mBottomButLay.setVisibility(View.VISIBLE);

            viewHolder.mTv4.setVisibility(View.VISIBLE);
            viewHolder.mTv3.setVisibility(View.GONE);
            viewHolder.mTv2.setVisibility(View.VISIBLE);
            viewHolder.mTv1.setVisibility(View.GONE);

            switch (ostate) {
                case "8":
                    viewHolder.mTv4.setVisibility(View.GONE);
                    viewHolder.mTv3.setVisibility(View.GONE);
                    viewHolder.mTv2.setVisibility(View.GONE);
                    viewHolder.mTv1.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // For any other iscontract value, the states work as follows. "1" shows buttons 3 and
            // 2. "5" hides everything. "8" shows button 1 alone. Any other state hides the bar.
            switch (ostate) {
                case "1":
                    viewHolder.mTv4.setVisibility(View.GONE);
                    viewHolder.mTv3.setVisibility(View.VISIBLE);
                    viewHolder.mTv2.setVisibility(View.VISIBLE);
                    viewHolder.mTv1.setVisibility(View.GONE);
                    viewHolder.mBottomButLay.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    viewHolder.mTv4.setVisibility(View.GONE);
                    viewHolder.mTv3.setVisibility(View.GONE);
                    viewHolder.mTv2.setVisibility(View.GONE);
                    viewHolder.mTv1.setVisibility(View.GONE);
                    viewHolder.mBottomButLay.setVisibility(View.GONE);
                    break;
                case "8":
                    viewHolder.mTv4.setVisibility(View.GONE);
                    viewHolder.mTv3.setVisibility(View.GONE);
                    viewHolder.mTv2.setVisibility(View.GONE);
                    viewHolder.mTv1.setVisibility(View.VISIBLE);
                    viewHolder.mBottomButLay.setVisibility(View.VISIBLE);
                    break;
                // Only the bar is hidden here, and the four buttons keep their earlier visibility,
                // which cannot be seen while their bar is gone.
                default:
                    viewHolder.mBottomButLay.setVisibility(View.GONE);
            }
        }

        // Each button passes the row's map and itself to the listener, so the receiver tells the
        // buttons apart by the view it gets. Listeners are replaced on every bind, so a reused
        // holder never reports an earlier row.
        viewHolder.mTv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemButtonClickListener != null) {
                    mItemButtonClickListener.onItemBuuttonClinck(item, viewHolder.mTv4);
                }
            }
        });
        viewHolder.mTv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemButtonClickListener != null) {
                    mItemButtonClickListener.onItemBuuttonClinck(item, viewHolder.mTv3);
                }
            }
        });

        viewHolder.mTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemButtonClickListener != null) {
                    mItemButtonClickListener.onItemBuuttonClinck(item, viewHolder.mTv2);
                }
            }
        });

        viewHolder.mTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemButtonClickListener != null) {
                    mItemButtonClickListener.onItemBuuttonClinck(item, viewHolder.mTv1);
                }
            }
        });


        viewHolder.mShopName.setText(item.get("sellercustnm") + "");
        // This unchecked cast expects "detail" to hold a list of maps; if the key is missing, the
        // loop below throws NullPointerException.
        List<Map<String, Object>> detail = (List<Map<String, Object>>) item.get("detail");

        // Copies the order's contract path and flag into each line map, because OrderChildAdapter
        // reads them per line. This changes the shared maps, and repeating it on a later bind only
        // writes the same values again.
        for (Map<String, Object> map : detail) {
            map.put("contractpath", item.get("contractpath") + "");
            map.put("iscontract", item.get("iscontract") + "");
        }

        // A new layout manager and child adapter are built on every bind, so the nested list
        // always shows only this order's lines.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.mOrderRecyclerView.setLayoutManager(layoutManager);

        OrderChildAdapter orderChildAdapter = new OrderChildAdapter(mContext, item);
        orderChildAdapter.addAll(detail);
        viewHolder.mOrderRecyclerView.setAdapter(orderChildAdapter);
        viewHolder.mOrderRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer order list handles all scrolling and the inner list
        // never scrolls by itself.
        viewHolder.mOrderRecyclerView.setNestedScrollingEnabled(false);


        viewHolder.mContentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent orderDetailActivity = new Intent(mContext, OrderDetailActivity.class);
                orderDetailActivity.putExtra("billno", item.get("billno") + "");
                mContext.startActivity(orderDetailActivity);
            }
        });

    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * ButterKnife.bind fills the annotated fields by id through the matching binding class, which
     * is why these fields are not private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv4)
        TextView mTv4;
        @BindView(R.id.tv3)
        TextView mTv3;
        @BindView(R.id.tv2)
        TextView mTv2;
        @BindView(R.id.tv1)
        TextView mTv1;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.order_recyclerView)
        RecyclerView mOrderRecyclerView;
        @BindView(R.id.bottom_but_lay)
        LinearLayout mBottomButLay;
        @BindView(R.id.content_lay)
        LinearLayout mContentLay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The tapped view is the only thing that tells the four buttons apart.
     */
    public interface ItemButtonClickListener {
        void onItemBuuttonClinck(Map<String, Object> item, View v);
    }


}
