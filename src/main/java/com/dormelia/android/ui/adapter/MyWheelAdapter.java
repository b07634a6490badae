package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelia.android.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.Map;

/**
 * Wheel adapter for the region picker: shows the "name" entry of each province, city or area map.
 */
public class MyWheelAdapter extends BaseWheelAdapter<Map<String,Object>> {

    private Context mContext;

    public MyWheelAdapter(Context c) {
        this.mContext = c;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses convertView and keeps its holder in the tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated without a parent, so the root's layout params in item_list are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Map<String,Object> data = (Map<String,Object>) mList.get(position);
        // A missing name shows as "null".
        holder.textView.setText(data.get("name")+"");

        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
