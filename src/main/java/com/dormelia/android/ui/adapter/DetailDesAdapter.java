/*
 * Inflates product_grid_item rows for the list inherited from ListBaseAdapter. Binding reads each
 * row's map and casts the holder but sets nothing on the views, so every row shows the layout as
 * inflated.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dormelia.android.R;

import java.util.Map;

public class DetailDesAdapter extends ListBaseAdapter {
	private LayoutInflater mLayoutInflater;

	public DetailDesAdapter (Context context) {
		mLayoutInflater = LayoutInflater.from(context);
		// mContext is inherited from ListBaseAdapter; it is set here because the base class does
		// not take the context.
		this.mContext = context;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int viewType) {
		return new ViewHolder(mLayoutInflater.inflate(R.layout.product_grid_item, viewgroup, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
		{
			final Map<String, Object> map = mDataList.get(position);
			ViewHolder holder = (ViewHolder) viewholder;

		}
	}


	public class ViewHolder extends RecyclerView.ViewHolder {

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
