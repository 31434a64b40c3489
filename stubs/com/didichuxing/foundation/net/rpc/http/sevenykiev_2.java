// Stand-in for the foundation HTTP RPC SDK (not served): an HTTP request, built with its builder.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcRequest;

import okhttp3.Request;

public class sevenykiev_2 implements RpcRequest {
    private final Request request;

    sevenykiev_2(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public static class sevenvcclib_2 {
        private final Request.Builder builder = new Request.Builder();

        /** The URL. */
        public sevenvcclib_2 sevenghhjmhuqj(String url) {
            builder.url(url);
            return this;
        }

        /** The method and body. */
        public sevenvcclib_2 sevenwjqnwpq(com.didichuxing.foundation.net.http.HttpMethod method, httpbody.RequestBody2 body) {
            builder.method(method.name(), body == null ? null : body.toOkHttp());
            return this;
        }

        /** Adds a header. */
        public sevenvcclib_2 sevenlmrzxps(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public sevenykiev_2 build() {
            return new sevenykiev_2(builder.build());
        }
    }
}
