/*
 * Fills a RecyclerView with goods rows, one string-keyed map per item from the inherited
 * mDataList. onCreateViewHolder inflates a row, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder then writes the image, the name and the prices from that row's
 * map. Tapping the add-cart text passes the product image, its position in the window and the
 * row's map to the listener set through SetOnSetHolderClickListener; while that listener is null,
 * the tap does nothing.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.listener.HolderClickListener;
import com.dormelia.android.utils.UtilTools;

import java.util.Map;

public class GoodsListAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Set after construction and may stay null, in which case cart taps are ignored.
     */
    private HolderClickListener mHolderClickListener;


    public GoodsListAdapter(Context context){
        this.mLayoutInflater=LayoutInflater.from(context);
        this.mContext=context;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Giving the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which does the attaching itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_goods_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Map<String,Object> map=mDataList.get(position);
        final ViewHolder viewHolder=((ViewHolder) holder);

        // Appending "" turns a missing key into the text "null" instead of a null reference; the
        // fields below are handled the same way.
        GlideUtils.loadImage(mContext,map.get("filefullname")+"",viewHolder.mProImage);
        viewHolder.mProductName.setText(""+map.get("listedinfo"));
        // This line puts a fixed Chinese label in front of the price. It and mProductPrice both
        // format retailprice through UtilTools.getRMBMoney.
        viewHolder.mScPriceTv.setText("市场价："+ UtilTools.getRMBMoney(map.get("retailprice")+""));
        viewHolder.mProductPrice.setText(UtilTools.getRMBMoney(map.get("retailprice")+""));
        viewHolder.mBackMoneyTv.setText(UtilTools.getRMBMoney(map.get("rebateprice")+""));

        // The listener is replaced on every bind, so a recycled holder always reports the map for
        // its current position.
        viewHolder.mAddCartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             if (mHolderClickListener!=null){
                // The location is read at tap time, not at bind time, so it matches where the row
                // has scrolled to.
                int[] startLocation = new int[2];//一个整型数组，用来存储商品图片在窗口中的X、Y坐标
                viewHolder.mProImage.getLocationInWindow(startLocation);//获取商品图片在窗口中的X、Y坐标（这也是动画开始的坐标）
                Drawable imgBackdrop =viewHolder.mProImage.getDrawable();//这是要移动的动画实列
                 mHolderClickListener.onHolderClick(imgBackdrop,startLocation,map);

            }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.pro_image)
        ImageView mProImage;
        @BindView(R.id.product_name)
        TextView mProductName;
        @BindView(R.id.sc_price_tv)
        TextView mScPriceTv;
        @BindView(R.id.product_price)
        TextView mProductPrice;
        @BindView(R.id.add_cart_tv)
        TextView mAddCartTv;
        @BindView(R.id.danjia_lay)
        LinearLayout mDanjiaLay;
        @BindView(R.id.back_money_tv)
        TextView mBackMoneyTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns cart taps off.
     */
    public void SetOnSetHolderClickListener(HolderClickListener holderClickListener){
        this.mHolderClickListener=holderClickListener;
    }
}
