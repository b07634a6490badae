/*
 * Lets the request run first, then unwraps the `{"key","data"}` envelope in the response. It
 * recovers the AES key with the embedded RSA public key, decrypts the data and swaps in the
 * plaintext as the new body, keeping the original media type. For status 200 with `serviceVersion`
 * of 2 or more, it first compares the `signature` header to an MD5 of the raw body. A mismatch
 * throws before any body is replaced.
 */
package com.dormelia.android.api;

import com.dormelia.android.secret.AESHelper;
import com.dormelia.android.secret.MD5;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.LogUtil;
import com.dormelia.android.utils.UtilTools;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseLogInterceptor implements Interceptor {
    private static final String TAG = "ResponseLogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The response is fetched before anything else, so this interceptor acts only on what
        // comes back.
        Response originalResponse = chain.proceed(originalRequest);
        LogUtil.i(TAG, "code     =  : " + originalResponse.code());
        LogUtil.i(TAG, "message  =  : " + originalResponse.message());
        LogUtil.i(TAG, "protocol =  : " + originalResponse.protocol());
        // Concatenating with "" turns a missing header into the text "null" rather than a null
        // reference. The same holds for `serviceVersion` below.
        String header = originalResponse.header("signature") + "";
        String serviceVersion = originalResponse.header("serviceVersion") + "";
        if (UtilTools.empty(serviceVersion)) {
            return originalResponse;
        }
        if (originalResponse.body() != null) {
            if (originalResponse.body().contentType() != null) {
                MediaType mediaType = originalResponse.body().contentType();
                // Reading the body consumes its stream, so every branch below builds a replacement
                // body before returning.
                String string = originalResponse.body().string();//响应体转化为string
                LogUtil.i(TAG, "mediaType =  :  " + mediaType.toString());
                LogUtil.i(TAG, "string    =  : " + string);
                //对返回值进行转map处理
                Map<String, Object> stringObjectMap = JSONUtil.jsonMap(string);
                // An absent field also becomes the text "null" through the concatenation.
                String enAesKey = stringObjectMap.get("key") + "";
                String enDataStr = stringObjectMap.get("data") + "";
                LogUtil.i(TAG, "enAesKey =  :  " + enAesKey);
                LogUtil.i(TAG, "enDataStr =  :  " + enDataStr);
                //对Aes加密的key解密
                String aesKey = RSAUtils.decryptByPublicKey(enAesKey,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxsZ+7KENSQR5+2smq3qCVwM8sis2yw43vDTNcn8Erg2GgbhtBs4/BuZvTHz+l1SE3cshcpT/QccuRK1CZCkMGtEc1MrYhtOEmhEJ9HEC7RGqhoO3TZzzJY4JpN11OC3BJcCbq+2ia4YF5BDD9qU85hmUxYveLlVJVoCGxZrS9+QIDAQAB");
                //使用Aes的key解密必要的数据
                String dataStr = AESHelper.decrypt(enDataStr, aesKey);
                LogUtil.i(TAG, "dataStr =  :  " + dataStr);
                //不验签
                if (originalResponse.code() != 200) {
                    MediaType parse = MediaType.Companion.parse(mediaType.toString());
                    ResponseBody decryptedBody = ResponseBody.Companion.create(dataStr, parse);
                    originalResponse = originalResponse.newBuilder().body(decryptedBody).build();
                } else {
                    // The hash covers the envelope text exactly as received, mirroring how
                    // requests are signed over their envelope.
                    String md5String = MD5.md5String(string);
                    //验签
                    if (!UtilTools.empty(serviceVersion)) {
                        // For example, "1" skips verification while "2" or "3" requires the
                        // signature to match.
                        int sv = Integer.valueOf(serviceVersion);
                        if (sv < 2) {//兼容服务版本不一致
                            LogUtil.i(TAG, "服务器版本过低，有风险");
                            MediaType parse = MediaType.Companion.parse(mediaType.toString());
                            ResponseBody decryptedBody = ResponseBody.Companion.create(dataStr, parse);
                            originalResponse = originalResponse.newBuilder().body(decryptedBody).build();
                        } else {
                            LogUtil.i(TAG, "header    =  : " + originalResponse.headers());
                            LogUtil.i(TAG, "signature    =  : " + header + " &&&& MD5Sign = :" + md5String);
                            if (!header.equals(md5String)) {
                                //验签失败，抛出NumberFormatException中断请求
                                Integer.valueOf("qwe");
                            }
                            // Reached only when the signatures matched, since a mismatch throws
                            // above.
                            MediaType parse = MediaType.Companion.parse(mediaType.toString());
                            ResponseBody decryptedBody = ResponseBody.Companion.create(dataStr, parse);
                            originalResponse = originalResponse.newBuilder().body(decryptedBody).build();
                        }
                    } else {
                        MediaType parse = MediaType.Companion.parse(mediaType.toString());
                        ResponseBody decryptedBody = ResponseBody.Companion.create(dataStr, parse);
                        originalResponse = originalResponse.newBuilder().body(decryptedBody).build();
                    }
                }
            }
        }
        // Either the untouched response, when there was no body or no content type, or the rebuilt
        // one with its decrypted body.
        return originalResponse;
    }


}
