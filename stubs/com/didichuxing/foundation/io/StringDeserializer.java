// Stand-in for the foundation IO SDK (not served): reads the whole stream as UTF-8 text.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StringDeserializer implements Deserializer<String> {
    @Override
    public String deserialize(InputStream in) throws IOException {
        return new String(StreamUtils.readAll(in), StandardCharsets.UTF_8);
    }
}
