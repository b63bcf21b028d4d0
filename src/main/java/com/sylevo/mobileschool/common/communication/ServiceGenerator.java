/*
 * Builds Retrofit clients for GithubService and caches two of them. The plain service uses a base
 * URL that setPlainBaseUrl can change. The token service sends a handshake header to
 * Constant.tokenServerUrl. Every create method adds interceptors, a logging interceptor and a disk
 * cache to the one static clientBuilder, then builds a fresh OkHttpClient from it, so anything one
 * call adds stays on the builder for every later build. Before building, getTokenService makes
 * sure that Constant.handshakePassword holds a value from generateEncryptedToken.
 */
package com.sylevo.mobileschool.common.communication;

import android.text.TextUtils;
import android.util.Log;

import com.sylevo.mobileschool.common.communication.interceptor.AccessTokenInterceptor;
import com.sylevo.mobileschool.common.communication.interceptor.CacheInterceptor;
import com.sylevo.mobileschool.common.communication.interceptor.CacheProvide;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.ui.ActivitySupport;
import com.sylevo.mobileschool.common.util.aes.BackAES;
import com.sylevo.mobileschool.util.Constant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * Cached by getPlainService and cleared by setPlainBaseUrl whenever the base URL changes, so
     * the next get rebuilds it.
     */
    public static GithubService plainService = null;

    /**
     * Cached by getTokenService; it stays null while Constant.handshakePassword is empty.
     */
    public static GithubService tokenService = null;

    /**
     * Last URL applied by setPlainBaseUrl; it starts null, so the first call always applies its
     * URL.
     */
    private static String plainBaseUrl;

    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    /**
     * Starts at Constant.serverUrl and is changed in place by setPlainBaseUrl;
     * createAuthenticatedService builds from it.
     */
    public static Retrofit.Builder retrofitBuilder =  new Retrofit.Builder().baseUrl(Constant.serverUrl)
            .addConverterFactory(GsonConverterFactory.create());

    /**
     * Used only by createHandshakeService, so the token service always targets
     * Constant.tokenServerUrl, whatever setPlainBaseUrl sets.
     */
    public static Retrofit.Builder pwdRetrofitBuilder =  new Retrofit.Builder().baseUrl(Constant.tokenServerUrl)
            .addConverterFactory(GsonConverterFactory.create());


    private static String aesKey = "YOUR_AES_KEY_16B";
    private static byte[] encryptedToken;
    public static <S> S createService(Class<S> serviceClass) {
        // A null token leaves out AccessTokenInterceptor, so requests carry no access_token
        // parameter.
        return createAuthenticatedService(serviceClass, null);
    }

    /**
     * 登录时按设置的服务器地址访问，地址变了就重建服务
     */
    public static void setPlainBaseUrl(String baseUrl) {
        // baseUrl must be non-null because equals is called on it; calling again with the same URL
        // keeps the cached service.
        if (!baseUrl.equals(plainBaseUrl)) {
            retrofitBuilder.baseUrl(baseUrl);
            plainBaseUrl = baseUrl;
            // tokenService is not reset here because it is built from pwdRetrofitBuilder.
            plainService = null;
        }
    }

    public static GithubService getPlainService() {
        if (plainService == null) {
            plainService = createService(GithubService.class);
        }
        return plainService;
    }

    /**
     * Does anything only while Constant.handshakePassword is empty, so a value that is already set
     * is kept.
     */
    private static void generateEncryptedToken(){
        if (TextUtils.isEmpty(Constant.handshakePassword)) {
            // The plain text is the username, the time in ms plus 100, and Constant.cacheValueK,
            // joined by colons; for user "u" at clock 5000 it starts "u:5100:".
            String tamp = ActivitySupport.getCachedUsername() + ":" + (System.currentTimeMillis() + 100) + ":" + Constant.cacheValueK;
            try {
                encryptedToken = BackAES.encrypt(tamp, aesKey, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The encrypted bytes become a String in the platform default charset and are stored
            // globally, so getTokenService and later calls reuse them.
            Constant.handshakePassword = new String(encryptedToken);
        }
    }
    public static <S> S createAuthenticatedService(Class<S> serviceClass, String accessToken) {
        // Only whether the token is null matters here; AccessTokenInterceptor reads
        // Constant.accessToken itself on each request.
        if (accessToken != null) {
            AccessTokenInterceptor interceptor =  new AccessTokenInterceptor();
            clientBuilder.addInterceptor(interceptor);
        }
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                    new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Log.d("okhttp3", "OkHttp====message " + message);
                        }
                    });
            // BASIC logs the request and response lines only, not headers or bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            clientBuilder.addInterceptor(logging);

             // 设置缓存
        clientBuilder.addInterceptor(new CacheInterceptor());
            // Also added as a network interceptor, so the rewritten Cache-Control reaches OkHttp's
            // cache before the response is stored; the application copy rewrites what callers see.
            clientBuilder.addNetworkInterceptor(new CacheInterceptor());
            //设置缓存路径
            CacheProvide cacheProvide = new CacheProvide(CrashApplication.getAppContext());
        clientBuilder.cache(cacheProvide.createCache());

            OkHttpClient client = clientBuilder.build();

            // The client goes onto the shared retrofitBuilder, so it uses whatever base URL
            // setPlainBaseUrl set last.
            return retrofitBuilder.client(client).build().create(serviceClass);
    }

    /**
     * handshakePassword is fixed when the interceptor is created; a later change to
     * Constant.handshakePassword reaches only services built afterwards.
     */
    public static <S> S createHandshakeService(Class<S> serviceClass, final String handshakePassword) {
       clientBuilder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // header replaces any existing handshakePassword header, while addHeader appends a
                // name header read from the cached username at request time.
                Request.Builder newRequest = request.newBuilder()
                        .header("handshakePassword", handshakePassword)
                        .addHeader("name", ActivitySupport.getCachedUsername())
                        .method(request.method(), request.body());
                return chain.proceed(newRequest.build());
            }
        });


        //打印日志 请求和返回
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                    new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Log.d("okhttp3", "OkHttp====message " + message);
                        }
                    });
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Same logging and cache setup as createAuthenticatedService, added again to the
            // shared builder.
            clientBuilder.addInterceptor(logging).addInterceptor(new CacheInterceptor());
            clientBuilder.addNetworkInterceptor(new CacheInterceptor());
            CacheProvide cacheProvide = new CacheProvide(CrashApplication.getAppContext());
            clientBuilder.cache(cacheProvide.createCache());

            OkHttpClient client = clientBuilder.build();
            // Built on pwdRetrofitBuilder, so requests go to Constant.tokenServerUrl.
            return pwdRetrofitBuilder.client(client).build().create(serviceClass);
    }

    public static GithubService getTokenService() {
        // Makes sure a handshake value exists before the cached service is checked.
        if (TextUtils.isEmpty(Constant.handshakePassword)) {
            generateEncryptedToken();
        }
        if (tokenService == null) {
            // If the value is still empty after the first attempt, it tries once more but builds
            // nothing, so this call returns null.
            if (TextUtils.isEmpty(Constant.handshakePassword)) {
                generateEncryptedToken();
            } else {
                tokenService = createHandshakeService(GithubService.class, Constant.handshakePassword);
            }

        }
        // Once built, the service keeps the password it captured at creation even if
        // Constant.handshakePassword changes.
        return tokenService;
    }



}
