// Stand-in for the location SDK's network helper (not served): host connectivity and JSON posts over OkHttp.
// A system property host.<host> points a host at another server (the backend stand-in).
package com.didichuxing.bigdata.dp.locsdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NetUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private NetUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Posts the JSON body and gives the answer's text; a failed or refused request throws. */
    public static String post(String url, String json) throws IOException {
        HttpUrl target = HttpUrl.get(url);
        HttpUrl host = HttpUrl.parse(System.getProperty("host." + target.host(), ""));
        if (host != null) {
            target = target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
        }
        Request request = new Request.Builder().url(target).post(RequestBody.create(JSON, json)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " from " + url);
            }
            return response.body().string();
        }
    }
}
