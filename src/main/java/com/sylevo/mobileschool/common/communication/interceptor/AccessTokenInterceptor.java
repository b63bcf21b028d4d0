/*
 * Appends Constant.accessToken as an access_token query parameter to every request, keeping its
 * method and body.
 */
package com.sylevo.mobileschool.common.communication.interceptor;

import com.sylevo.mobileschool.util.Constant;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AccessTokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder builder = request.url().newBuilder();
        // Read on each request, so a new token applies without rebuilding the client;
        // addQueryParameter appends, so ?a=1 becomes ?a=1&access_token=T.
        builder.addQueryParameter("access_token", Constant.accessToken);
        HttpUrl url = builder.build();
        Request.Builder authRequestBuilder = request.newBuilder().url(url).method(request.method(), request.body());
        return chain.proceed(authRequestBuilder.build());
    }
}
