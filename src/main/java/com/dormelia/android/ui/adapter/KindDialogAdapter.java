/*
 * Holds the category maps and one selected position in mSelectItme. Each bind marks the cell whose
 * position equals mSelectItme. A tap stores the new position, rebinds all rows and then calls the
 * listener with that row's map. setDatas replaces the list and addDatas appends to it, and both
 * redraw. setSelectItme changes the selection without redrawing.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelia.android.R;
import com.dormelia.android.listener.OnMyItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Single-select grid of the goods categories ("name" shown, "no" read by the callers). A tap
 * selects the item, then tells the listener; -1 means nothing is selected.
 */
public class KindDialogAdapter extends RecyclerView.Adapter<KindDialogAdapter.ViewHolder> {
    private Context mContext;
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    /**
     * -1 matches no position, so no cell is highlighted until the first tap or a call to
     * setSelectItme.
     */
    private int mSelectItme = -1;
    private OnMyItemClickListener mOnItemClickListener;

    public KindDialogAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<Map<String, Object>> datas) {
        // The selection index is kept, so after a swap it marks whatever item now sits at that
        // index.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<Map<String, Object>> datas) {
        // Appends into the current list, which is the caller's own list if setDatas supplied it.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<Map<String, Object>> getDatas() {
        return mDatas;
    }

    public int getSelectItme() {
        return mSelectItme;
    }

    public void setSelectItme(int selectItme) {
        // Nothing is redrawn here; the change shows only at the next bind or data refresh.
        mSelectItme = selectItme;
    }

    public void setOnItemClickListener(OnMyItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dialog_kind, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Map<String, Object> map = mDatas.get(position);
        holder.mNameTv.setText(map.get("name") + "");
        // setSelected switches the cell's selected-state drawable and colour, which is what shows
        // the highlight.
        holder.mNameTv.setSelected(position == mSelectItme);
        holder.mNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and map are captured at bind time. notifyDataSetChanged rebinds every
                // row, so with row 2 selected, tapping row 5 unhighlights 2 and highlights 5.
                mSelectItme = position;
                notifyDataSetChanged();
                // The listener is optional; without one a tap only moves the highlight.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onMyItemClickListener(v, position, map);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.item_name);
        }
    }
}
