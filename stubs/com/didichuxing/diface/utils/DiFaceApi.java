// Stand-in for the face SDK's HTTP client (not served): posts the fields as JSON with OkHttp and reads the answer
// {"code":0,"message":"","data":{...}} with Gson; code 0 gives data as the callback's type, answered on the main thread.
// A system property host.<host> points a host at another server (the backend stand-in).
package com.didichuxing.diface.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import yy.RequestCallback;

public final class DiFaceApi {
    public static final int ERROR_NETWORK = -1;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Map<String, String> HEADERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DiFaceApi() {
    }

    public static void addHeader(String name, String value) {
        HEADERS.put(name, value);
    }

    public static <T> void post(String url, Map<String, Object> fields, final RequestCallback<T> callback) {
        final Type type = resultType(callback);
        Request.Builder request = new Request.Builder()
                .url(pointed(url))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(fields)));
        for (Map.Entry<String, String> header : HEADERS.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(() -> callback.onError(ERROR_NETWORK, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        int status = response.code();
                        answer(() -> callback.onError(status, "HTTP " + status));
                        return;
                    }
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    int code = body.has("code") ? body.get("code").getAsInt() : 0;
                    String message = body.has("message") ? body.get("message").getAsString() : "";
                    if (code != 0) {
                        answer(() -> callback.onFail(code, message));
                        return;
                    }
                    JsonElement data = body.has("data") ? body.get("data") : new JsonObject();
                    T result = GSON.fromJson(data, type);
                    answer(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    answer(() -> callback.onError(ERROR_NETWORK, String.valueOf(e.getMessage())));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void answer(Runnable runnable) {
        MAIN.post(runnable);
    }

    private static HttpUrl pointed(String url) {
        HttpUrl target = HttpUrl.get(url);
        HttpUrl host = HttpUrl.parse(System.getProperty("host." + target.host(), ""));
        if (host == null) {
            return target;
        }
        return target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }

    private static Type resultType(Object callback) {
        for (Type type : callback.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == RequestCallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
