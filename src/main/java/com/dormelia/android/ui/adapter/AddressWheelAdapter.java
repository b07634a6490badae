/*
 * Supplies rows to a wheel picker, showing the label value of each map as the text of an item_list
 * row.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelia.android.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.Map;

public class AddressWheelAdapter extends BaseWheelAdapter<Map<String, Object>> {
    private Context mContext;

    public AddressWheelAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is nothing to reuse, so a row is inflated and its
        // TextView cached in the tag. A reused view returns the cached holder and skips
        // findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list, null);
            viewHolder.textView = convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // mList comes from the base adapter; a missing label key shows as the text null.
        viewHolder.textView.setText(""+mList.get(position).get("label"));
        return convertView;
    }

    static class ViewHolder{
        TextView textView;
    }
}
