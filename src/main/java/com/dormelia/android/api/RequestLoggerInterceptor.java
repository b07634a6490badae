/*
 * For POST requests whose body is JSON, re-serializes the body, encrypts it with a fresh AES key,
 * encrypts that key with an embedded RSA public key, and sends both in a `{"key","data"}` JSON
 * envelope. An MD5 of the envelope travels in a `signature` header. Every request leaves with
 * `appVersion`, `appType`, `appOs` and `isRoot` headers added. Requests that are not JSON POSTs
 * keep their method and body as they were.
 */
package com.dormelia.android.api;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dormelia.android.secret.AESHelper;
import com.dormelia.android.secret.MD5;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.LogUtil;
import com.dormelia.android.utils.MbsConstans;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class RequestLoggerInterceptor implements Interceptor {
    private final static String TAG = "RequestLoggerInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Assigned only in the JSON POST branch, the one place a signature header is added.
        String md5String;
        Request originalRequest = chain.request();
        HttpUrl originalRequestUrl = originalRequest.url();
        RequestBody originalRequestBody = originalRequest.body();
        LogUtil.i(TAG, "url     =  : " + originalRequest.url());
        LogUtil.i(TAG, "method  =  : " + originalRequest.method());
        LogUtil.i(TAG, "headers =  : " + originalRequest.headers());
        LogUtil.i(TAG, "body    =  : " + originalRequestBody);
        // The method is lowercased first, so "POST" and "post" both match.
        if (originalRequest.method().toLowerCase().equals("post")
                && originalRequestBody != null
                ) {
            if (originalRequestBody.contentType() != null) {
                MediaType contentType = originalRequestBody.contentType();
                LogUtil.i(TAG, "contentType    =  : " + contentType);
                // A substring test, so a content type such as "application/json; charset=utf-8"
                // also takes this branch.
                if (contentType.toString().contains("application/json")) {
                    String bodyToString = requestBodyToString(originalRequestBody);
                    LogUtil.i(TAG, "bodyToString    =  : " + bodyToString);
                    // The JSON is parsed into a map and written back out, so the encrypted text is
                    // Gson's rendering of the body rather than the caller's exact bytes.
                    Map<String, Object> convertBodyToMap = JSONUtil.jsonMap(bodyToString);
                    Gson gson = new GsonBuilder()
                            .disableHtmlEscaping()
                            .create();
                    String jsonStr = gson.toJson(convertBodyToMap);
                    //对bodyToString 使用aes加密
                    String randomKey = AESHelper.getGUID();
                    String enDataStr = AESHelper.encrypt(jsonStr, randomKey);
                    LogUtil.i(TAG, "Aes加密数据为  --" + enDataStr);
                    String dataStr = AESHelper.decrypt(enDataStr, randomKey);
                    LogUtil.i(TAG, "Aes加密数据为  --" + dataStr);
                    //对随机生成的key使用RSA公钥加密
                    String key = RSAUtils.encryptByPublicKey(randomKey,
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB");
                    // The envelope has two string fields, for example `{"key":"<RSA
                    // text>","data":"<AES text>"}`.
                    Map<Object, Object> encryptMap = new HashMap<>();
                    encryptMap.put("key", key);
                    encryptMap.put("data", enDataStr);
                    LogUtil.i(TAG, "encryptMap  --" + encryptMap);
                    String requestJson = gson.toJson(encryptMap);
                    MediaType mediaType = MediaType.Companion.parse("application/json;charset=utf-8");

                    RequestBody body = RequestBody.Companion.create(requestJson, mediaType);
                    LogUtil.i(TAG, "jsonStr    =  : " + jsonStr);
                    LogUtil.i(TAG, "requestJson    =  : " + requestJson);
                    // The hash is taken over the exact string used as the body. Any change to
                    // `requestJson` after this line would leave the signature out of step.
                    md5String = MD5.md5String(requestJson);
                    // Replaces the body with the envelope while keeping the original URL and
                    // headers.
                    Request.Builder newRequestBuilder = originalRequest.newBuilder()
                            .post(body)
                            .url(originalRequestUrl);
                    newRequestBuilder
                            .addHeader("signature", md5String);
                    newRequestBuilder.addHeader("appVersion", MbsConstans.UpdateAppConstans.VERSION_APP_NAME);
                    newRequestBuilder.addHeader("appType", Build.FINGERPRINT);
                    newRequestBuilder.addHeader("appOs", "android");
                    // The two values are joined as text with no separator, for example `true` and
                    // `false` give "truefalse".
                    newRequestBuilder.addHeader("isRoot", MbsConstans.IS_ROOT + "" +MbsConstans.IS_MONIQI);
                    Request newRequest = newRequestBuilder.build();
                    return chain.proceed(newRequest);
                }
            }
        }
        // Reached for any non-POST request with a body, or any POST whose body is not JSON or has
        // no content type. The original method and body are reused unchanged.
        if (originalRequestBody != null) {
            Request.Builder newRequestBuilder = originalRequest.newBuilder()
                    .method(originalRequest.method(), originalRequestBody)
                    .url(originalRequestUrl);
            newRequestBuilder.addHeader("appVersion", MbsConstans.UpdateAppConstans.VERSION_APP_NAME);
            newRequestBuilder.addHeader("appType", Build.FINGERPRINT);
            newRequestBuilder.addHeader("appOs", "android");
            newRequestBuilder.addHeader("isRoot", MbsConstans.IS_ROOT + "" +MbsConstans.IS_MONIQI);
            Request newRequest = newRequestBuilder.build();
            return chain.proceed(newRequest);

        }
        // Bodyless requests, such as GET, only gain the common headers.
        Request.Builder newRequestBuilder = originalRequest.newBuilder()
                .url(originalRequestUrl);
        newRequestBuilder.addHeader("appVersion", MbsConstans.UpdateAppConstans.VERSION_APP_NAME);
        newRequestBuilder.addHeader("appType", Build.FINGERPRINT);
        newRequestBuilder.addHeader("appOs", "android");
        newRequestBuilder.addHeader("isRoot", MbsConstans.IS_ROOT + "" +MbsConstans.IS_MONIQI);
        Request newRequest = newRequestBuilder.build();
        return chain.proceed(newRequest);
    }

    /**
     * Writes the body into an in-memory okio buffer and decodes it as UTF-8, whatever charset the
     * content type names.
     */
    public static String requestBodyToString(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }
}
