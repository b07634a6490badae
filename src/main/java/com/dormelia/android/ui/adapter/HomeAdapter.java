/*
 * Shows rows of the layout_list_item_exercise layout, one per entry in the inherited mDataList.
 * Each row's views are looked up once, in the ViewHolder. Binding sets each row's progress bar to
 * a fixed 50 and reads no values from the row's map.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelia.android.R;

import java.util.Map;

public class HomeAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;
    private int mW = 0;

    public HomeAdapter(Context context){
        this.mLayoutInflater=LayoutInflater.from(context);
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.layout_list_item_exercise, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String, Object> map = mDataList.get(position);
        ViewHolder viewHolder = ((ViewHolder) holder);
        // 50 is half the bar if it keeps the default maximum of 100; the layout may set another
        // maximum.
        viewHolder.mPd.setProgress(50);
    }

    /**
     * Private, so only this adapter creates it and casts holders to it.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ProgressBar mPd;
        private TextView mTimeTv;
        private ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The casts must match the widget types the layout declares for these ids, or creating
            // the holder throws ClassCastException.
            textView = (TextView) itemView.findViewById(R.id.title_text);
            mPd = (ProgressBar) itemView.findViewById(R.id.pb);
            mTimeTv = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
