/*
 * Builds GithubService on an OkHttpClient with no interceptors against a fixed base URL, and
 * caches the result in service.
 */
package com.sylevo.mobileschool.common.communication;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 不带过滤器的
 */
public class ServicePwdGenerator {

    public static GithubService service = null;


    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public static Retrofit.Builder retrofitBuilder =  new Retrofit.Builder().baseUrl("http://203.0.113.1:8080/")
            .addConverterFactory(GsonConverterFactory.create());


    public static <S> S createService(Class<S> serviceClass) {
        // Builds from whatever the two builders hold at this moment, without the reset that
        // getService does.
        OkHttpClient client = clientBuilder.build();

        return retrofitBuilder.client(client).build().create(serviceClass);

    }


    /**
     * On the first call, both builders are replaced with fresh ones, so anything added to them
     * earlier is dropped; later calls return the cached service.
     */
    public static GithubService getService() {
        if (service == null) {
            retrofitBuilder =  new Retrofit.Builder().baseUrl("http://203.0.113.1:8080/")
                    .addConverterFactory(GsonConverterFactory.create());
            clientBuilder = new OkHttpClient.Builder();
            service = createService(GithubService.class);
        }
        return service;
    }

}
