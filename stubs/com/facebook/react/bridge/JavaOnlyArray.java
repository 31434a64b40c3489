// Stand-in for React Native's JavaOnlyArray (React Native cannot run on this JVM): a ReadableArray over a list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Items are kept as given. */
public class JavaOnlyArray implements ReadableArray {
    private final List<Object> items = new ArrayList<>();

    public static JavaOnlyArray of(Object... values) {
        JavaOnlyArray array = new JavaOnlyArray();
        array.items.addAll(Arrays.asList(values));
        return array;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) items.get(index);
    }
}
