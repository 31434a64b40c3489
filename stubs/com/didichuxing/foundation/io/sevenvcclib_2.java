// Stand-in for the foundation IO SDK (not served): base of request body serializers (JSON unless a subclass says otherwise).
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public abstract class sevenvcclib_2<T> {
    public abstract InputStream serialize(T value) throws IOException;

    public String getContentType() {
        return "application/json; charset=utf-8";
    }
}
