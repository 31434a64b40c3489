// Stand-in for the foundation HTTP RPC SDK (not served): writes a map body as an URL-encoded form.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.io.sevenvcclib_2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.FormBody;

public class sevenzuthmfa_2 extends sevenvcclib_2<Map<String, ?>> {
    @Override
    public InputStream serialize(Map<String, ?> fields) {
        FormBody.Builder form = new FormBody.Builder();
        if (fields != null) {
            for (Map.Entry<String, ?> field : fields.entrySet()) {
                if (field.getKey() != null && field.getValue() != null) {
                    form.add(field.getKey(), String.valueOf(field.getValue()));
                }
            }
        }
        FormBody body = form.build();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < body.size(); i++) {
            text.append(i > 0 ? "&" : "").append(body.encodedName(i)).append('=').append(body.encodedValue(i));
        }
        return new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }
}
