// Stand-in for the foundation IO SDK (not served): reads a reply stream into a value.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public interface Deserializer<T> {
    T deserialize(InputStream in) throws IOException;
}
