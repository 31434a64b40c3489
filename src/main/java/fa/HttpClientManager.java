/*
 * Lazily created singleton around one OkHttpClient that sends asynchronous GET and JSON POST
 * requests; results reach the caller only through its OkHttp Callback.
 */
package fa;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpClientManager {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final String TAG = "OND_OkHttpClientManager";
    public static HttpClientManager instance = null;
    public OkHttpClient client = new OkHttpClient();

    public static HttpClientManager getInstance() {
        // Double-checked creation: once an instance exists, the outer check skips locking.
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    public void get(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        // With a null callback the request is built but never sent.
        if (callback != null) {
            this.client.newCall(request).enqueue(callback);
        }
    }

    public void post(String url, String json, Callback callback) {
        // The json string becomes the body, typed as UTF-8 application/json.
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
        Request request = new Request.Builder().url(url).post(body).build();
        if (callback != null) {
            this.client.newCall(request).enqueue(callback);
        }
    }
}
