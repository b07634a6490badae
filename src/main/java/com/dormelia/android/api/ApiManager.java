/*
 * Builds one Retrofit service for the whole process, sending JSON calls through OkHttp, with HTTPS
 * trust limited to a certificate read from the app's assets. The first builder() call runs the
 * private constructor. The constructor first fills the static OkHttp client and then hands it to
 * Retrofit, so callers reach every endpoint through builder().getService(). The client and the
 * service sit in static fields shared by all callers, and the client is only assigned while its
 * field is still null. BaseApplication.getContext() must already return the application context,
 * because both the TLS setup and the logging level read from it.
 */
package com.dormelia.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dormelia.android.basic.BaseApplication;
import com.dormelia.android.utils.NetUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 使用Retrofit网络请求工具类
 */
public class ApiManager {

    /**
     * Returns the static service set by the constructor; it stays null until builder() has run
     * once, so callers go through builder().getService().
     */
    public ApiManagerService getService() {
        return mApiManagerService;
    }

    /**
     * Public and non-final, so code outside this class can read or replace the instance that
     * builder() hands out.
     */
    public static ApiManager mApiManager;

    /**
     * Creates the instance on the first call and returns the stored one on every later call.
     */
    public static ApiManager builder() {
        if (mApiManager == null) {
            mApiManager = new ApiManager();
        }
        return mApiManager;
    }

    //查询缓存的Cache-Control设置，无网络时允许使用1周内的缓存
    public static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + ApiManager.CACHE_STALE_LONG;
    //Cache-Control头部前缀，后接max-age秒数
    public static final String CACHE_CONTROL_AGE = "Cache-Control: public, max-age=";

    //当网络不可用时，设置缓存超时为1周（单位：秒）
    public static final int CACHE_STALE_LONG = 60 * 60 * 24 * 7;
    //当网络可用时，设置缓存超时时间为60s（单位：秒）
    public static final int CACHE_STALE_SHORT = 60;
    //网络请求的Cache-Control设置
    public static final String CACHE_CONTROL_NETWORK = "max-age=0";
    /**
     * Shared by all instances; initOkHttpClient only assigns it while it is null, so a client
     * built once is reused.
     */
    private static OkHttpClient mOkHttpClient = null;
    private static ApiManagerService mApiManagerService = null;

    private ApiManager() {
        // Must run before the Retrofit builder below, which passes mOkHttpClient to client();
        // otherwise that builder would receive a null client.
        initOkHttpClient();

        // Lenient parsing lets Gson accept slightly malformed JSON, such as unquoted names or
        // single-quoted strings, instead of failing.
        Gson g = new GsonBuilder()
                .setLenient()
                .create();

        // The base URL ends in a slash, which Retrofit requires; relative @Url values such as
        // "login" resolve inside its appser/ directory.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/appser/")
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(g))
                .build();

