// Stand-in for the map SDK's HTTP helper (map renderer, not rebuilt): plain GET and POST with OkHttp.
package com.didi.hawaii.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NetUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private NetUtil() {
    }

    /** A finished exchange: the status code and the body bytes. */
    public static class NetResponse {
        public final int code;
        public final byte[] bytResponse;

        public NetResponse(int code, byte[] bytResponse) {
            this.code = code;
            this.bytResponse = bytResponse;
        }
    }

    public static NetResponse doGet(String url) throws IOException {
        return execute(new Request.Builder().url(url).get().build());
    }

    public static NetResponse doPost(String url, byte[] postData) throws IOException {
        return execute(new Request.Builder().url(url).post(RequestBody.create(OCTET_STREAM, postData)).build());
    }

    /** A setting {@code host.<name>} for the url's host sends the request to the base it names instead. */
    private static NetResponse execute(Request request) throws IOException {
        HttpUrl pointed = HttpUrl.parse(System.getProperty("host." + request.url().host(), ""));
        if (pointed != null) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(pointed.scheme()).host(pointed.host()).port(pointed.port()).build()).build();
        }
        try (Response response = CLIENT.newCall(request).execute()) {
            return new NetResponse(response.code(), response.body() == null ? null : response.body().bytes());
        }
    }
}
