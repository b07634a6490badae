/*
 * RecyclerView adapter for book search results held as maps in mDataList. Each
 * R.layout.item_search row shows the title and author, a category label, and a cover image loaded
 * through GlideUtils. The category label is hidden when the category value is empty or prints as
 * "[]". Tapping the row starts DetailManagerActivity through mContext, passing the row's book_id
 * as a string extra.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dormelia.android.utils.UtilTools;

import java.util.Map;

public class SearchDataAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;

    public SearchDataAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String, Object> item = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mTitleTv.setText("" + item.get("book_title"));
        viewHolder.mAuthorTv.setText("" + item.get("book_author"));
        // Visibility is set on both branches so a recycled row never keeps its previous state. An
        // empty java.util.List prints as "[]", so a category value like that also hides the label.
        if (UtilTools.empty(item.get("categroy_names"))
                || ("" + item.get("categroy_names")).equals("[]")
        ) {
            viewHolder.mKindTv.setVisibility(View.GONE);
        } else {
            viewHolder.mKindTv.setVisibility(View.VISIBLE);
        }
        // The text is set even when the label is hidden, so the view always holds the current
        // row's value.
        viewHolder.mKindTv.setText("" + item.get("categroy_names"));
        GlideUtils.loadImage(mContext, "" + item.get("book_img"), viewHolder.mImageView);

        viewHolder.mContentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // book_id is concatenated with "" so the extra is always a String, and it reads
                // "null" when the key is absent.
                mContext.startActivity(new Intent(mContext, DetailManagerActivity.class)
                        .putExtra("book_id", item.get("book_id") + "")
                );
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.author_tv)
        TextView mAuthorTv;
        @BindView(R.id.kind_tv)
        TextView mKindTv;
        @BindView(R.id.status_tv)
        TextView mStatusTv;
        @BindView(R.id.image_view)
        ImageView mImageView;
        @BindView(R.id.content_lay)
        LinearLayout mContentLay;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView, so they are usable as
            // soon as the constructor returns.
            ButterKnife.bind(this, itemView);

        }
    }
}
