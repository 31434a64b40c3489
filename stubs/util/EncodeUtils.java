// Stand-in for the encoding helper (not served): URL-encodes values, and makes them safe as cookie values.
package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    /** UTF-8 URL encoding; null gives "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Percent-escapes the characters a cookie value may not hold (controls, space, '"', ',', ';', '\\'). */
    public static String toCookie(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c <= 0x20 || c == 0x7f || c == '"' || c == ',' || c == ';' || c == '\\') {
                out.append('%').append(String.format("%02X", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
