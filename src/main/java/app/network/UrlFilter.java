/*
 * Tests an OkHttp HttpUrl; DEFAULT matches no URL and returns false for every one.
 */
package app.network;

import okhttp3.HttpUrl;

public interface UrlFilter {
    UrlFilter DEFAULT  = new UrlFilter() {
        @Override
        public boolean filter(HttpUrl httpUrl) {
            return false;
        }
    };
    boolean filter(HttpUrl httpUrl);
}
