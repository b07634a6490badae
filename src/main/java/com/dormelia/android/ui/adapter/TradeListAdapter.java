/*
 * Shows account money flow records, one card per record map. The fstate code picks the status
 * label and colour. typeAndMoney turns the flowtype code into a label and puts a + or - sign in
 * front of the formatted amount. The crtstamp value is shown as it is. Tapping a card starts
 * TradeDetailActivity with the whole record map as the "DATA" extra.
 */
package com.dormelia.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormelia.android.R;
import com.dormelia.android.ui.activity.TradeDetailActivity;
import com.dormelia.android.utils.UtilTools;

import java.io.Serializable;
import java.util.Map;

public class TradeListAdapter extends ListBaseAdapter {

    private LayoutInflater mLayoutInflater;

    public TradeListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_trade, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The records come from mDataList as raw maps, and every value is read as text through ""
        // + concatenation.
        final Map map = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        String status = "" + map.get("fstate");
        // A status other than "0", "1" or "2" matches no case, and a missing value matches none
        // either because it becomes "null". In that case the text view keeps whatever text and
        // colour the recycled holder last had.
        switch (status) {
            case "0"://处理中
                viewHolder.mStatusTv.setText("处理中");
                viewHolder.mStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.black33));
                break;
            case "1"://成功
                viewHolder.mStatusTv.setText("成功");
                viewHolder.mStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.black33));
                break;
            case "2"://失败
                viewHolder.mStatusTv.setText("失败");
                // Only the failed state is drawn in red; the pending and success states share
                // black33.
                viewHolder.mStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;
        }

        // Index 0 holds the type label and index 1 holds the signed amount string.
        String[] typeAndMoney = typeAndMoney(map);
        viewHolder.mTradeTypeTv.setText(typeAndMoney[0]);

        String timeStr = "" + map.get("crtstamp");
        viewHolder.mTimeTv.setText(timeStr);
        viewHolder.mMoneyTv.setText(typeAndMoney[1]);
        viewHolder.mTradeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TradeDetailActivity.class);
                // The map is cast to Serializable for the extra, so a record map that does not
                // implement Serializable fails here with a ClassCastException.
                intent.putExtra("DATA", (Serializable) map);
                mContext.startActivity(intent);
            }
        });
    }

    /** A row's type name and its amount in yuan, signed by the way the money goes; the detail screen shows them too. */
    public static String[] typeAndMoney(Map map) {
        String flowType = "" + map.get("flowtype");//交易类型
        String moneyStr = "" + map.get("flowmoney");//交易金额
        // The amount is formatted before the sign is added, so the sign goes in front of the
        // formatted text. For example, OUT_W gives "-" followed by getRMBMoney(flowmoney).
        moneyStr = UtilTools.getRMBMoney(moneyStr);

        // ocustname is used only in the PAYMENT and REBATE labels. If it is missing, those labels
        // end in the text "null".
        String ocustname = "" + map.get("ocustname");

        // Every case, including default, assigns type, so this starting value never reaches the
        // result.
        String type = "充值";
        switch (flowType) {
            case "PBANK_T"://充值
                type = "充值";
                moneyStr = "+" + moneyStr;//流水金额
                break;
            case "CBANK_T"://充值
                type = "充值";
                moneyStr = "+" + moneyStr;//流水金额
                break;
            case "ALIPAY_T":
                type = "充值";
                moneyStr = "+" + moneyStr;//流水金额
                break;
            case "WECHAT_T":
                type = "充值";
                moneyStr = "+" + moneyStr;//流水金额
                break;
            case "FAST_T":
                type = "充值";
                moneyStr = "+" + moneyStr;//流水金额
                break;
            case "OUT_W":
                type = "提现";
                moneyStr = "-" + moneyStr;//流水金额
                break;
            case "INMNY":
                type = "充值";
                moneyStr = "+" + moneyStr;//流水金额
                break;
            case "PAYMENT":
                type = "支付——给" + ocustname;
                moneyStr = "-" + moneyStr;//流水金额
                break;
            case "COIN_FREEZE":
                type = "冻结";
                moneyStr = "-" + moneyStr;//流水金额
                break;
            case "COIN_REVIVE":
                type = "解冻";
                moneyStr = "+" + moneyStr;//流水金额
                break;
            case "RECEIVE":
                type = "收款";
                moneyStr = "+" + moneyStr;//流水金额
                break;
            case "REBATE":
                type = "转账——收到" + ocustname;
                moneyStr = "+" + moneyStr;//流水金额
                break;
            // Any unknown flowtype, including a missing one read as "null", gets the fallback
            // label and an unsigned amount.
            default:
                type = "其他";
                break;
        }
        return new String[]{type, moneyStr};
    }

    /**
     * The fields are filled by ButterKnife.bind from the item_trade layout through the matching
     * view binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.trade_type_tv)
        TextView mTradeTypeTv;
        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.money_tv)
        TextView mMoneyTv;
        @BindView(R.id.status_tv)
        TextView mStatusTv;
        @BindView(R.id.trade_lay)
        CardView mTradeLay;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
