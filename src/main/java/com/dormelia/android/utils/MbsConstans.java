/*
 * Holds process-wide static state that screens read and write directly: tokens, user and funds
 * maps, bar styling, root and emulator flags, the countdown value and storage paths. The nested
 * classes group fixed SharedPreferences keys, broadcast action names and mutable app-update
 * details. Non-final fields exist only in memory and start from these defaults again in a new
 * process.
 */
package com.dormelia.android.utils;

import android.os.Environment;

import com.dormelia.android.R;

import java.util.Map;

/**
 * 全局常量和运行时共享的数据
 */
public class MbsConstans {

    /**
     * Token values start empty; SharedInfoConstans holds the keys under which the same tokens are
     * named for SharedPreferences.
     */
    public static String ACCESS_TOKEN = "";
    public static String REFRESH_TOKEN = "";
    public static String TEMP_TOKEN = "";
    public static String INTOKEN = "";

    //用户信息
    public static Map<String, Object> USER_MAP;
    //资金信息
    public static Map<String, Object> MONEY_INFO;

    //状态栏透明度和标题栏颜色
    public static int ALPHA = 0;
    /**
     * Holds a color resource id, not a color value; resolve it through Resources before drawing.
     */
    public static int TOP_BAR_COLOR = R.color.top_bar_bg;
    //验证码倒计时剩余秒数
    public static int CURRENT_TIME = 0;

    /**
     * String flags defaulting to "NO" rather than booleans; compare them with equals.
     */
    public static String IS_ROOT = "NO";
    public static String IS_MONIQI = "NO";

    /**
     * Full-width yen sign that UtilTools.getRMBMoney and getRMBNormalMoney prepend.
     */
    public static final String RMB = "￥";

    //文件目录
    public static String BASE_PATH = Environment.getExternalStorageDirectory().getPath() + "/yxgj/";
    /**
     * Built once from BASE_PATH at class initialization, so reassigning BASE_PATH later does not
     * change these paths.
     */
    public static String HEAD_IMAGE_PATH = BASE_PATH + "head/";
    public static String IDCARD_IMAGE_PATH = BASE_PATH + "idcard/";
    public static String UPLOAD_PATH = BASE_PATH + "upload/";
    public static String APP_DOWN_PATH = BASE_PATH + "download/";

    /**
     * SharedPreferences 的 key
     */
    public static class SharedInfoConstans {
        /**
         * Share names with the top-level token fields, so qualify them with SharedInfoConstans to
         * get the key rather than the value.
         */
        public static final String ACCESS_TOKEN = "access_token";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String TEMP_TOKEN = "temp_token";
        public static final String INTOKEN = "intoken";
        public static final String LOGIN_INFO = "login_info";
        public static final String LOGIN_OUT = "login_out";
        public static final String LOGIN_ACCOUNT = "login_account";
        public static final String NAME_CODE_DATA = "name_code_data";
    }

    /**
     * 广播 action
     */
    public static class BroadcastReceiverAction {
        /**
         * Broadcast senders and receivers must use these exact strings for the intents to match.
         */
        public static final String BANK_CARD_PAY = "com.dormelia.android.action.BANK_CARD_PAY";
        public static final String MAIN_ACTIVITY = "com.dormelia.android.action.MAIN_ACTIVITY";
        public static final String MONEY_UPDATE = "com.dormelia.android.action.MONEY_UPDATE";
        public static final String OPEN_BANK = "com.dormelia.android.action.OPEN_BANK";
        public static final String ORDERLIST_UPDATE = "com.dormelia.android.action.ORDERLIST_UPDATE";
        public static final String PAY_DIALOG = "com.dormelia.android.action.PAY_DIALOG";
        public static final String REGISTER_SUCCESS = "com.dormelia.android.action.REGISTER_SUCCESS";
        public static final String TRADE_PASS_UPDATE = "com.dormelia.android.action.TRADE_PASS_UPDATE";
        public static final String UPDATE_ADDRESS = "com.dormelia.android.action.UPDATE_ADDRESS";
        public static final String UPDATE_BANKLIST = "com.dormelia.android.action.UPDATE_BANKLIST";
        public static final String USER_INFO_UPDATE = "com.dormelia.android.action.USER_INFO_UPDATE";
    }

    /**
     * 版本更新信息
     */
    public static class UpdateAppConstans {
        /**
         * Mutable and holding placeholders until update information is written into them.
         */
        public static String VERSION_APP_NAME = "V1.0.0";
        public static String VERSION_MD5_CODE = "";
        public static String VERSION_NET_APK_NAME = "";
        public static String VERSION_NET_APK_URL = "";
        public static String VERSION_NET_UPDATE_MSG = "";
        public static boolean VERSION_UPDATE_FORCE = false;
    }
}
