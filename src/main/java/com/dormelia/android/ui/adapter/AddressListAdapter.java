/*
 * Shows a list of addresses in a RecyclerView, one swipeable row per map in the inherited data
 * list, and turns taps on each row into callbacks. onCreateViewHolder inflates the row, and the
 * ViewHolder binds its child views. onBindViewHolder fills the name, phone, address, checkbox and
 * default marker from map keys, then attaches click listeners that pass the row's position and map
 * to the onItemButClickListener if one is set. The swipe flag is shared state read at each bind,
 * so setSwipeEnable only reaches rows bound after it is called.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.view.SwipeMenuView;

import java.util.Map;

/**
 * @desc 地址选择
 */
public class AddressListAdapter extends ListBaseAdapter {
    /**
     * Applied to every row as it is bound; true lets rows be swiped.
     */
    private boolean mSwipeEnable = true;
    /**
     * Receiver for all row taps. It may stay null, in which case a click changes at most the
     * checkbox.
     */
    private onItemButClickListener mOnItemButClickListener;
    private onSwipeListener mOnSwipeListener;
    private LayoutInflater mLayoutInflater;

    public AddressListAdapter(Context context){
        mLayoutInflater =  LayoutInflater.from(context);
        mContext = context;
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    /**
     * Only rows bound after this call pick up the new value; rows already on screen keep their old
     * swipe state until they are rebound.
     */
    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_address,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Map map = mDataList.get(position);
        // The row's root view must be a SwipeMenuView, because the next statement casts itemView
        // to it to set left swiping and the current mSwipeEnable.
        final ViewHolder mViewHolder = (ViewHolder) holder;
        ((SwipeMenuView) holder.itemView).setIos(false)
                .setLeftSwipe(true).setSwipeEnable(mSwipeEnable);
        // Concatenating with an empty string turns any value into text, so a missing key shows as
        // null instead of throwing.
        mViewHolder.userName.setText(""+map.get("grman"));
        mViewHolder.userPhone.setText(""+map.get("linkmob"));
        mViewHolder.addressInfo.setText(""+map.get("addr"));
        // The comparison works on string forms, so only an integer 0 or the string 0 leaves the
        // box unchecked. Any other value checks it, including a missing key, which gives "null".
        if((map.get("prstate")+"").equals("0")) {
            mViewHolder.checkbox.setChecked(false);
        }else{
            mViewHolder.checkbox.setChecked(true);
        }
        // The marker shows only when isDefault equals 1; GONE rather than INVISIBLE also frees its
        // space in the row.
        if((map.get("isDefault")+"").equals("1")){
            mViewHolder.isDefault.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.isDefault.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row reports the position and map of
        // its latest data.
        mViewHolder.bianjiLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButClickListener != null) {
                    mOnItemButClickListener.onModify(position,map);
                }
            }
        });
        mViewHolder.shanchuLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButClickListener != null) {
                    mOnItemButClickListener.onDelete(position,map);
                }
            }
        });
        mViewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box itself always leaves it checked and calls onDefault every time,
                // even when the row was already checked.
                mViewHolder.checkbox.setChecked(true);
                if (mOnItemButClickListener != null) {
                    mOnItemButClickListener.onDefault(position,map);
                }
            }
        });
        mViewHolder.checkLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wrapper acts only while the box is unchecked, so tapping it on an already
                // checked row sends no second onDefault.
                if(!mViewHolder.checkbox.isChecked()) {
                    mViewHolder.checkbox.setChecked(true);
                    if (mOnItemButClickListener != null) {
                        mOnItemButClickListener.onDefault(position,map);
                    }
                }
            }
        });
        // Sends the same onDelete as shanchuLay, giving a second way to delete a row.
        mViewHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButClickListener != null) {
                    mOnItemButClickListener.onDelete(position,map);
                }
            }
        });
        // A tap on the row body is reported as onSelect, separate from the checkbox and default
        // callbacks.
        mViewHolder.mSwipeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemButClickListener != null) {
                    mOnItemButClickListener.onSelect(position,map);
                }
            }
        });
    }

    public onItemButClickListener getOnItemButClickListener() {
        return mOnItemButClickListener;
    }

    public void setOnItemButClickListener(onItemButClickListener onItemButClickListener) {
        mOnItemButClickListener = onItemButClickListener;
    }

    public void setOnDelListener(onSwipeListener onDelListener) {
        mOnSwipeListener = onDelListener;
    }

    /**
     * Each callback receives the position captured at bind time and the row's map.
     */
    public interface onItemButClickListener{
        void onModify(int pos, Map<String, Object> map);
        void onDelete(int pos, Map<String, Object> map);
        void onDefault(int pos, Map<String, Object> map);
        void onSelect(int pos, Map<String, Object> map);
    }
    public interface onSwipeListener {
        void onDel(int pos);
        void onTop(int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_phone)
        TextView userPhone;
        @BindView(R.id.address_info)
        TextView addressInfo;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.check_lay)
        LinearLayout checkLay;
        @BindView(R.id.bianji_lay)
        LinearLayout bianjiLay;
        @BindView(R.id.shanchu_lay)
        LinearLayout shanchuLay;
        @BindView(R.id.is_default)
        ImageView isDefault;
        @BindView(R.id.fl_ad_select)
        FrameLayout flAdSelect;
        @BindView(R.id.btnDelete)
        Button mBtnDelete;
        @BindView(R.id.swipe_content)
        LinearLayout mSwipeContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; every listed id must exist in the row
            // layout.
            ButterKnife.bind(this,itemView);
        }
    }
}
