/*
 * RecyclerView adapter that shows each entry's value text from mDataList in an
 * R.layout.item_search_list row and forwards taps. onBindViewHolder writes the value and puts a
 * click handler on content_lay. The handler passes the view, the bound position and the row map to
 * the OnMyItemClickListener if one is set; otherwise a tap does nothing.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.listener.OnMyItemClickListener;

import java.util.Map;

public class SearchListAdapter extends ListBaseAdapter {
    private OnMyItemClickListener mOnMyItemClickListener;

    public OnMyItemClickListener getOnMyItemClickListener() {
        return mOnMyItemClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.mOnMyItemClickListener = onMyItemClickListener;
    }

    private LayoutInflater mLayoutInflater;

    public SearchListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_search_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String, Object> item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A missing value key shows as the text "null" because of the "" prefix.
        viewHolder.mItemName.setText("" + item.get("value"));

        viewHolder.mContentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the tap happens rather than when the row is bound, so
                // one set after binding still receives clicks.
                if (mOnMyItemClickListener != null) {
                    mOnMyItemClickListener.onMyItemClickListener(view, position, item);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView mItemName;
        @BindView(R.id.content_lay)
        LinearLayout mContentLay;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills mItemName and mContentLay from itemView before
            // onBindViewHolder uses the holder.
            ButterKnife.bind(this, itemView);

        }
    }
}
