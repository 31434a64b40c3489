/*
 * Serializes a request body with Gson, reorders its JSON keys through SignUtils.sortJsonString,
 * and returns the bytes as an InputStream.
 */
package app.signing;

import com.didichuxing.foundation.io.sevenvcclib_2;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BodySerializer extends sevenvcclib_2<Object> {
    @Override
    public InputStream serialize(Object paramT) throws IOException {

        Gson gson = new Gson();
        String jsonStr = gson.toJson(paramT);
        // 对body中的参数按key进行排序
        String jsonSorted = SignUtils.sortJsonString(jsonStr);

        return new ByteArrayInputStream(jsonSorted.getBytes());
    }
}
