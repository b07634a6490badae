/*
 * Lists one row per map in the list given to the constructor, showing its tempname, and opens
 * WebViewActivity when a row is tapped. The list is stored by reference, not copied, so
 * getItemCount follows any changes the caller makes to it. The caller must still notify the
 * adapter of those changes so that RecyclerView redraws. Tapping a row's content layout starts the
 * activity with that row's temppath under the extra key "id".
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelia.android.R;
import com.dormelia.android.ui.activity.WebViewActivity;

import java.util.List;
import java.util.Map;

public class HetongAdapter extends RecyclerView.Adapter<HetongAdapter.MyHolder> {
    private Context mContext;
    private List<Map<String, Object>> mDatas;

    public HetongAdapter(Context mContext, List<Map<String, Object>> datas) {
        this.mContext = mContext;
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The map is final so that the click listener below can capture the entry bound at this
        // position.
        final Map<String, Object> map = mDatas.get(position);
        holder.mBankNameTv.setText(map.get("tempname") + "");
        holder.mContentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // String concatenation means a missing temppath is sent as the text "null".
                intent.putExtra("id", map.get("temppath") + "");
                mContext.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_qs_hetong, null);
        return new MyHolder(itemView);
    }

    /**
     * Views are looked up once when the holder is created and reused each time the row is
     * recycled.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView mBankNameTv;
        RelativeLayout mContentLay;

        public MyHolder(View itemView) {
            super(itemView);
            mBankNameTv = itemView.findViewById(R.id.item_name);
            mContentLay = itemView.findViewById(R.id.content_lay);
        }
    }
}
