// Stand-in for the foundation HTTP RPC SDK (not served): the HTTP client behind RPC services, an OkHttp client.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class sevenrbfxobrui_2 implements RpcClient<RpcRequest, RpcResponse> {
    private final OkHttpClient client;

    public sevenrbfxobrui_2(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** A call that sends the request. */
    public Call sevenjkibjll(sevenykiev_2 request) {
        return new Call(client.newCall(request.getRequest()));
    }

    /** One request, sent by execute. */
    public static class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        public sevenrhxnjjmm_2 execute() throws java.io.IOException {
            return new sevenrhxnjjmm_2(call.execute());
        }
    }

    public sevengrvhr_2 newBuilder() {
        return new sevengrvhr_2(client.newBuilder());
    }

    /**
     * Builder of a client derived from this one.
     */
    public static class sevengrvhr_2 {
        private final OkHttpClient.Builder builder;

        sevengrvhr_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** Connect timeout in milliseconds. */
        public sevengrvhr_2 sevenzuthmfa(int timeoutMs) {
            builder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
            return this;
        }

        /** Read timeout in milliseconds. */
        public sevengrvhr_2 sevengcrszp(int timeoutMs) {
            builder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
            return this;
        }

        public sevengrvhr_2 sevenmvzbwfspa(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public sevenrbfxobrui_2 build() {
            return new sevenrbfxobrui_2(builder.build());
        }
    }
}
