/*
 * Builds a URL by appending key=value query pairs onto the mutable url string. addParam drops
 * pairs with an empty key or value, calls appendQuerySeparator to add a joiner, then calls
 * appendParam to write the pair, optionally percent-encoded.
 */
package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {

    public String url;

    public UrlBuilder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public UrlBuilder addParam(String key, String value) {
        return addParam(key, value, false);
    }

    /**
     * Returns this for chaining. For example, new UrlBuilder("a").addParam("k","v") gives "a?k=v",
     * and a further pair is joined with "&" because the url now contains "?".
     */
    public UrlBuilder addParam(String key, String value, boolean encode) {
        //key or value is empty
        if (TextUtils.isEmpty(key)  || TextUtils.isEmpty(value)) {
            return this;
        }

        appendQuerySeparator();

        appendParam(key, value, encode);
        return this;
    }

    public final void appendParam(String key, String value, boolean encode) {
        url = url.concat(key).concat("=");
        if (encode) {
            String tmp;
            try {
                tmp = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                tmp = URLEncoder.encode(value);
            }
            // URLEncoder writes spaces as "+", so "a b" becomes "a+b" and then "a%20b". A literal
            // "+" in the value was already encoded as %2B, so this replacement does not touch it.
            if (!TextUtils.isEmpty(tmp)) {
                tmp = tmp.replaceAll("\\+", "%20");
            }
            url += tmp;
        } else {
            url = url.concat(value);
        }
    }

    public final void appendQuerySeparator() {
        // An empty url gets no separator, so the pair is appended bare. A url already ending in
        // "?" or "&" gets nothing extra.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.endsWith("?") && !url.endsWith("&")) {
            if (url.indexOf("?") == -1) {
                url += "?";
            } else {
                url += "&";
            }
        }
    }
}
