// Stand-in for the identity SDK's business-access interceptor (not served): passes requests on unchanged.
package com.didichuxing.dfbasesdk.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class BizAccessInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
