/*
 * Builds Spannable amount strings in which the digits before the decimal point are drawn at a
 * large size and everything else at a small size. The three public methods differ only in the size
 * pair they pass to getSpan; sizes are in dp because each AbsoluteSizeSpan is created with dip set
 * to true.
 */
package com.dormelia.android.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

/**
 * 金额文字样式：整数部分大字，货币符号和小数部分小字
 */
public class ParseTextUtil {

    private Context mContext;

    public ParseTextUtil(Context context) {
        mContext = context;
    }

    /**
     * 支付金额 18/28dp
     */
    public Spannable getDianType(String money) {
        return getSpan(money, 18, 28);
    }

    /**
     * 商品价格 12/16dp
     */
    public Spannable getDianType2(String money) {
        return getSpan(money, 12, 16);
    }

    /**
     * 账户余额 16/26dp
     */
    public Spannable getDianType3(String money) {
        return getSpan(money, 16, 26);
    }

    /**
     * Example "￥1,234.50": start is 1, dot and end are 6, so "￥" gets smallDp, "1,234" gets bigDp
     * (grouping commas included) and ".50" gets smallDp. Null or "" gets no spans.
     */
    private Spannable getSpan(String money, int smallDp, int bigDp) {
        String text = money == null ? "" : money;
        SpannableString span = new SpannableString(text);
        int start = 0;
        // Everything before the first digit, such as a currency sign or a minus sign, counts as
        // the small prefix.
        while (start < text.length() && !Character.isDigit(text.charAt(start))) {
            start++;
        }
        int dot = text.indexOf(".");
        int end = dot < 0 ? text.length() : dot;
        if (start > 0) {
            span.setSpan(new AbsoluteSizeSpan(smallDp, true), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Skipped when there is no integer part, for example text that starts at the decimal
        // point.
        if (end > start) {
            span.setSpan(new AbsoluteSizeSpan(bigDp, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (end < text.length()) {
            span.setSpan(new AbsoluteSizeSpan(smallDp, true), end, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
