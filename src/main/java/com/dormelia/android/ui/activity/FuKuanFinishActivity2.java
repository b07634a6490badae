/*
 * Shows a fixed 付款成功 screen for an order payment, reusing the layout of FuKuanFinishActivity. Only
 * the money extra is read, and the line under the amount names the payment method returned by
 * payWay, which subclasses override. Unlike the top-up screen it sends no balance broadcast.
 */
package com.dormelia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dormelia.android.R;
import com.dormelia.android.basic.BasicActivity;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.UtilTools;
import com.jaeger.library.StatusBarUtil;

/**
 * 订单余额支付完成：type, money
 */
public class FuKuanFinishActivity2 extends BasicActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_fukuan_finish;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        Bundle bundle = getIntent().getExtras();
        ((TextView) findViewById(R.id.title_text)).setText("付款结果");
        ((TextView) findViewById(R.id.result_tv)).setText("付款成功");
        ((TextView) findViewById(R.id.money_tv)).setText(UtilTools.getRMBMoney(bundle.getString("money", "0")));
        TextView bankTv = (TextView) findViewById(R.id.bank_tv);
        bankTv.setText(payWay());
        bankTv.setVisibility(View.VISIBLE);
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.left_back_lay).setOnClickListener(finishListener);
        ((Button) findViewById(R.id.btn_finish)).setOnClickListener(finishListener);
    }

    /**
     * Label shown on the method line; FuKuanFinishActivity3 overrides it.
     */
    protected String payWay() {
        return "余额支付";
    }
}
