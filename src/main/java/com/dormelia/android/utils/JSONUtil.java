/*
 * Converts JSON text into generic Map or List-of-Map structures and serializes objects back, all
 * through one shared Gson instance. Both readers go through parse, which returns null for blank or
 * unparseable input, and the public methods replace that null with an empty collection, so callers
 * never receive null.
 */
package com.dormelia.android.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 和 Map/List 互转(Gson，数字解析为 Double，宽松模式)
 */
public class JSONUtil {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 空串或解析不了时返回空 Map
     */
    public static Map<String, Object> jsonMap(String json) {
        // An anonymous TypeToken subclass keeps the generic Map<String, Object> type, which a
        // plain class literal would erase.
        Type type = new TypeToken<Map<String, Object>>() {}.getType();
        Map<String, Object> map = parse(json, type);
        return map == null ? new HashMap<String, Object>() : map;
    }

    /**
     * 空串或解析不了时返回空 List
     */
    public static List<Map<String, Object>> jsonToList(String json) {
        Type type = new TypeToken<List<Map<String, Object>>>() {}.getType();
        List<Map<String, Object>> list = parse(json, type);
        return list == null ? new ArrayList<Map<String, Object>>() : list;
    }

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }

    private static <T> T parse(String json, Type type) {
        // Uses UtilTools.empty, so the text "null" or whitespace is treated like no input and
        // yields an empty result.
        if (UtilTools.empty(json)) {
            return null;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient mode lets the reader accept things such as unquoted names or single-quoted
            // strings.
            reader.setLenient(true);
            return GSON.fromJson(reader, type);
        } catch (Exception e) {
            LogUtil.i("JSONUtil", "json 解析失败: " + json);
            return null;
        }
    }
}
