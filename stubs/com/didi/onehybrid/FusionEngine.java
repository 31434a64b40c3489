// Stand-in for the hybrid web engine (not served): keeps the JS bridge modules registered by name.
package com.didi.onehybrid;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusionEngine {
    private static final Map<String, Class<?>> EXPORT_MODULES = new ConcurrentHashMap<>();

    /** Registers a JS bridge module class under its name. */
    public static void sevenmjrxlzvq(String name, Class<?> moduleClass) {
        EXPORT_MODULES.put(name, moduleClass);
    }
}
