/*
 * Static helpers shared across screens: emptiness and input checks, root detection, screen and bar
 * sizes, masking of phone, identity and card numbers, BigDecimal-based arithmetic, money
 * formatting, date conversion, input fields and dialing. Money helpers chain together: string to
 * double through getDoubleFromStr, cents to yuan through fenToYuan, and display text through
 * format.
 */
package com.dormelia.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具方法。金额字段(bidnum、retailprice、useamt 等)以分为单位，
 * getMoney/getRMBMoney/getShuziMoney/digitUppercase 先除以100；带 Normal 的方法按元显示。
 */
public class UtilTools {

    /**
     * null、"" 和 "null" 都算空
     */
    public static boolean empty(Object o) {
        // Compares the trimmed toString, so " " and " null " count as empty while "NULL" does not.
        return o == null || "".equals(o.toString().trim()) || "null".equals(o.toString().trim());
    }

    /**
     * 输入框为空时提示 "xx不能为空" 并返回 true
     */
    public static boolean isEmpty(TextView textView, String name) {
        // The text is passed as an Object, so empty's toString checks apply and a field containing
        // "null" is treated as blank.
        if (empty(textView.getText())) {
            Toast.makeText(textView.getContext(), name + "不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 是否 root
     */
    public static boolean isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/vendor/bin/su",
                "/su/bin/su", "/system/app/Superuser.apk"};
        // Returns true at the first listed path that exists; only file presence is checked.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 大于0、最多两位小数的金额
     */
    public static boolean CheckMoneyValid(String s) {
        // The pattern rejects signs, leading zeros like "01", a bare "1." and three decimals; "0"
        // and "0.00" pass it but fail the greater-than-zero test.
        if (empty(s) || !s.matches("^(0|[1-9]\\d*)(\\.\\d{1,2})?$")) {
            return false;
        }
        return new BigDecimal(s).compareTo(BigDecimal.ZERO) > 0;
    }

    public static String getAppDownPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir can return null when external storage is unavailable, in which case
        // the shared BASE_PATH download folder is used.
        if (dir == null) {
            return MbsConstans.BASE_PATH + "download/";
        }
        return dir.getPath() + "/";
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusHeight2(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the system has no such dimension, which makes the height 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, for example 10dp at density
        // 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 手机号 13812341234 -> 138****1234
     */
    public static String getPhoneXing(String phone) {
        // Null, blank and strings shorter than 7 characters are returned unchanged, since there
        // would be no middle to hide.
        if (empty(phone) || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 证件号只显示前4位和后4位，中间每位一个 *
     */
    public static String getIDCardXing(String idCard) {
        if (empty(idCard) || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // One star per hidden character, so an 18-character number shows 4 characters, 10 stars
        // and 4 characters.
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append("*");
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * 银行卡号 -> ****1234
     */
    public static String getHideCardNo(String cardNo) {
        return "****" + getCardNoFour(cardNo);
    }

    /**
     * 银行卡号后4位
     */
    public static String getCardNoFour(String cardNo) {
        // Numbers of four characters or fewer are returned whole.
        if (empty(cardNo) || cardNo.length() <= 4) {
            return cardNo;
        }
        return cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 银行卡号 -> 6222 **** **** 1234
     */
    public static String getShowBankIdCard(String cardNo) {
        if (empty(cardNo) || cardNo.length() <= 8) {
            return cardNo;
        }
        // The middle is always shown as two groups of four stars, whatever the real length.
        return cardNo.substring(0, 4) + " **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    public static double add(double v1, double v2) {
        // BigDecimal.valueOf goes through Double.toString, so add(0.1, 0.2) returns 0.3 rather
        // than 0.30000000000000004.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double divide(double v1, double v2) {
        // Keeps 10 decimal places, rounded half-up; a zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 不是数字时返回 0
     */
    public static double getDoubleFromStr(String s) {
        try {
            // Null or non-numeric text raises an exception inside the try, so the result is 0.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "12" 和 "12.0" 都返回 12，不是数字时返回 0
     */
    public static int getIntFromStr(String s) {
        // The cast truncates toward zero, so "12.9" gives 12 and "-1.5" gives -1.
        return (int) getDoubleFromStr(s);
    }

    private static BigDecimal fenToYuan(String fen) {
        // Divides by 100 and keeps two decimals, rounding half-up: "123456" gives 1234.56, "5"
        // gives 0.05 and non-numeric text gives 0.00.
        return BigDecimal.valueOf(getDoubleFromStr(fen)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    private static String format(BigDecimal yuan, String pattern) {
        // Chinese locale symbols keep "," for grouping and "." for decimals whatever the device
        // locale is.
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.CHINA));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(yuan);
    }

    /**
     * 分 -> 1,234.50
     */
    public static String getMoney(String fen) {
        return format(fenToYuan(fen), "#,##0.00");
    }

    /**
     * 分 -> ￥1,234.50
     */
    public static String getRMBMoney(String fen) {
        return MbsConstans.RMB + getMoney(fen);
    }

    /**
     * 元 -> 1,234.50
     */
    public static String getMoneyNormal(String yuan) {
        // The pattern rounds to two decimals half-up, for example "3.145" gives "3.15".
        return format(BigDecimal.valueOf(getDoubleFromStr(yuan)), "#,##0.00");
    }

    /**
     * 元 -> ￥1,234.50
     */
    public static String getRMBNormalMoney(String yuan) {
        return MbsConstans.RMB + getMoneyNormal(yuan);
    }

    /**
     * 分 -> 1234.50 (输入框用的纯数字)
     */
    public static String getShuziMoney(String fen) {
        // toPlainString of the two-decimal value avoids grouping and exponent notation, so 123450
        // cents becomes "1234.50".
        return fenToYuan(fen).toPlainString();
    }

    /**
     * 分 -> 中文大写金额，如 123456 -> 壹仟贰佰叁拾肆元伍角陆分
     */
    public static String digitUppercase(String fen) {
        String[] fraction = {"角", "分"};
        String[] digit = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String[][] unit = {{"元", "万", "亿"}, {"", "拾", "佰", "仟"}};
        BigDecimal yuan = fenToYuan(fen);
        // The sign is taken before abs, so -150 cents gives "负壹元伍角".
        String head = yuan.signum() < 0 ? "负" : "";
        yuan = yuan.abs();
        // Converts back to a whole number of cents, which fenToYuan has already rounded to two
        // decimals.
        long cents = yuan.movePointRight(2).longValue();
        String s = "";
        for (int i = 0; i < fraction.length; i++) {
            int d = (int) (i == 0 ? cents / 10 % 10 : cents % 10);
            // A zero digit with its unit, "零角" or "零分", is removed; if both are zero s stays empty
            // and becomes "整".
            s += (digit[d] + fraction[i]).replaceAll("(零.)+", "");
        }
        if (s.length() < 1) {
            s = "整";
        }
        long integerPart = cents / 100;
        // Splits the integer into groups of four digits; the outer index picks 元, 万 or 亿 for each
        // group and the inner index picks the place within it.
        for (int i = 0; i < unit[0].length && integerPart > 0; i++) {
            String p = "";
            for (int j = 0; j < unit[1].length && integerPart > 0; j++) {
                p = digit[(int) (integerPart % 10)] + unit[1][j] + p;
                integerPart = integerPart / 10;
            }
            // Drops trailing zeros inside the group and writes an all-zero group as "零"; for 100
            // yuan the group "壹佰零拾零" becomes "壹佰", giving "壹佰元".
            s = p.replaceAll("(零.)*零$", "").replaceAll("^$", "零") + unit[0][i] + s;
        }
        // Final cleanup moves 元 over trailing zeros, removes leading zeros, collapses each
        // remaining run of zeros into one "零", and turns a zero amount into "零元整".
        return head + s.replaceAll("(零.)*零元", "元").replaceFirst("(零.)+", "")
                .replaceAll("(零.)+", "零").replaceAll("^整$", "零元整");
    }

    /**
     * 金额输入框：只能输入数字和小数点，小数点后最多两位；max 大于0时不能超过 max
     */
    public static void setMoneyEdit(final EditText editText, final double max) {
        // Decimal number input without the signed flag, so the keyboard offers no minus sign.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.startsWith(".")) {
                    // ".5" becomes "0.5".
                    s.insert(0, "0");
                    return;
                }
                int dot = text.indexOf(".");
                // Counts the digits after the point; "1.234" is cut to "1.23".
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, s.length());
                    return;
                }
                // Drops a leading zero unless it starts "0.", so "05" becomes "5" and "00" becomes
                // "0".
                if (text.length() > 1 && text.startsWith("0") && !text.startsWith("0.")) {
                    s.delete(0, 1);
                    return;
                }
                if (max > 0 && getDoubleFromStr(text) > max) {
                    // With max 100, typing "150" replaces the text with "100.00"; on the next pass
                    // 100 is not above max, so editing stops. A max of zero or less disables the
                    // limit.
                    s.replace(0, s.length(), format(BigDecimal.valueOf(max), "0.00"));
                }
            }
        });
    }

    public static String getStringFromDate(Date date, String format) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 日期字符串换格式，如 ("20200105","yyyyMMdd","yyyy-MM-dd") -> "2020-01-05"；解析不了时原样返回
     */
    public static String getStringFromSting2(String value, String fromFormat, String toFormat) {
        try {
            Date date = new SimpleDateFormat(fromFormat, Locale.CHINA).parse(value);
            return new SimpleDateFormat(toFormat, Locale.CHINA).format(date);
        } catch (Exception e) {
            // Catches any exception, so a null value or an invalid pattern also returns the input
            // unchanged.
            return value;
        }
    }

    /**
     * date 加 month 个月(负数往前)，返回 yyyyMMdd
     */
    public static String getMonthAgo(Date date, int month) {
        return getStringFromDate(addMonth(date, month), "yyyyMMdd");
    }

    /**
     * date 加 month 个月(负数往前)，返回 yyyyMM
     */
    public static String getMonthAgo2(Date date, int month) {
        return getStringFromDate(addMonth(date, month), "yyyyMM");
    }

    private static Date addMonth(Date date, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day to the end of the target month, so 2020-03-31 minus one
        // month gives 20200229.
        calendar.add(Calendar.MONTH, month);
        return calendar.getTime();
    }

    /**
     * 第一个日期晚于第二个日期时返回 true；相同或解析不了返回 false
     */
    public static boolean isDateOneBigger(String date1, String date2, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            // Strictly later only; equal dates return false.
            return sdf.parse(date1).getTime() > sdf.parse(date2).getTime();
        } catch (ParseException e) {
            return false;
        }
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard using the EditText's window token.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 打开拨号界面
     */
    public static void startTel(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application context, start the dialer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
