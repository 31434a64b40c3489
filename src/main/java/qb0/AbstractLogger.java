/*
 * Base Logger that routes every level-specific call into log, which builds one string and hands it
 * to the subclass's write. Formatted variants first pass through MessageFormatter, which fills {}
 * slots and may take a trailing Throwable out of the arguments. log prepends an optional timestamp
 * and the tag, then appends the message and, when there is a throwable, its toString and full
 * stack trace. Levels are plain ints: 1 is info, 2 verbose, 3 warn and 4 error, and
 * LogLevel.fromLevel maps them to LogLevel values.
 */
package qb0;

import com.kuaidadi.wanxiang.jolt.log.LogLevel;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import util.StringUtils;

public abstract class AbstractLogger implements Logger {

    public boolean showTimestamp = false;

    public String timePattern = "yyyy/MM/dd HH:mm:ss";

    public DateFormat dateFormat = new SimpleDateFormat(timePattern);

    public String tag = "";

    @Override
    public void warn(Object msg) {
        log(3, msg, null);
    }

    @Override
    public void error(Object msg, Throwable e) {
        log(4, msg, e);
    }

    @Override
    public void info(String format, Object... args) {
        formatAndLog(1, format, args);
    }

    public void log(int level, Object msg, Throwable e) {
        StringBuffer message = new StringBuffer();

        // Prepend a timestamp if enabled.
        if (showTimestamp) {
            message.append(dateFormat.format(new Date())).append(" ");
        }
        // Prepend log tag.
        if (!StringUtils.isEmpty(tag)) {
            message.append(tag).append(" ");
        }

        message.append(toText(msg));
        if (e != null) {
            // For example, a message "x" with an exception produces "x
            // <java.lang.IllegalStateException: boom>" followed by the trace. The trace starts by
            // repeating e.toString(), because printStackTrace begins with it.
            message.append(" <").append(e.toString()).append(">");

            StringWriter string = new StringWriter(1024);
            PrintWriter writer = new PrintWriter(string);
            e.printStackTrace(writer);
            writer.close();
            message.append(string.toString());
        }
        write(LogLevel.fromLevel(level), message.toString());
    }

    @Override
    public void verbose(String format, Object... args) {
        formatAndLog(2, format, args);
    }

    /**
     * 设置Logger的tag(前缀标识).
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String toText(Object object) {
        // A null message becomes an empty string, so log(level, null, null) writes only the
        // timestamp and tag prefix.
        if (object == null) {
            return "";
        }
        return object.toString();
    }

    @Override
    public void error(Object msg) {
        log(4, msg, null);
    }

    public void setTimePattern(String timePattern) {
        this.timePattern = timePattern;
    }

    @Override
    public void warn(Object msg, Throwable e) {
        log(3, msg, e);
    }

    @Override
    public void verbose(Object msg) {
        log(2, msg, null);
    }

    public void formatAndLog(int level, String format, Object... args) {
        // For example, info("a {} b", 5) becomes log(1, "a 5 b", null). info("fail {}", "x", ex)
        // becomes log(1, "fail x", ex), because ex has no placeholder.
        FormatLog logHolder = MessageFormatter.format(format, args);
        log(level, logHolder.getMessage(), logHolder.getException());
    }

    @Override
    public void error(String format, Object... args) {
        formatAndLog(4, format, args);
    }

    @Override
    public void info(Object msg, Throwable e) {
        log(1, msg, e);
    }

    @Override
    public void info(Object msg) {
        log(1, msg, null);
    }

    @Override
    public void verbose(Object msg, Throwable e) {
        log(2, msg, e);
    }

    /**
     * 是否在输出时间.
     *
     * @param showTimestamp 是否输出时间.
     */
    public void setShowTimestamp(boolean showTimestamp) {
        this.showTimestamp = showTimestamp;
    }

    @Override
    public void warn(String format, Object... args) {
        formatAndLog(3, format, args);
    }

    /**
     * Receives the mapped level and the fully built string. Where the output goes is decided by
     * the subclass.
     */
    public abstract void write(LogLevel logLevel, Object message);
}
