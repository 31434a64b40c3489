// Stand-in for the Rabbit SDK (not served): splits calls between HTTP and Rabbit's long-connection transport; that transport is not rebuilt, so every call stays on HTTP.
package com.didiglobal.rabbit.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DivideInterceptor implements Interceptor {
    public DivideInterceptor(OkHttpClient client, List<Interceptor> networkInterceptors) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
