/*
 * Renders product rows from the maps in the inherited mDataList using the item_detail_goods
 * layout. Binding fills the name from listedinfo and the price from retailprice, formatted by
 * UtilTools.getRMBMoney and then styled by ParseTextUtil. It also fills the rebate from
 * rebateprice and loads the image from filefullname. Tapping a row opens DetailManagerActivity
 * with that row's map as the DATA extra.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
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
import com.dormelia.android.ui.activity.DetailManagerActivity;
import com.dormelia.android.utils.ParseTextUtil;
import com.dormelia.android.utils.UtilTools;

import java.io.Serializable;
import java.util.Map;

public class DetailGoodsAdapter extends ListBaseAdapter {
	private LayoutInflater mLayoutInflater;

	public DetailGoodsAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
		return new ViewHolder(mLayoutInflater.inflate(R.layout.item_detail_goods,
				viewgroup, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
		{
			final Map<String, Object> item = mDataList.get(position);
			ViewHolder holder = (ViewHolder) viewholder;

			// Appending "" shows a missing key as the text "null" instead of failing.
			holder.mProductName.setText(item.get("listedinfo") + "");
			String price = UtilTools.getRMBMoney(item.get("retailprice") + "");
			Spannable span = new ParseTextUtil(mContext).getDianType2(price);
			holder.mPriceTitle.setText(span);
			//设置返现
			holder.mBackMoneyTv.setText(UtilTools.getRMBMoney("" + item.get("rebateprice")));

			GlideUtils.loadImage(mContext, item.get("filefullname") + "", holder.mProductImg);

			// The listener is replaced on every bind, so a recycled holder opens the item for its
			// current position.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, DetailManagerActivity.class);
					// The cast works only if the map's implementation is Serializable; otherwise
					// the tap throws ClassCastException.
					intent.putExtra("DATA", (Serializable) item);
					mContext.startActivity(intent);
				}
			});
		}
	}


	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.product_img)
		ImageView mProductImg;
		@BindView(R.id.product_name)
		TextView mProductName;
		@BindView(R.id.price_title)
		TextView mPriceTitle;
		@BindView(R.id.sale_icon)
		ImageView mSaleIcon;
		@BindView(R.id.product_list_item)
		LinearLayout mProductListItem;
		@BindView(R.id.back_money_tv)
		TextView mBackMoneyTv;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
