// Stand-in for the logging library's logger type (not served): printf-style lines; a trailing Throwable is logged with its stack.
package log;

public interface Logger {
    void debug(String format, Object... args);

    void info(String format, Object... args);

    void warn(String format, Object... args);

    void error(String format, Object... args);
}
