// Stand-in for the identity SDK's security-gateway interceptor (not served): passes requests on and keeps how long the last
// one took.
package com.didichuxing.dfbasesdk.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SecurityAccessWsgInterceptor implements Interceptor {
    public static volatile long requestDuration;

    @Override
    public Response intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        try {
            return chain.proceed(chain.request());
        } finally {
            requestDuration = System.currentTimeMillis() - start;
        }
    }
}