        // Overwrites the static service each time the constructor runs.
        mApiManagerService = retrofit.create(ApiManagerService.class);
    }


    /**
     * Builds the socket factory and trust manager first, then the logging level, and only then the
     * client, because the client builder takes all of them.
     */
    private void initOkHttpClient() {
        SSLSocketFactory sslSocketFactory = null;
        X509TrustManager trustManager = null;
        try {
            InputStream certificate = BaseApplication.getContext().getResources().getAssets().open("phb.cer");
            Certificate ca;
            try {
                ca = CertificateFactory.getInstance("X.509").generateCertificate(certificate);
            } finally {
                certificate.close();
            }
            KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore; without this step setCertificateEntry
            // throws because the keystore is not initialized.
            keystore.load(null);
            // The keystore holds only this certificate, under alias "1", so trust managers built
            // from it accept only chains that lead to it.
            keystore.setCertificateEntry("1", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keystore);
            TrustManager[] trustManagers = getWrappedTrustManagers(tmf.getTrustManagers());
            // The wrapped array holds exactly one X509TrustManager; OkHttp's
            // sslSocketFactory(factory, trustManager) takes it together with the factory built
            // from the same array.
            trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            // The platform factory from this context is wrapped in Tls12SocketFactory before the
            // client uses it.
            sslSocketFactory = new Tls12SocketFactory(sslContext.getSocketFactory());
        } catch (Exception e1) {
            // Any failure in the steps above is only printed, and sslSocketFactory and
            // trustManager keep their null values when the client is built.
            e1.printStackTrace();
        }

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Example: a debuggable build has FLAG_DEBUGGABLE set in ApplicationInfo.flags, so the AND
        // is nonzero and full request and response bodies are logged; otherwise the level is NONE.
        boolean debuggable = (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order they are added: the HTTP logging interceptor
        // first, then RequestLoggerInterceptor, then ResponseLogInterceptor.
        if (mOkHttpClient == null) {
            synchronized (ApiManager.class) {
                ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                        .allEnabledCipherSuites()
                        .build();
                ConnectionSpec spec2 = new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build();
                MySSL mySSL = new MySSL();

                //使用加载了phb.cer的SSLSocketFactory，主机名按系统默认规则校验
                mOkHttpClient = new OkHttpClient.Builder()
                        .sslSocketFactory(sslSocketFactory, trustManager)
                        .hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String s, SSLSession sslSession) {
                                // Delegates to the platform default verifier, so the host name
                                // must match the server certificate by the same rules
                                // HttpsURLConnection applies.
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                            }
                        })
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout            (60, TimeUnit.SECONDS)
                        .writeTimeout           (60, TimeUnit.SECONDS)
                        .addInterceptor         (httpLoggingInterceptor)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(new RequestLoggerInterceptor())
                        .addInterceptor(new ResponseLogInterceptor())
                        .build();

            }
        }
    }

    /**
     * Returns two specs, the custom one first and COMPATIBLE_TLS second; the custom one starts
     * from MODERN_TLS's cipher suites.
     */
    private static List<ConnectionSpec> getConnectionSpec() {
        ConnectionSpec cs = new ConnectionSpec.Builder(
                ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_0)
                .tlsVersions(TlsVersion.TLS_1_1)
                .tlsVersions(TlsVersion.TLS_1_2)
                .build();
        List<ConnectionSpec> specs = new ArrayList<>();
        specs.add(cs);
        specs.add(ConnectionSpec.COMPATIBLE_TLS);
        return specs;
    }


    /**
     * Reads one X.509 certificate from the raw resource id passed in, trusts only it through the
     * same wrapper, and returns the socket factory of an SSL context built on that trust.
     */
    private static SSLSocketFactory getSSLSocketFactory_Certificate(Context context, String keyStorePass, int certificate) throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

        InputStream inputStream = context.getResources().openRawResource(certificate);

        Certificate ca = certificateFactory.generateCertificate(inputStream);
        inputStream.close();

        String keyStoreType = KeyStore.getDefaultType();
        if (keyStorePass == null || keyStorePass.length() == 0) {
            keyStoreType = KeyStore.getDefaultType();
        } else {
            keyStoreType = keyStorePass;
        }
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = getWrappedTrustManagers(trustManagerFactory.getTrustManagers());
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, null);
        return sslContext.getSocketFactory();
    }


    /**
     * Uses only the first trust manager, cast to X509TrustManager, so the array must be non-empty
     * and start with one; every check is passed straight to it, so the wrapper accepts exactly
     * what the original accepts.
     */
    private static TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    @Override
                    public void checkClientTrusted(
                            X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkClientTrusted(certs, authType);
                    }

                    @Override
                    public void checkServerTrusted(
                            X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }



    /**
     * 无网络时候,启用缓存功能的Interceptor
     */
    private Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // With no network, FORCE_CACHE turns the request into only-if-cached, so OkHttp
            // answers from its cache or with a 504 when nothing usable is stored.
            if (!NetUtil.isNetworkConnected()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();

            }
            Response originalResponse = chain.proceed(request);
            // Connectivity is checked again after the call. When offline, the response header
            // becomes "public, only-if-cached, max-stale=604800", because CACHE_STALE_LONG is
            // 60*60*24*7 = 604800 seconds, one week.
            if (NetUtil.isNetworkConnected()) {
                //有网条件下，根据请求的接口配置的缓存时间处理
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                //无网时都缓存一周
                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, " + CACHE_CONTROL_CACHE)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

}
