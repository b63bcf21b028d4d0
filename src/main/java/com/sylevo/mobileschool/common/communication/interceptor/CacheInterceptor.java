package com.sylevo.mobileschool.common.communication.interceptor;

import com.sylevo.mobileschool.common.crash.CrashApplication;
import com.sylevo.mobileschool.common.util.NetWorkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Connectivity is checked after the response arrives; the request is sent unchanged.
        Response response = chain.proceed(request);
        if (NetWorkUtils.isNetworkConnected(CrashApplication.getAppContext())) {
            // 60 * 60 * 1 = 3600 seconds.
            int maxAge = 60 * 60 * 1; //1小时后过期
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        }
        // 60 * 60 * 24 * 28 = 2419200 seconds.
        int maxStale = 60 * 60 * 24 * 28; // 离线时缓存保存4周
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                .build();
    }
}
