// Stand-in for the log-upload SDK (not served): posts each log as JSON to its endpoint with OkHttp, not waiting for the
// answer. Its encryption with the configured public key is not rebuilt, so the key is not used. A system property
// host.<host> points a host at another server (the backend stand-in).
package com.didichuxing.dfbasesdk.logupload2;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogUploader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String url;

    public LogUploader(String url, Map<String, Object> settings) {
        this.url = url;
    }

    public static void configure(String url, String publicKey) {
    }

    public void upload(Object log) {
        HttpUrl target = HttpUrl.get(url);
        HttpUrl host = HttpUrl.parse(System.getProperty("host." + target.host(), ""));
        if (host != null) {
            target = target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
        }
        Request request = new Request.Builder().url(target)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(log)))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("LogUploader", "upload failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
