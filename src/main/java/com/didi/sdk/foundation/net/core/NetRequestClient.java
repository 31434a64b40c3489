/*
 * doRequest copies the caller's params, lets the privacy strategy rewrite them and the headers,
 * and hands both to the request type's handler, which sends the request on one shared OkHttp
 * client. The handle it returns is the tag that cancel takes. Results reach CommonRequestCallback
 * only while the handle is not cancelled. A url that OkHttp rejects fails at once, on the caller's
 * thread.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import com.didi.sdk.foundation.net.NetRequestLogInterceptor;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didi.sdk.foundation.net.biz.CommonReqHandle;
import com.didi.sdk.foundation.net.biz.CommonRequestCallback;
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests with OkHttp. The request key (host + base url) is the url; the request type's
 * handler builds and sends the request; the privacy strategy of the init callback holds back and
 * fills in params and headers per url.
 */
public class NetRequestClient {

    public final Context context;
    public final OkHttpClient client;

    public NetRequestClient(Context context) {
        this.context = context;
        // Interceptors run in the order they are added, so the log interceptor sees the request
        // after the background header has been added.
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(BackgroundNetInterceptor.INSTANCE)
                .addInterceptor(NetRequestLogInterceptor.INSTANCE)
                .build();
    }

    public <T> Object doRequest(NetRequestType type, final String key, final CommonReqHandle handle,
                                Map<String, Object> params, final CommonRequestCallback<T> callback) {
        // Headers start empty, so only the strategy's header values are sent.
        Map<String, Object> headers = new HashMap<>();
        // A copy, so the strategy's changes do not reach the map the caller passed.
        Map<String, Object> sent = new HashMap<>(params);
        applyPrivacyStrategy(key, sent, headers);
        try {
            handle.request = type.handler.buildRequest(client, key, headers, sent, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A cancelled call fails here with an IOException; the flag that cancel sets
                    // keeps that failure from the callback.
                    if (!handle.cancelled) {
                        callback.onFailure(key, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // try-with-resources closes the body even when reading fails; a missing body
                    // is passed on as zero bytes.
                    try (ResponseBody body = response.body()) {
                        byte[] bytes = body != null ? body.bytes() : new byte[0];
                        if (!handle.cancelled) {
                            callback.onHttpResult(key, response.code(), response.message(), bytes);
                        }
                    } catch (IOException e) {
                        // A read error is treated as a network failure and goes through the same
                        // cancel check.
                        onFailure(call, e);
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            // Not a url OkHttp can send (no scheme or host).
            callback.onFailure(key, new IOException("Bad url " + key, e));
        }
        // The handle is returned even for a bad url, after the failure has already been reported.
        return handle;
    }

    /** Cancels the request of a handle that doRequest returned; other tags match nothing. */
    public void cancel(Object tag) {
        if (!(tag instanceof CommonReqHandle)) {
            return;
        }
        CommonReqHandle handle = (CommonReqHandle) tag;
        // Set before any call is cancelled, so the onFailure that the cancel triggers finds the
        // flag and stays silent.
        handle.cancelled = true;
        for (Call call : client.dispatcher().queuedCalls()) {
            // Matched by identity: the handler returns the same Request object it enqueued, and
            // Call.request() gives back that object.
            if (call.request() == handle.request) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request() == handle.request) {
                call.cancel();
            }
        }
    }

    /**
     * Example: params {a=1, b=2}; the strategy handles this url, controls b and supplies {b=9,
     * c=3}; the params sent are {a=1, b=9, c=3}. A controlled key with no supplied value is
     * dropped, and a null value is left out by the GET and POST handlers.
     */
    private static void applyPrivacyStrategy(String url, Map<String, Object> params, Map<String, Object> headers) {
        NetInitCallBack initCallBack = NetRequestManager.getInstance().getInitCallBack();
        INetPrivacyParamStrategy strategy = initCallBack != null ? initCallBack.getPrivacyParamStrategy() : null;
        if (strategy == null) {
            return;
        }
        if (strategy.shouldHandleParams(url)) {
            params.keySet().removeIf(name -> strategy.isParamKeyControlled(name, url));
            params.putAll(strategy.getParamValues(url));
        }
        if (strategy.shouldHandleHeaders(url)) {
            headers.keySet().removeIf(name -> strategy.isHeaderKeyControlled(name, url));
            headers.putAll(strategy.getHeaderValues(url));
        }
    }
}
