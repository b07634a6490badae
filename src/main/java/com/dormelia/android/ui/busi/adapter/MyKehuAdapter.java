/*
 * Shows each map in the inherited mDataList as one item_mykehu row, with name, phone, order count,
 * amount, avatar and a status badge. Every ViewHolder binds its views when it is created. It also
 * records the status view's original text colors, which onBindViewHolder restores when a recycled
 * row switches to the invalid state. Values are read by string key and turned into text with "" +,
 * so a missing key shows as "null".
 */
package com.dormelia.android.ui.busi.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.ui.adapter.ListBaseAdapter;
import com.dormelia.android.utils.UtilTools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class MyKehuAdapter extends ListBaseAdapter {
    private LayoutInflater mLayoutInflater;

    public MyKehuAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        // The inherited context is used later for image loading, colors and drawables.
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_mykehu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw Map is read by key below; its value types are not checked.
        Map map = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mNameTv.setText("" + map.get("username"));
        viewHolder.mPhoneTv.setText("" + map.get("tel"));
        viewHolder.mOrderNumTv.setText("" + map.get("sumcount"));
        // The amount is passed as its string form; a missing key passes the text "null" to the
        // formatter.
        viewHolder.mMoneyTv.setText(UtilTools.getRMBMoney("" + map.get("sumbidnum")));
        GlideUtils.loadImage(mContext, "" + map.get("iconpth"), viewHolder.mMyImage);
        // The string form is compared, so an Integer 1 or the String "1" matches, while a Double
        // 1.0 becomes "1.0" and falls into the invalid branch.
        if (("" + map.get("isval")).equals("1")) {
            viewHolder.mStatuTv.setText("有效");
            viewHolder.mStatuTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            viewHolder.mStatuTv.setBackground(mContext.getResources().getDrawable(R.drawable.use_left_corners));
        } else {
            viewHolder.mStatuTv.setText("无效");
            // Restoring the saved colors undoes the white set on a recycled row that last showed
            // the valid state.
            viewHolder.mStatuTv.setTextColor(viewHolder.mStatuDefaultColors);
            viewHolder.mStatuTv.setBackground(mContext.getResources().getDrawable(R.drawable.use_no_left_corners));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image)
        CircleImageView mMyImage;
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.phone_tv)
        TextView mPhoneTv;
        @BindView(R.id.order_num_tv)
        TextView mOrderNumTv;
        @BindView(R.id.money_tv)
        TextView mMoneyTv;
        @BindView(R.id.statu_tv)
        TextView mStatuTv;
        ColorStateList mStatuDefaultColors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The colors are read right after binding, before any bind call has changed them, so
            // they are the layout's own colors.
            mStatuDefaultColors = mStatuTv.getTextColors();
        }
    }
}
