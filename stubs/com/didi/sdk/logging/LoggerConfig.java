// Stand-in for the logging library's configuration (not served): logging on, 7 days and 50 MB of files kept.
package com.didi.sdk.logging;

public final class LoggerConfig {
    private static final LoggerConfig INSTANCE = new LoggerConfig();

    public static LoggerConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return true;
    }

    public int getMaxDays() {
        return 7;
    }

    public long getMaxSizeBytes() {
        return 50L * 1024 * 1024;
    }
}
