/*
 * Shows payment choices in a RecyclerView, one row per map, and tracks a single selection by
 * position. Each row takes its title, logo, amount and type label from its map, and the "type"
 * value decides how the texts are filled. Tapping a row or its check box stores that position,
 * calls the listener and redraws every row. The redraw of the selected row then calls the listener
 * again. The list given to the constructor is kept by reference, so setDatas and addDatas change
 * the caller's list too.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.imageload.GlideUtils;
import com.dormelia.android.listener.OnMyItemClickListener;
import com.dormelia.android.ui.activity.BankOpenActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChosePayWayAdapter extends RecyclerView.Adapter<ChosePayWayAdapter.ViewHodler> {
    private Context mContext;//上下文对象
    private OnMyItemClickListener mItemClickListener;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    /**
     * -1 means no row is selected; any index outside the list leaves every check box unchecked.
     */
    private int mSelectPosition = -1;

    public ChosePayWayAdapter(Context context, List<Map<String, Object>> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public List<Map<String, Object>> getDatas() {
        return mDatas;
    }

    public void setDatas(List<Map<String, Object>> data) {
        // Copying first keeps the data when the caller passes the adapter's own list (from
        // getDatas): clear would otherwise empty it before addAll reads it.
        List<Map<String, Object>> copy = new ArrayList<>(data);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Appends to the shared list and redraws all rows; mSelectPosition is kept, so the selection
     * stays on the same index.
     */
    public void addDatas(List<Map<String, Object>> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public OnMyItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setItemClickListener(OnMyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Only stores the index; check boxes change and the listener fires only when the rows are next
     * bound.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    @Override
    public ChosePayWayAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chose_payway, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(final ChosePayWayAdapter.ViewHodler viewHodler, final int position) {
        final Map<String, Object> item = mDatas.get(position);
        // Concatenating with "" turns a missing key into the string "null", which falls through to
        // the default branch below.
        String type = "" + item.get("type");
        viewHodler.mCheckBox.setChecked(false);
        // Type "11" shows only the bank name; every other type also shows getCardNoFour of accid
        // in parentheses.
        if (type.equals("11")) {
            viewHodler.mTvTitle.setText("" + item.get("opnbnknm"));
        } else {
            viewHodler.mTvTitle.setText(item.get("opnbnknm") + "(" + UtilTools.getCardNoFour("" + item.get("accid")) + ")");
        }
        GlideUtils.loadImage(mContext, item.get("logopath"), viewHodler.mIvIcon, R.drawable.default_bank);

        switch (type) {
            case "11":
                // Type "11" shows the shared useamt value as money, or a zero amount while
                // MONEY_INFO is still null.
                if (MbsConstans.MONEY_INFO != null) {
                    viewHodler.mMoneyTv.setText(UtilTools.getRMBMoney(MbsConstans.MONEY_INFO.get("useamt") + ""));
                } else {
                    viewHodler.mMoneyTv.setText(UtilTools.getRMBMoney("0"));
                }
                viewHodler.mTypeTv.setText("");
                break;
            case "100":
                viewHodler.mMoneyTv.setText("");
                viewHodler.mTypeTv.setText("快捷卡");
                break;
            default:
                viewHodler.mMoneyTv.setText("");
                viewHodler.mTypeTv.setText("");
                break;
        }


        // Because the listener also runs while the selected row is bound, it fires again on each
        // rebind of that row, including the full redraw that a click triggers.
        if(mSelectPosition == position){
            viewHodler.mCheckBox.setChecked(true);
            if(mItemClickListener != null) {
                mItemClickListener.onMyItemClickListener(viewHodler.mLlLay, position, item);// 响应Item的点击事件
            }
        }else{
            viewHodler.mCheckBox.setChecked(false);
        }

        if(mDatas.size() == 0 || position != mDatas.size()-1){
            viewHodler.mMoreBankcardLayout.setVisibility(View.GONE);
        }else{
            viewHodler.mMoreBankcardLayout.setVisibility(View.GONE);
        }

        // Check box taps are forwarded to the row, so both paths run the same selection code.
        viewHodler.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHodler.mLlLay.performClick();
            }
        });

        viewHodler.mLlLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping row 2 while row 0 is selected stores 2 and calls the
                // listener. The full redraw then unchecks row 0, checks row 2 and calls the
                // listener for row 2 a second time.
                mSelectPosition = position;
                if(mItemClickListener != null) {
                    mItemClickListener.onMyItemClickListener(viewHodler.mLlLay, position, item);// 响应Item的点击事件
                }
                notifyDataSetChanged();
            }
        });

        viewHodler.mMoreBankcardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BankOpenActivity.class);
                intent.putExtra("backtype", "40");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * Holds one row's views; ButterKnife.bind fills the annotated fields through the matching
     * generated binding class.
     */
    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.check_box)
        CheckBox mCheckBox;
        @BindView(R.id.ll_lay)
        LinearLayout mLlLay;
        @BindView(R.id.type_tv)
        TextView mTypeTv;
        @BindView(R.id.money_tv)
        TextView mMoneyTv;
        @BindView(R.id.ll_more_bankcard)
        LinearLayout mMoreBankcardLayout;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
