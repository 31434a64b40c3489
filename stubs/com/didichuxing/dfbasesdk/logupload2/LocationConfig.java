// Stand-in for the collect SDK's log uploader (not served): posts each record as JSON to the session's report URL.
package com.didichuxing.dfbasesdk.logupload2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Records go out only while a URL is set and reporting is on; {@link #reset} ends the session. */
public class LocationConfig {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private String appKey;
    private String url;
    private boolean enabled;

    public LocationConfig(Context context) {
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReportUrl(String reportUrl, boolean enabled) {
        this.url = reportUrl;
        this.enabled = enabled;
    }

    public void log(Object record) {
        post(record, null, null);
    }

    public void reportTagged(Object record, String tag, Callback callback) {
        post(record, tag, callback);
    }

    public void reset() {
        url = null;
        enabled = false;
    }

    private void post(Object record, String tag, Callback callback) {
        if (!enabled || TextUtils.isEmpty(url)) {
            return;
        }
        Request.Builder request = new Request.Builder().url(url)
            .post(RequestBody.create(JSON, gson.toJson(record)));
        if (appKey != null) {
            request.header("appKey", appKey);
        }
        if (tag != null) {
            request.header("tag", tag);
        }
        client.newCall(request.build()).enqueue(callback != null ? callback : new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
