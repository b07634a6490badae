/*
 * Shows one trade-record row, passed as the "DATA" map, on a detail screen. init turns the numeric
 * "fstate" code into a status word. It gets the type name and signed amount from
 * TradeListAdapter.typeAndMoney, so the wording matches the list. It then copies the time and
 * counterparty name into the bound text views. Both back views finish the screen.
 */
package com.dormelia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.ui.adapter.TradeListAdapter;
import com.dormelia.android.utils.MbsConstans;
import com.jaeger.library.StatusBarUtil;

import java.util.Map;

/**
 * 功能：交易明细详情（交易记录的一行，DATA 为该行的 map）
 */
public class TradeDetailActivity extends BasicActivity {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.left_back_lay)
    LinearLayout mLeftBackLay;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.top_layout)
    LinearLayout mTitleBarView;
    @BindView(R.id.trade_title_value_tv)
    TextView mTradeTitleValueTv;
    @BindView(R.id.trade_money_value_tv)
    TextView mTradeMoneyValueTv;
    @BindView(R.id.trade_status_value_tv)
    TextView mTradeStatusValueTv;
    @BindView(R.id.trade_time_value_tv)
    TextView mTradeTimeValueTv;
    @BindView(R.id.trade_num_value_tv)
    TextView mTradeNumValueTv;
    @BindView(R.id.trade_des_value_tv)
    TextView mTradeDesValueTv;
    @BindView(R.id.trade_zhuangtai_value_tv)
    TextView mTradeZhuangtaiValueTv;
    @BindView(R.id.trade_fenqi_value_tv)
    TextView mTradeFenqiValueTv;

    @Override
    public int getContentView() {
        return R.layout.activity_trade_detail;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        mTitleText.setText(R.string.person_trade_detail);

        // DATA is required; without it map is null and the first map.get throws
        // NullPointerException.
        Map<String, Object> map = (Map<String, Object>) getIntent().getSerializableExtra("DATA");

        // 与 TradeListAdapter 一样：fstate 0/1/2 为处理中/成功/失败，类型名和带正负的金额由 TradeListAdapter.typeAndMoney 给出
        String status = "";
        // Prefixing "" turns a number or a string into the same text, so Integer 1 and "1" both
        // reach case "1" and show "成功". A missing key becomes "null", and any other value leaves
        // status empty.
        switch ("" + map.get("fstate")) {
            case "0":
                status = "处理中";
                break;
            case "1":
                status = "成功";
                break;
            case "2":
                status = "失败";
                break;
        }

        // The result is a two-element array: index 0 is the type name and index 1 is the amount
        // text with its sign.
        String[] typeAndMoney = TradeListAdapter.typeAndMoney(map);
        mTradeTitleValueTv.setText(typeAndMoney[0]);
        mTradeMoneyValueTv.setText(typeAndMoney[1]);
        // The same status word is shown in two places: this field and the zhuangtai field below.
        mTradeStatusValueTv.setText(status);
        // crtstamp is shown as received, without formatting; a missing key shows the text "null".
        mTradeTimeValueTv.setText("" + map.get("crtstamp"));
        mTradeDesValueTv.setText("" + map.get("ocustname"));
        mTradeZhuangtaiValueTv.setText(status);
    }

    /**
     * back_img and left_back_lay share one branch, so either one closes the detail.
     */
    @OnClick({R.id.left_back_lay, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
            case R.id.left_back_lay:
                finish();
                break;
        }
    }
}
