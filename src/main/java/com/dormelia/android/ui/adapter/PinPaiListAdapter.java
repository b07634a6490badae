/*
 * RecyclerView adapter that shows one brand image per row and keeps a single selected row.
 * onCreateViewHolder inflates R.layout.item_pinpai into a ViewHolder whose fields ButterKnife
 * fills. onBindViewHolder reads the row's map from mDataList, marks content_lay selected when its
 * position equals mSelectItem, and loads brandimg into the image view. A click stores that
 * position in mSelectItem, redraws every row so only it shows as selected, then hands the view,
 * position and map to the OnMyItemClickListener if one is set.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.listener.OnMyItemClickListener;

import java.util.Map;

public class PinPaiListAdapter extends ListBaseAdapter {
    private LayoutInflater mLayoutInflater;

    public PinPaiListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PinPaiListAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_pinpai, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Map<String, Object> item = mDataList.get(position);
        PinPaiListAdapter.ViewHolder viewHolder = (PinPaiListAdapter.ViewHolder) holder;
        // Both branches run so that a recycled holder that was selected for an earlier row is
        // cleared when it now shows another row.
        if (mSelectItem == position) {
            viewHolder.mContentLay.setSelected(true);
        } else {
            viewHolder.mContentLay.setSelected(false);
        }
        // The "" prefix turns a missing brandimg into the text "null" rather than a null
        // reference.
        GlideUtils.loadImage(mContext, "" + item.get("brandimg"), viewHolder.mTypeImage);

        viewHolder.mContentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectItem = position;
                // Rebinding all rows is what unselects the earlier choice: moving from row 2 to
                // row 5 redraws row 2 with setSelected(false).
                notifyDataSetChanged();
                if (mOnMyItemClickListener != null) {
                    mOnMyItemClickListener.onMyItemClickListener(view, position, item);
                }
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_image)
        ImageView mTypeImage;
        @BindView(R.id.content_lay)
        LinearLayout mContentLay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * -1 matches no position, since positions start at 0, so no row is selected until a click or
     * setSelectItem.
     */
    private int mSelectItem = -1;

    public int getSelectItem() {
        return mSelectItem;
    }

    /**
     * Only stores the index, so the caller must request a redraw before rows show the new
     * selection.
     */
    public void setSelectItem(int selectItem) {
        this.mSelectItem = selectItem;
    }

    private OnMyItemClickListener mOnMyItemClickListener;

    public OnMyItemClickListener getOnMyItemClickListener() {
        return mOnMyItemClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.mOnMyItemClickListener = onMyItemClickListener;
    }
}
