/*
 * Tests the HTTP rules on the client side. Interceptors run in a bare OkHttpClient whose last
 * interceptor records the outgoing request and returns a canned reply, so no network is used.
 * Other tests check the AES and RSA helpers against JDK ciphers, the token headers the presenter
 * adds, and how ErrorHandler turns an exception into an errcode and errmsg map. The token statics
 * are shared process state, so they are cleared after each test.
 */
package com.dormelia.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.dormelia.android.mvp.presenter.RequestPresenterImp;
import com.dormelia.android.mvp.view.RequestView;
import com.dormelia.android.secret.AESHelper;
import com.dormelia.android.secret.MD5;
import com.dormelia.android.secret.RSAUtils;
import com.dormelia.android.utils.JSONUtil;
import com.dormelia.android.utils.MbsConstans;
import com.dormelia.android.utils.SPUtils;

import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/** The wire rules every request rests on: request encryption and signature, crypto round trips, reply pass-through, tokens, errors. */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Set by the recording interceptor inside call, and read after call returns to see what the
     * interceptor under test actually sent.
     */
    private Request sent;

    /** Runs one call through the interceptor; the last link records the request and answers with reply. */
    private Response call(Interceptor interceptor, Request request, Response.Builder reply) throws Exception {
        // The interceptor under test runs first, so the recorder sees the request after it has
        // been rewritten.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(chain -> {
            sent = chain.request();
            // OkHttp's Response.Builder needs a request, protocol and message before build, so the
            // canned reply is completed here.
            return reply.request(sent).protocol(Protocol.HTTP_1_1).message("OK").build();
        }).build();
        return client.newCall(request).execute();
    }

    @Test
    public void jsonPostIsSentEncryptedAsKeyAndDataWithSignatureAndAppHeaders() throws Exception {
        Request request = new Request.Builder().url("http://api.example/appser/login")
                .post(RequestBody.create("{\"tel\":\"13800000000\"}", JSON)).build();
        call(new RequestLoggerInterceptor(), request, new Response.Builder().code(200).body(ResponseBody.create("{}", JSON)));

        Buffer buffer = new Buffer();
        // This reads the rewritten body that was sent, not the body the test built.
        sent.body().writeTo(buffer);
        String body = buffer.readUtf8();
        Map<String, Object> map = JSONUtil.jsonMap(body);
        // The sent body must be JSON with exactly the two fields key and data.
        assertEquals(2, map.size());
        assertTrue(map.containsKey("key") && map.containsKey("data"));
        // The phone number must not appear in plain text anywhere in the sent body.
        assertTrue(!body.contains("13800000000"));
        // The signature header is the MD5 of the whole sent body string.
        assertEquals(MD5.md5String(body), sent.header("signature"));
        assertEquals("android", sent.header("appOs"));
        assertEquals(MbsConstans.UpdateAppConstans.VERSION_APP_NAME, sent.header("appVersion"));
        assertEquals(MbsConstans.IS_ROOT + MbsConstans.IS_MONIQI, sent.header("isRoot"));
    }

    @Test
    public void aesAndRsaRoundTrips() throws Exception {
        String key = AESHelper.getGUID();
        // Two calls must yield different keys.
        assertNotEquals(key, AESHelper.getGUID());
        String plain = "{\"password\":\"密码abc123\"}";
        // The round trip includes non-ASCII text.
        assertEquals(plain, AESHelper.decrypt(AESHelper.encrypt(plain, key), key));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // public-key encryption is read back with the private key (what the server does); the
        // setting server.publicKey, when set, names the server's key in place of the caller's
        String setting = System.getProperty("server.publicKey");
        // Only the test's own private key is used to read the ciphertext in both cases below.
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        try {
            // With the property cleared, the key passed as the argument is the one used.
            System.clearProperty("server.publicKey");
            assertEquals(key, new String(cipher.doFinal(Base64.decode(RSAUtils.encryptByPublicKey(key, publicKey), Base64.NO_WRAP)), StandardCharsets.UTF_8));
            System.setProperty("server.publicKey", publicKey);
            String other = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
            // The property is set to the pair's public key while an unrelated key is passed, yet
            // the pair's private key still decrypts the result, so the property takes precedence.
            assertEquals(key, new String(cipher.doFinal(Base64.decode(RSAUtils.encryptByPublicKey(key, other), Base64.NO_WRAP)), StandardCharsets.UTF_8));
        } finally {
            // Restores the property to its state before the test.
            if (setting == null) System.clearProperty("server.publicKey");
            else System.setProperty("server.publicKey", setting);
        }
        // a reply key encrypted with the private key is read with the public key
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String fromServer = Base64.encodeToString(cipher.doFinal(key.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        // decryptByPublicKey must recover the key that was encrypted with the private key.
        assertEquals(key, RSAUtils.decryptByPublicKey(fromServer, publicKey));
    }

    @Test
    public void replyWithoutServiceVersionPassesThroughUntouched() throws Exception {
        Request request = new Request.Builder().url("http://api.example/appser/goods/brand").build();
        // The canned reply carries no service-version header, and its body must come back byte for
        // byte.
        Response response = call(new ResponseLogInterceptor(), request,
                new Response.Builder().code(200).body(ResponseBody.create("{\"brandList\":[]}", JSON)));
        assertEquals("{\"brandList\":[]}", response.body().string());
    }

    @After
    public void forgetTokens() {
        // These statics outlive a test, so later tests would otherwise see these tokens.
        MbsConstans.ACCESS_TOKEN = MbsConstans.REFRESH_TOKEN = MbsConstans.INTOKEN = "";
    }

    @Test
    public void presenterAddsTheStoredTokensAsHeaders() {
        Context context = RuntimeEnvironment.getApplication();
        // With the static empty, the header values must come from shared preferences.
        MbsConstans.ACCESS_TOKEN = "";
        SPUtils.put(context, MbsConstans.SharedInfoConstans.ACCESS_TOKEN, "acc");
        SPUtils.put(context, MbsConstans.SharedInfoConstans.REFRESH_TOKEN, "ref");
        SPUtils.put(context, MbsConstans.SharedInfoConstans.INTOKEN, "in");
        RequestPresenterImp presenter = new RequestPresenterImp(new RequestView() {
            @Override public void showProgress() { }
            @Override public void disimissProgress() { }
            @Override public void loadDataSuccess(Map<String, Object> map, String tag) { }
            @Override public void loadDataError(Map<String, Object> map, String tag) { }
        }, context);
        Map<String, String> headers = new HashMap<>();
        // The presenter fills the headers map it is given in place, which is why the test can read
        // the tokens from it afterwards.
        presenter.requestPostMapData(headers, "custInfo", new HashMap<String, Object>());
        RxApiManager.get().cancel(context); // the request itself is not needed here
        assertEquals("acc", headers.get("access-token"));
        assertEquals("ref", headers.get("refresh-token"));
        assertEquals("in", headers.get("intoken"));
    }

    @Test
    public void errorHandlerReadsTheServersErrorBodyAndNamesNetworkFailures() {
        HttpException e = new HttpException(retrofit2.Response.error(400,
                ResponseBody.create("{\"errcode\":1006,\"errmsg\":\"登录已过期\"}", JSON)));
        Map<String, Object> map = ErrorHandler.handleException(e);
        // The value is read through Number so the check holds whatever numeric type the JSON
        // parser produced.
        assertEquals(1006, ((Number) map.get("errcode")).intValue());
        assertEquals("登录已过期", map.get("errmsg"));
        map.put("extra", 1); // callers add to it

        Map<String, Object> net = ErrorHandler.handleException(new ConnectException("refused"));
        // A connection failure maps to errcode 10002, with some non-empty errmsg.
        assertEquals(10002, net.get("errcode"));
        assertTrue(!(net.get("errmsg") + "").isEmpty());
    }
}
