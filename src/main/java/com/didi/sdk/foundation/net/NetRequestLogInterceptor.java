/*
 * A single shared OkHttp interceptor that passes calls through untouched until install sets a
 * static flag; from then on it times each call and reports it through NetSpiDepsApi. The flag is
 * volatile, so the clients' threads see an install made on another thread.
 */
package com.didi.sdk.foundation.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request with its status and time, once installed (NetRequestManager.init does it after
 * the clients exist). Failures are logged as errors.
 */
public final class NetRequestLogInterceptor implements Interceptor {

    public static final NetRequestLogInterceptor INSTANCE = new NetRequestLogInterceptor();

    /**
     * Static rather than per instance, and nothing here ever clears it once it is set.
     */
    private static volatile boolean installed;

    private NetRequestLogInterceptor() {
    }

    public static void install() {
        installed = true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!installed) {
            // Before install the request goes on unlogged and untimed.
            return chain.proceed(request);
        }
        // Timing covers proceed only, which returns once the response headers are in, so reading
        // the body afterwards is not counted.
        long start = System.currentTimeMillis();
        try {
            Response response = chain.proceed(request);
            NetSpiDepsApi.info(request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.currentTimeMillis() - start) + " ms)");
            return response;
        } catch (IOException e) {
            // Only IOException is logged here, and other exceptions pass through unlogged; the
            // exception is rethrown, so callers still see the failure.
            NetSpiDepsApi.error(request.method() + " " + request.url() + " failed", e);
            throw e;
        }
    }
}
