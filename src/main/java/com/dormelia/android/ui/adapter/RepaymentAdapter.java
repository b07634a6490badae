/*
 * RecyclerView adapter that lists repayment records from mDataList, one
 * R.layout.item_repayment_list row each. onBindViewHolder reads three amount fields from the row
 * map and combines them with UtilTools. It formats the total with UtilTools.getRMBMoney and
 * reformats creatime from the yyyyMMddHHmmss pattern to yyyy-MM-dd. It then writes the bank name,
 * date and amount into the ViewHolder's views.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.utils.UtilTools;

import java.util.Map;

public class RepaymentAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;

    public RepaymentAdapter(Context context) {

        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepaymentAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_repayment_list, parent, false));
    }

    private int mW = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Map<String, Object> item = mDataList.get(position);
        RepaymentAdapter.ViewHolder viewHolder = (RepaymentAdapter.ViewHolder) holder;

        // Each value is concatenated with "" before conversion, so an absent key reaches
        // UtilTools.getDoubleFromStr as the text "null".
        double backbejn = UtilTools.getDoubleFromStr(item.get("backbejn") + "");
        double backlixi = UtilTools.getDoubleFromStr(item.get("backlixi") + "");
        double backwyj = UtilTools.getDoubleFromStr(item.get("backwyj") + "");

        // Two nested add calls join the three parts: backbejn with backlixi first, then that
        // result with backwyj.
        double allAmount = UtilTools.add(UtilTools.add(backbejn, backlixi), backwyj);

        String allA = UtilTools.getRMBMoney("" + allAmount);

        // The first pattern describes how creatime is read and the second how it is written for
        // display.
        String datatime = UtilTools.getStringFromSting2("" + item.get("creatime"), "yyyyMMddHHmmss", "yyyy-MM-dd");


        viewHolder.mBankNameTv.setText("" + item.get("zifangnme"));

        viewHolder.mTimeTv.setText(datatime);
        // The label 还款 is followed by one space and then the formatted total.
        viewHolder.mMoneyTv.setText("还款 " + allA);

        viewHolder.mItemLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.money_tv)
        TextView mMoneyTv;
        @BindView(R.id.bank_name_tv)
        TextView mBankNameTv;
        @BindView(R.id.item_lay)
        CardView mItemLay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
