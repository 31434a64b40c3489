// Stand-in for the map SDK's digest helper (not served): MD5 of the UTF-8 text as lower-case hex.
package com.didi.hawaii.utils;

import java.nio.charset.StandardCharsets;

import app.util2.CipherUtils;

public final class Md5Util {

    private Md5Util() {
    }

    public static String getMD5(String text) {
        return CipherUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Key(String text) {
        return text == null ? null : getMD5(text);
    }
}
