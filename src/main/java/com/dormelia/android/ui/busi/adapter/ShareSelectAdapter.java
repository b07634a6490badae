/*
 * Lists share targets from a list of maps: each map's "name" gives the label text and its "image"
 * gives a drawable resource id for an item_share row. A click on a row's ll_layout goes to the
 * optional OnMyItemClickListener with that row's position and map. The adapter keeps the caller's
 * list reference, and setDatas only swaps that reference, so new data appears only after the
 * caller notifies the adapter. The selected index is stored and returned for callers.
 */
package com.dormelia.android.ui.busi.adapter;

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
import com.dormelia.android.listener.OnMyItemClickListener;

import java.util.List;
import java.util.Map;

public class ShareSelectAdapter extends RecyclerView.Adapter<ShareSelectAdapter.ViewHolder> {

    private OnMyItemClickListener mOnMyItemClickListener;
    private List<Map<String, Object>> mDatas;
    private Context mContext;
    private int mSelectItem = 0;
    private int mType = 0;

    public ShareSelectAdapter(Context context, List<Map<String, Object>> datas){
        mContext = context;
        // The list is kept by reference, so the caller's later edits to it are seen on the next
        // bind.
        mDatas = datas;
    }

    public List<Map<String, Object>> getDatas() {
        return mDatas;
    }

    public void setDatas(List<Map<String, Object>> datas) {
        mDatas = datas;
    }

    public OnMyItemClickListener getOnMyItemClickListener() {
        return mOnMyItemClickListener;
    }

    public int getSelectItem() {
        return mSelectItem;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        mOnMyItemClickListener = onMyItemClickListener;
    }

    public void setSelectItem(int selectItem) {
        this.mSelectItem = selectItem;
    }

    //将布局添加到item，使用ViewHolder进行维护
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The map is made final so the click listener below can capture the item bound to this
        // row.
        final Map<String, Object> item = mDatas.get(position);
        holder.mShareTextView.setText(item.get("name") + "");
        // The value is cast and unboxed, so "image" must hold a non-null Integer resource id;
        // anything else throws during binding.
        holder.mShareIconView.setImageResource((Integer) item.get("image"));
        // A new listener is set on each bind, replacing the one a recycled row had, so a click
        // reports the current item.
        holder.mLlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, clicks are ignored.
                if (mOnMyItemClickListener != null) {
                    mOnMyItemClickListener.onMyItemClickListener(holder.mLlLayout, position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null here, or the RecyclerView fails when it asks for the count.
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.share_icon_view)
        ImageView mShareIconView;
        @BindView(R.id.share_text_view)
        TextView mShareTextView;
        @BindView(R.id.share_lay)
        LinearLayout mShareLay;
        @BindView(R.id.ll_layout)
        LinearLayout mLlLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
