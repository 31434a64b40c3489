// Stand-in for the jolt SDK's log levels (not served), numbered as qb0.AbstractLogger numbers them.
package com.kuaidadi.wanxiang.jolt.log;

public enum LogLevel {
    INFO(1), VERBOSE(2), WARN(3), ERROR(4);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    /** Unknown numbers read as INFO. */
    public static LogLevel fromLevel(int level) {
        for (LogLevel value : values()) {
            if (value.level == level) {
                return value;
            }
        }
        return INFO;
    }
}
