/*
 * Rewrites outgoing OkHttp request URLs from https to http when a remote Apollo toggle is on.
 * intercept passes each request's URL through toHttp and forwards the rebuilt request down the
 * chain.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlOkInterceptor implements Interceptor {

    public static final String HTTPS = "https";
    public static final String HTTP = "http";
    public static final String APOLLO_SWITCH = "net_transform_https2http_v2";

    public static String toHttp(String url){
        if(!TextUtils.isEmpty(url)&& url.length()>=8 && Apollo.sevenftmxepisp(APOLLO_SWITCH).sevengrvhr()) {
            return url.replaceFirst(HTTPS, HTTP);
        }
        return  url;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request  = chain.request();
        String oldUrl = request.url().toString();
        // 通过apollo开关控制是否修改请求协议类型
        Request nowRequest = request.newBuilder().url(toHttp(oldUrl)).build();
        return chain.proceed(nowRequest);
    }
}
