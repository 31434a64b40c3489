// Stand-in for the logging library's logger type (not served) as some callers name the getLogger result.
package logapi;

public interface Logger {
    void trace(String format, Object... args);

    void debug(String format, Object... args);

    void info(String format, Object... args);

    void warn(String format, Object... args);

    void error(String format, Object... args);
}
