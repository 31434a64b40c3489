// Stand-in for the foundation IO SDK (not served): reads the whole stream as bytes.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public class sevenzuthmfa_2 implements Deserializer<byte[]> {
    @Override
    public byte[] deserialize(InputStream in) throws IOException {
        return StreamUtils.readAll(in);
    }
}
