/*
 * Shows home grid cells from the inherited mDataList, one map per cell holding url, name and code.
 * onCreateViewHolder inflates home_grid_item, and ButterKnife fills the holder. onBindViewHolder
 * loads the image through GlideUtils, sets the name and gives each cell a click listener that
 * branches on the cell's code string.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.imageload.GlideUtils;

import java.util.Map;

public class HomeGridViewAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;
    private int mW = 0;

    public HomeGridViewAdapter(Context context){
        this.mLayoutInflater=LayoutInflater.from(context);
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.home_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String, Object> map = mDataList.get(position);
        ViewHolder viewHolder = ((ViewHolder) holder);
        // Read once at bind time and captured by the click listener, so a tap uses the code of the
        // item bound then. A missing key gives the text "null", which matches no case.
        String type=map.get("code")+"";

        // The url value is passed as an Object, not turned into text, so how it is read is left to
        // GlideUtils.loadObjectImage.
        GlideUtils.loadObjectImage(mContext,map.get("url"),viewHolder.mHomeImg);
        viewHolder.mHomeName.setText(""+map.get("name"));

        viewHolder.mContentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A switch on a String compares with equals, so a code must match exactly, leading
                // zeros included: "0001" matches, but "1" does not.
                switch (type){
                    case "0001":

                        break;
                    case "0002":

                        break;
                    case "0003":

                        break;
                    case "0004":

                        break;
                    case "0005":

                        break;
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.home_img)
        ImageView mHomeImg;
        @BindView(R.id.home_name)
        TextView mHomeName;
        @BindView(R.id.content_lay)
        CardView mContentLay;
        /**
         * ButterKnife.bind fills the annotated fields from itemView and throws if a required id is
         * missing.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
