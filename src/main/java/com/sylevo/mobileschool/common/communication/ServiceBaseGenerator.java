/*
 * Builds Retrofit service proxies over one shared OkHttp builder. createService adds a token
 * interceptor when a token is given, then a logger, the cache interceptor at both application and
 * network level, and a disk cache, before building a client and creating the proxy. getService
 * keeps one GithubService instance and creates it on first use.
 */
package com.sylevo.mobileschool.common.communication;

import android.util.Log;

import com.sylevo.mobileschool.common.communication.interceptor.AccessTokenInterceptor;
import com.sylevo.mobileschool.common.communication.interceptor.CacheInterceptor;
import com.sylevo.mobileschool.common.communication.interceptor.CacheProvide;
import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.util.Constant;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Generator for services using Retrofit.
 */

public class ServiceBaseGenerator {
    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    public static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(Constant.dataCenterUrl)
            .addConverterFactory(GsonConverterFactory.create());

    /**
     * Without a token no AccessTokenInterceptor is added, so the built client sends requests as
     * they are given.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null);
    }

    public static <S> S createService(
            Class<S> serviceClass, final String accessToken) {

        if (accessToken != null) {
            AccessTokenInterceptor interceptor = new AccessTokenInterceptor();
            clientBuilder.addInterceptor(interceptor);
        }

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger()
             {
                @Override
                public void log(String message) {
                    // query strings carry access tokens and passwords, so they are kept out of the log
                    Log.d("okhttp3","OkHttp====message " + message.replaceAll("\\?\\S*", ""));
                }
            });
        // BASIC level logs only the request and response lines, not headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder.addInterceptor(logging);

        // The same interceptor class runs twice: as an application interceptor it sees every call,
        // cache hits included, and as a network interceptor only requests that reach the network.
        clientBuilder.addInterceptor(new CacheInterceptor());
        clientBuilder.addNetworkInterceptor(new CacheInterceptor());
        clientBuilder.cache(new CacheProvide(CrashApplication.getAppContext()).createCache());
        OkHttpClient client = clientBuilder.build();

        Retrofit retrofit = retrofitBuilder.client(client).build();
        return retrofit.create(serviceClass);
    }

    public static GithubService service;

    public static GithubService getService() {
        if (service == null) {
            service = ServiceBaseGenerator.createService(GithubService.class);
        }
        return service;
    }
}
