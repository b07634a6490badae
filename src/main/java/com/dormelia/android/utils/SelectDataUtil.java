/*
 * Supplies data for selection dialogs: getJson reads a text file from the app's assets, and
 * getTradeSearchType builds the fixed list of transaction type filters as name and code maps.
 */
package com.dormelia.android.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择框用到的数据
 */
public class SelectDataUtil {

    /**
     * 读取 assets 下的文件内容
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            // readLine drops line breaks, so the lines are joined with no separator, which keeps
            // JSON intact but merges plain-text lines.
            BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
        } catch (IOException e) {
            // On a read failure the method still returns whatever was read, which is "" if the
            // file could not be opened.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 交易记录的类型筛选：name 显示，code 作为 flowtype 上送；第5项(下标4)是全部，code 为空
     */
    public static List<Map<String, Object>> getTradeSearchType() {
        // Array order is the display order, so inserting an entry shifts the index of "全部".
        String[][] types = {{"充值", "INMNY"}, {"提现", "OUT_W"}, {"支付", "PAYMENT"}, {"收款", "RECEIVE"},
                {"全部", ""}, {"转账", "REBATE"}};
        // A new list is built on each call, so callers may modify it freely.
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] type : types) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", type[0]);
            map.put("code", type[1]);
            list.add(map);
        }
        return list;
    }
}
