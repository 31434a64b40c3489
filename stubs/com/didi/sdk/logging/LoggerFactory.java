// Stand-in for the logging library's factory (not served): hands out loggers that write to android.util.Log.
package com.didi.sdk.logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;

/** One logger per name; the file name of the two-argument form names the log, as "name/file". */
public final class LoggerFactory {
    private static final Map<String, Logger> loggers = new ConcurrentHashMap<>();

    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return loggers.computeIfAbsent(name == null ? "" : name, Logger::new);
    }

    public static Logger getLogger(String name, String fileName) {
        String key = fileName == null || fileName.isEmpty() ? name : (name == null || name.isEmpty() ? fileName : name + "/" + fileName);
        return getLogger(key);
    }
}
