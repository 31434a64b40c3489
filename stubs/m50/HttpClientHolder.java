// Stand-in for the network SDK's shared client holder (not served): one OkHttp client for the process.
package m50;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();

    private final OkHttpClient client = new OkHttpClient();

    private HttpClientHolder() {
    }

    public OkHttpClient getClient() {
        return client;
    }
}
