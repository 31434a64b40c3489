// Stand-in for the foundation Gson adapter (not served): writes the request body as JSON.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.sevenvcclib_2;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class sevenghhjmhuqj_2<T> extends sevenvcclib_2<T> {
    @Override
    public InputStream serialize(T value) {
        return new ByteArrayInputStream(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
    }
}
