/*
 * Four log levels, each taking a format string and its arguments; implementations decide how these
 * are formatted and written.
 */
package xq;

/**
 * 日志接口: the logger that LoggerFactory hands out, as the logging library names it.
 */
public interface LogSink {
    void debug(String format, Object... args);

    void info(String format, Object... args);

    void warn(String format, Object... args);

    void error(String format, Object... args);
}
