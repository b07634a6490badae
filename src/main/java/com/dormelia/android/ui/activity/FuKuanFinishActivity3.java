/*
 * Same order-payment result screen, labelled 快捷支付 instead of 余额支付.
 */
package com.dormelia.android.ui.activity;

/**
 * 订单快捷支付完成：type, money
 */
public class FuKuanFinishActivity3 extends FuKuanFinishActivity2 {

    @Override
    protected String payWay() {
        return "快捷支付";
    }
}
