/*
 * Shows the result screen after a payment, top-up or withdrawal, chosen by the string extra type.
 * init reads the extras once, picks the title and result text, sends the balance broadcast when
 * needed, and formats the amount and the optional bank line. The back area and the finish button
 * share one listener that just closes the screen.
 */
package com.dormelia.android.ui.activity;

import android.content.Intent;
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
 * 充值/提现/付款结果：type 0 付款, 1 充值, 2 提现; money (元), accid, bankName
 */
public class FuKuanFinishActivity extends BasicActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_fukuan_finish;
    }

    @Override
    public void init() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(this, MbsConstans.TOP_BAR_COLOR), MbsConstans.ALPHA);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        TextView resultTv = (TextView) findViewById(R.id.result_tv);
        TextView moneyTv = (TextView) findViewById(R.id.money_tv);
        TextView bankTv = (TextView) findViewById(R.id.bank_tv);
        Bundle bundle = getIntent().getExtras();
        // Any value other than "1" or "2", including a missing type, falls through to the payment
        // texts.
        String type = bundle.getString("type", "");
        String bankName = bundle.getString("bankName", "");
        switch (type) {
            case "1":
                titleText.setText("充值结果");
                resultTv.setText("充值成功");
                break;
            case "2":
                titleText.setText("提现结果");
                resultTv.setText("提现申请已提交");
                break;
            default:
                titleText.setText("付款结果");
                resultTv.setText("付款成功");
                break;
        }
        // A top-up or withdrawal changed the balance: 我的 and the screens that show it reload it.
        if (type.equals("1") || type.equals("2")) {
            Intent intent = new Intent();
            intent.setAction(MbsConstans.BroadcastReceiverAction.MONEY_UPDATE);
            sendBroadcast(intent);
        }
        // A missing amount defaults to "0" before formatting.
        moneyTv.setText(UtilTools.getRMBNormalMoney(bundle.getString("money", "0")));
        // The bank line is only made visible when a bank name was passed; its text is the name
        // followed by getCardNoFour's result for accid in parentheses.
        if (!UtilTools.empty(bankName)) {
            bankTv.setText(bankName + "(" + UtilTools.getCardNoFour(bundle.getString("accid", "")) + ")");
            bankTv.setVisibility(View.VISIBLE);
        }
        // One listener serves both close controls, so both simply finish without setting a result.
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.left_back_lay).setOnClickListener(finishListener);
        ((Button) findViewById(R.id.btn_finish)).setOnClickListener(finishListener);
    }
}
