// Stand-in for DRouter's store (not served): keeps the stored values in memory.
package com.didi.drouter.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The store: values by key. */
public class sevengrvhr_2 {
    final Map<Object, Object> values = new ConcurrentHashMap<>();
}
