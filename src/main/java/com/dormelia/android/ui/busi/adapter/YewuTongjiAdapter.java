/*
 * Shows each map in the inherited mDataList as one item_yewu_tj row. The row holds a date-group
 * label, an order count and a money amount, read from the keys "groupdate", "sumcount" and
 * "sumbidnum". Each ViewHolder binds its three text views when it is created, and onBindViewHolder
 * only sets their text.
 */
package com.dormelia.android.ui.busi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.ui.adapter.ListBaseAdapter;
import com.dormelia.android.utils.UtilTools;

import java.util.Map;

public class YewuTongjiAdapter extends ListBaseAdapter {
    private LayoutInflater mLayoutInflater;

    public YewuTongjiAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_yewu_tj, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map map = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Values are turned into text with "" +, so a missing key shows as "null" and is not left
        // blank.
        viewHolder.mTimeTv.setText("" + map.get("groupdate"));
        viewHolder.mOrderNumTv.setText("" + map.get("sumcount"));
        // The amount goes to the formatter as a string; for example, an Integer 250 becomes "250"
        // before it is formatted.
        viewHolder.mMoneyTv.setText(UtilTools.getRMBMoney("" + map.get("sumbidnum")));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.order_num_tv)
        TextView mOrderNumTv;
        @BindView(R.id.money_tv)
        TextView mMoneyTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
