/*
 * Builds category sections from the inherited mDataList, where each item is a map holding a
 * category name, a category number and that category's own goods list. Binding a section sets its
 * title. It then builds a new two-column grid inside the section's nested RecyclerView, with a new
 * GoodsAdapter fed that goods list. Tapping the more text opens SearchActivity for the section's
 * categoryno.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.ui.activity.SearchActivity;

import java.util.List;
import java.util.Map;

public class IndexGoodsKindAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;


    public IndexGoodsKindAdapter(Context context){
        this.mLayoutInflater=LayoutInflater.from(context);
        this.mContext=context;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.fragment_home_kind_view,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click listener can capture this section's map.
        final Map<String, Object> map = mDataList.get(position);
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.mKindTitleTv.setText(map.get("categoryname") + "");
        // This cast is unchecked, so goodslist must hold a List of maps. Otherwise a
        // ClassCastException appears later, when the inner adapter reads its items.
        List<Map<String, Object>> mList = (List<Map<String, Object>>) map.get("goodslist");
        // Fixed size tells the inner list that adapter changes do not change its own size, so it
        // can skip some layout passes.
        viewHolder.mKindRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the inner grid does not take part in its parent's scrolling;
        // the outer list handles the scroll.
        viewHolder.mKindRecyclerView.setNestedScrollingEnabled(false);
        // Two spans per row: for example, five goods fill three rows, and the last row has one
        // cell.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);//创建布局管理
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewHolder.mKindRecyclerView.setLayoutManager(mLayoutManager);
        // A new layout manager and adapter are made on every bind, including when a recycled
        // section is bound again, so no inner list state carries over between categories.
        GoodsAdapter mAdapter = new GoodsAdapter(mContext);
        mAdapter.setDataList(mList);
        viewHolder.mKindRecyclerView.setAdapter(mAdapter);
        viewHolder.mTuijianMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                // Appending to "" sends the text "null" if categoryno is missing.
                intent.putExtra("categoryno",""+map.get("categoryno"));
                mContext.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.kind_title_tv)
        TextView mKindTitleTv;
        @BindView(R.id.tuijian_more_tv)
        TextView mTuijianMoreTv;
        @BindView(R.id.kind_recyclerView)
        RecyclerView mKindRecyclerView;
        @BindView(R.id.kind_view)
        LinearLayout mKindView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the fields annotated above from this section's view; a missing required id
            // throws here.
            ButterKnife.bind(this,itemView);
        }
    }
}
