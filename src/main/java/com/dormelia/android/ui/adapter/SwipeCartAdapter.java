/*
 * Renders one seller's cart items as swipeable rows in a RecyclerView and routes each row's
 * actions to a header adapter and a cart fragment. Each bind records the seller number and name
 * under the item's bill number in the header adapter's parent map. It then restores the checkbox
 * from the header adapter's select list and wires listeners. A checkbox change updates that shared
 * select list and asks the fragment to refresh; the plus and minus buttons pass a new quantity to
 * the fragment's butAction; a tap on the quantity opens an edit dialog; and delete reports the row
 * position to the registered listener.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.ui.fragment.CartFragment;
import com.dormelia.android.utils.UtilTools;
import com.dormelia.android.view.SwipeMenuView;

import java.util.HashMap;
import java.util.Map;

public class SwipeCartAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * The header adapter owns the state this adapter shares: the select list that holds checked
     * items and the parent map keyed by bill number.
     */
    private CartHeaderAdapter mCartHeaderAdapter;
    private CartFragment mCartFragment;

    /**
     * The seller-level map for this group. Only its "sellercustno" and "sellercustname" entries
     * are read here, and it is also handed to updateSelectList.
     */
    private Map<String, Object> mParentMap;

    public SwipeCartAdapter(Context mContext, CartHeaderAdapter cartHeaderAdapter, CartFragment cartFragment, Map<String, Object> parentMap) {
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        mCartHeaderAdapter = cartHeaderAdapter;
        mCartFragment = cartFragment;
        mParentMap = parentMap;
    }

    /**
     * This value is applied to a row's SwipeMenuView only when the row is bound, so a change
     * reaches visible rows only after they are rebound.
     */
    private boolean mSwipeEnable = true;

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.mSwipeEnable = swipeEnable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(mLayoutInflater.inflate(R.layout.cart_child_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SuperViewHolder viewHolder = (SuperViewHolder) holder;
        final Map map = mDataList.get(position);
        //添加sellercustname 到map
        String sellercustno = "" + mParentMap.get("sellercustno");
        String custname = "" + mParentMap.get("sellercustname");
        // Each bind builds a fresh map and overwrites the entry for the item's billno, so items
        // that share a bill number keep the seller of whichever item was bound last. Because of
        // the "" + concatenation, a missing key is stored as the text "null".
        Map<String, Object> tmpMap = new HashMap<>();
        tmpMap.put("sellercustno",sellercustno);
        tmpMap.put("sellercustname",custname);
        mCartHeaderAdapter.getParentMap().put(""+map.get("billno"),tmpMap);


        // The listener is removed before setChecked, so a recycled row's old listener does not
        // fire on this programmatic change and update the select list for the wrong item.
        viewHolder.mCartItemCheckbox.setOnCheckedChangeListener(null);
        // contains and indexOf compare maps by equal entries. set then replaces the stored equal
        // map with this exact instance, so later updates act on the object this row holds.
        if (mCartHeaderAdapter.getSelectList().contains(map)) {
            int positionSelect = mCartHeaderAdapter.getSelectList().indexOf(map);
            mCartHeaderAdapter.getSelectList().set(positionSelect, map);
            viewHolder.mCartItemCheckbox.setChecked(true);
        } else {
            viewHolder.mCartItemCheckbox.setChecked(false);
        }

        ((SwipeMenuView) holder.itemView).setIos(true).setLeftSwipe(true).setSwipeEnable(mSwipeEnable);
        String listedinfo = "" + map.get("listedinfo");
        String buynum = "" + map.get("buynum");
        String price = "" + map.get("price");

        viewHolder.mCartItemName.setText(listedinfo);
        viewHolder.mCartItemEdit.setText(buynum);
        // The raw price string goes through UtilTools.getRMBMoney for display.
        viewHolder.mCartItemPrice.setText(UtilTools.getRMBMoney(price));
        GlideUtils.loadImage(mContext, "" + map.get("filefullname"), viewHolder.mCartItemImage);

        viewHolder.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox, which fires the change listener below, so a
                // tap anywhere on the wider check area acts like a tap on the box.
                viewHolder.mCartItemCheckbox.performClick();
            }
        });
        viewHolder.mCartItemCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener is attached after the checked state is set, so it runs only on
                // user changes.
                mCartHeaderAdapter.updateSelectList(map, isChecked,mParentMap);
                mCartFragment.updateList();
            }
        });

        viewHolder.mCartItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tmpStr = "" + map.get("buynum");
                // buynum must parse as an int, or Integer.valueOf throws; for example "3" leads to
                // butAction(map, 4).
                int tmpInt = Integer.valueOf(tmpStr);
                tmpInt += 1;
                mCartFragment.butAction(map, tmpInt);
            }
        });
        viewHolder.mCartItemDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tmpStr = "" + map.get("buynum");
                int tmpInt = Integer.valueOf(tmpStr);

                // The minus button never asks for less than 1: "1" returns without a call, and "3"
                // sends 2.
                if (tmpInt <= 1) return;
                tmpInt -= 1;
                mCartFragment.butAction(map, tmpInt);
            }
        });
        viewHolder.mCartItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCartFragment.showEditDialog(map);
            }
        });
        viewHolder.mButDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the position captured when the row was bound, and the click is
                // ignored while no listener is registered.
                if (mOnSwipeListener != null) mOnSwipeListener.onDel(position);
            }
        });
    }

    public class SuperViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cart_item_checkbox)
        CheckBox mCartItemCheckbox;
        @BindView(R.id.check)
        LinearLayout mCheck;
        @BindView(R.id.cart_item_image)
        ImageView mCartItemImage;
        @BindView(R.id.cart_item_name)
        TextView mCartItemName;
        @BindView(R.id.cart_item_price)
        TextView mCartItemPrice;
        @BindView(R.id.cart_item_des)
        ImageView mCartItemDes;
        @BindView(R.id.cart_item_edit)
        TextView mCartItemEdit;
        @BindView(R.id.cart_item_add)
        ImageView mCartItemAdd;
        @BindView(R.id.num_lay)
        LinearLayout mNumLay;
        @BindView(R.id.main)
        RelativeLayout mMain;
        @BindView(R.id.btnDelete)
        Button mButDelete;

        public SuperViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * There is a single listener slot, replaced by each setOnDelListener call.
     */
    private onSwipeListener mOnSwipeListener;

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener {
        /**
         * The delete button calls this with the row's bound adapter position.
         */
        void onDel(int pos);

        void onTop(int pos);
    }

}
