package com.dormelia.android.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Base of the list adapters: a list of maps that subclasses bind. setDataList keeps the caller's
 * list itself, so later edits to that list show up here.
 */
public abstract class ListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<Map<String, Object>> mDataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<Map<String, Object>> getDataList() {
        return mDataList;
    }

    public void setDataList(List<Map<String, Object>> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public void addAll(Collection<Map<String, Object>> list) {
        int lastIndex = this.mDataList.size();
        if (this.mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
