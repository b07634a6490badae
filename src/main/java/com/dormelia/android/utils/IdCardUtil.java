/*
 * Validates one identity number held in the instance and records a message for the last failure.
 * isCorrect checks the 18-character format, then the embedded birth date, then the final check
 * character, and stops at the first failure. getErrMsg returns the message set by the most recent
 * isCorrect call, or "" before any call.
 */
package com.dormelia.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18位身份证号校验：格式、出生日期、校验码
 */
public class IdCardUtil {

    /**
     * Multiplier for each of the first 17 digits; the weighted sum modulo 11 indexes CHECK_CODE.
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private String mIdCard;
    private String mErrMsg = "";

    public IdCardUtil(String idCard) {
        // Trims and upper-cases the input so a lowercase final x passes; null becomes "", which
        // fails the format check with code 1.
        mIdCard = idCard == null ? "" : idCard.trim().toUpperCase();
    }

    /**
     * 0 正确；1 长度或格式不对；2 出生日期不对；3 校验码不对
     */
    public int isCorrect() {
        if (!mIdCard.matches("^\\d{17}[0-9X]$")) {
            mErrMsg = "请输入18位有效的身份证号码";
            return 1;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as 20230230 instead of rolling them into
        // March.
        sdf.setLenient(false);
        try {
            Date birth = sdf.parse(mIdCard.substring(6, 14));
            // Accepts only birth dates from 1900-01-01 up to now; a future date also returns 2.
            if (birth.after(new Date()) || birth.before(sdf.parse("19000101"))) {
                mErrMsg = "身份证号码中的出生日期无效";
                return 2;
            }
        } catch (ParseException e) {
            mErrMsg = "身份证号码中的出生日期无效";
            return 2;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Works because the format check guarantees that positions 0 to 16 are digits.
            sum += (mIdCard.charAt(i) - '0') * WEIGHT[i];
        }
        if (CHECK_CODE[sum % 11] != mIdCard.charAt(17)) {
            mErrMsg = "身份证号码校验码错误";
            return 3;
        }
        mErrMsg = "";
        return 0;
    }

    public String getErrMsg() {
        return mErrMsg;
    }
}
