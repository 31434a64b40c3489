// Stand-in for the foundation Gson adapter (not served): the Gson deserializer under its other name.
package com.didichuxing.foundation.gson;

import java.lang.reflect.Type;

public class sevengrvhr_2<T> extends GsonDeserializer<T> {
    public sevengrvhr_2(Type type) {
        super(type);
    }
}
