// Stand-in for the log SDK (not served): whether a logger prints.
package com.didi.sdk.log;

public enum LogLevel {
    /** Prints every message. */
    FULL,
    /** Prints nothing. */
    NONE
}
