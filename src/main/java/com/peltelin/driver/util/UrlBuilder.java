/*
 * Appends query parameters to a URL string kept in a mutable field, adding ? before the first
 * parameter and & before later ones. extractQuery is a separate static helper that returns the
 * part after the last ?.
 */
package com.peltelin.driver.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 负责拼接http请求URL上的参数。
 */
public class UrlBuilder {

    public String url;

    public UrlBuilder(String str) {
        this.url = str;
    }

    /**
     * 返回按 ? 分割后的最后一段，没有 ? 时返回 null
     */
    public static String extractQuery(String str) {
        // Trims, splits on ?, and walks to the last piece: "h/p?a=1" gives "a=1", "h?x?y" gives
        // "y", and "h/p" or "h/p?" give null because split drops trailing empty pieces.
        int i = 1;
        String s = null;
        String trim = str.trim();
        String[] split = trim.split("[?]");
        if (trim.length() <= 1 || split.length <= 1) {
            return null;
        }
        while (true) {
            int index = i;
            String last = s;
            if (index >= split.length) {
                return last;
            }
            s = split[index];
            i = index + 1;
        }
    }

    public String getUrl() {
        return this.url;
    }

    public UrlBuilder appendParam(String key, String value, boolean needEncoded) {
        // Null or empty keys or values are dropped entirely; keys are never encoded.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            ensureQuerySeparator();
            appendValue(key, value, needEncoded);
        }
        return this;
    }

    public final void ensureQuerySeparator() {
        // E.g. "h/p" becomes "h/p?", "h/p?a=1" becomes "h/p?a=1&", and an empty url gets no
        // separator.
        if (!TextUtils.isEmpty(this.url) && !this.url.endsWith("?") && !this.url.endsWith("&")) {
            if (!this.url.contains("?")) {
                this.url = this.url.concat("?");
            } else {
                this.url = this.url.concat("&");
            }
        }
    }


    public final void appendValue(String name, String value, boolean isEncoded) {
        this.url = this.url.concat(name).concat("=");
        if (isEncoded) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                // The one-argument fallback uses the platform default charset.
                value = URLEncoder.encode(value);
            }
            if (!TextUtils.isEmpty(value)) {
                // Form encoding turns a space into + and a literal + into %2B, so only spaces are
                // rewritten: "a b+c" becomes "a%20b%2Bc".
                value = value.replaceAll("\\+", "%20"); // 空格编码为 %20 而不是 +
            }
            this.url = this.url.concat(value);
        } else {
            this.url = this.url.concat(value);
        }
    }

    public UrlBuilder appendRaw(String k, String v) {
        return appendParam(k, v, false);
    }
}
