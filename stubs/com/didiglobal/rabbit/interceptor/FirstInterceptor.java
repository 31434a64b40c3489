// Stand-in for the Rabbit SDK (not served): first of a Rabbit client's interceptors, marking the client as built by RabbitManager; passes the call on.
package com.didiglobal.rabbit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class FirstInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
