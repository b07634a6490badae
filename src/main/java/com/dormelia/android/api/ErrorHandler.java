/*
 * Turns any request Throwable into a map with an int "errcode" and a text "errmsg", the shape
 * dealFailInfo reads. The instanceof tests run in order. SocketTimeoutException, ConnectException
 * and UnknownHostException are all IOExceptions, so they must be tested before the plain
 * IOException branch or they would get its message instead. Local failure codes are 10000 to
 * 10003; an HTTP error starts from its status code.
 */
package com.dormelia.android.api;

import com.dormelia.android.utils.JSONUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Turns a request failure into the {errcode, errmsg} map the screens read. An HTTP error keeps the
 * server's own error body when it has one.
 */
public class ErrorHandler {

    public static Map<String, Object> handleException(Throwable e) {
        Map<String, Object> map = new HashMap<>();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // These two entries are only defaults. The putAll below overwrites them with the
            // server's own keys when the error body parses, so a body carrying errcode 1006
            // reaches dealFailInfo as 1006, not the HTTP status.
            map.put("errcode", httpException.code());
            map.put("errmsg", "服务器异常(" + httpException.code() + ")");
            try {
                okhttp3.ResponseBody body = httpException.response() == null ? null : httpException.response().errorBody();
                if (body != null) {
                    // Any other keys in the body are copied too. A read or parse failure is caught
                    // below and leaves the status-code defaults in place.
                    map.putAll(JSONUtil.jsonMap(body.string()));
                }
            } catch (Exception ignored) {
            }
        } else if (e instanceof SocketTimeoutException) {
            map.put("errcode", 10001);
            map.put("errmsg", "网络连接超时，请稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            map.put("errcode", 10002);
            map.put("errmsg", "网络连接失败，请检查网络");
        } else if (e instanceof IOException) {
            map.put("errcode", 10002);
            map.put("errmsg", "网络异常，请稍后重试");
        } else if (e instanceof NumberFormatException) {
            map.put("errcode", 10003);
            map.put("errmsg", "数据校验失败");
        } else {
            map.put("errcode", 10000);
            map.put("errmsg", "请求失败，请稍后重试");
        }
        return map;
    }
}
