/*
 * Lists bank cards for the user to pick one. Each row's text and icon depend on the map's "type"
 * value. A tap reports the row to OnMyItemClickListener, records it as the selected index and
 * refreshes every row. The backing list is the one passed to the constructor, shared with the
 * caller.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.utils.UtilTools;

import java.util.List;
import java.util.Map;

public class BankCardSelectAdapter extends RecyclerView.Adapter<BankCardSelectAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Same instance as the constructor argument. setDatas clears and refills it in place, so the
     * caller's list changes too. setDatas sends no notification, so callers must refresh the
     * adapter afterwards.
     */
    private List<Map<String,Object>> mDatas;
    private OnMyItemClickListener mOnMyItemClickListener;
    private int mSelectItem = 0;
    /**
     * Set once from the constructor; the binding shown here does not read it.
     */
    private int mType = 0;

    public List<Map<String, Object>> getDatas() {
        return mDatas;
    }

    public void setDatas(List<Map<String, Object>> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
    }

    public BankCardSelectAdapter(Context context, List<Map<String,Object>> list, int type) {
        mContext = context;
        mDatas = list;
        mType = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bank_card_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured at bind time so the click handler reports the index this row had when it was
        // bound.
        final int clickPosition = position;
        final Map<String,Object> map = mDatas.get(position);
        // Types "11" and "12" show only the bank name with the fixed wait image. Every other value
        // shows the name plus the masked card number, and loads the logo URL with default_bank as
        // fallback. Relative logo paths get the fixed host prefix, and a missing path becomes the
        // text "null".
        switch (map.get("type")+""){
            case "11":{
                holder.mTextView.setText(mDatas.get(position).get("opnbnknm")+"");
                GlideUtils.loadImage(mContext, R.drawable.wait,holder.mImageView);
                break;
            }
            case "12":{
                holder.mTextView.setText(mDatas.get(position).get("opnbnknm")+"");
                GlideUtils.loadImage(mContext, R.drawable.wait,holder.mImageView);
                break;
            }
            default:{
                holder.mTextView.setText(mDatas.get(position).get("opnbnknm")+ "(" + UtilTools.getHideCardNo(mDatas.get(position).get("accid")+"") + ")");
               String logourl= map.get("logopath")+"";
                if(!logourl.contains("http")){
                    logourl =  "http://images.example/"+ logourl;
                }
                GlideUtils.loadImage(mContext, logourl,holder.mImageView, R.drawable.default_bank);
                break;
            }
        }
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnMyItemClickListener!=null){
                    mOnMyItemClickListener.onMyItemClickListener(v,clickPosition,map);
                }
                // Stored after the listener runs, so getSelectItem inside the callback still
                // returns the previous choice. The full refresh then rebinds every row.
                mSelectItem = clickPosition;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public OnMyItemClickListener getOnMyItemClickListener() {
        return mOnMyItemClickListener;
    }

    public int getSelectItem() {
        return mSelectItem;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        mOnMyItemClickListener = onMyItemClickListener;
    }

    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_bank_ico)
        ImageView mImageView;
        @BindView(R.id.tv_bank_num)
        TextView mTextView;
        @BindView(R.id.ll_layout)
        LinearLayout mLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Delegates to the generated ViewHolder binding class, which fills the three annotated
            // fields.
            ButterKnife.bind(this,itemView);
        }
    }

}
