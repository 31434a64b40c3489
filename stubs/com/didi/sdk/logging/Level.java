// Stand-in for the logging library (not served): log levels.
package com.didi.sdk.logging;

public enum Level {
    TRACE, DEBUG, INFO, WARN, ERROR
}
