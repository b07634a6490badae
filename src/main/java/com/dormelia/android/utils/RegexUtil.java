/*
 * Static format checks for phone numbers, passwords and bank card numbers, each by a full-string
 * regular expression; null always fails.
 */
package com.dormelia.android.utils;

/**
 * 格式校验
 */
public class RegexUtil {

    /**
     * 11位手机号，1开头第二位3-9
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 密码校验：0 正确；1 必须包含数字；2 必须包含字母；3 长度不在6-20位或含字母数字以外的字符
     */
    public static int isLetterDigit(String str) {
        // The combined format check runs first, so "abc!" returns 3; after it, "abcdef" returns 1
        // and "123456" returns 2.
        if (str == null || !str.matches("^[a-zA-Z0-9]{6,20}$")) {
            return 3;
        }
        if (!str.matches(".*\\d.*")) {
            return 1;
        }
        if (!str.matches(".*[a-zA-Z].*")) {
            return 2;
        }
        return 0;
    }

    /**
     * 16-19位数字的银行卡号
     */
    public static boolean isBankCard(String cardNo) {
        // Checks length and digits only, with no checksum, so spaces from the formatted input
        // field must be removed first.
        return cardNo != null && cardNo.matches("^\\d{16,19}$");
    }
}
