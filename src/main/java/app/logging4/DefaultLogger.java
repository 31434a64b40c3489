/*
 * Implements Logger2 on top of android.util.Log. Loggers made by withTag share one settings map
 * with their parent, but each carries its own tag and frame count and falls back to the global tag
 * copied when it was made. Every level method ends up in print. print looks up the settings of the
 * current tag, formats the text and adds the caller's stack frames and an optional throwable
 * trace. It then writes one Log.println entry.
 */
package app.logging4;

import com.didi.sdk.log.LogLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Logger2 writing to the Android log: messages are formatted with their arguments, tagged with the
 * logger's tag (or the global one) and followed by the calling stack frames the settings ask for.
 * Settings are kept per tag.
 */
public class DefaultLogger implements Logger2 {

    /**
     * Shared by reference with every logger made by withTag, so changing a tag's settings affects
     * all of them.
     */
    private final Map<String, LogSettings> settingsByTag;
    private String globalTag;
    private final String tag;
    /**
     * A negative value means the settings' method count applies; withTag fixes the count instead.
     */
    private final int methodCount;

    public DefaultLogger() {
        // The root logger has no tag of its own, so the global tag is used both for settings and
        // for output.
        this(new HashMap<String, LogSettings>(), Log.TAG, null, -1);
    }

    private DefaultLogger(Map<String, LogSettings> settingsByTag, String globalTag, String tag, int methodCount) {
        this.settingsByTag = settingsByTag;
        this.globalTag = globalTag;
        this.tag = tag;
        this.methodCount = methodCount;
    }

    @Override
    public LogSettings getSettings() {
        return settingsFor(currentTag());
    }

    @Override
    public synchronized LogSettings settingsFor(String tag) {
        LogSettings settings = settingsByTag.get(tag);
        if (settings == null) {
            settings = new LogSettings();
            settingsByTag.put(tag, settings);
        }
        return settings;
    }

    @Override
    public void setGlobalTag(String tag) {
        globalTag = tag;
    }

    @Override
    public void setTag(String tag) {
        globalTag = tag;
    }

    @Override
    public Logger2 withTag(String tag, int methodCount) {
        // The child copies the global tag as it is now; a later setGlobalTag on this logger does
        // not reach the child.
        return new DefaultLogger(settingsByTag, globalTag, tag, methodCount);
    }

    @Override
    public void verbose(String tag, Object... args) {
        print(android.util.Log.VERBOSE, null, tag, args);
    }

    @Override
    public void trace(String tag, Object... args) {
        // Passes a fresh Throwable, so its stack trace is appended after the message.
        print(android.util.Log.VERBOSE, new Throwable("trace"), tag, args);
    }

    @Override
    public void debug(String tag, Object... args) {
        print(android.util.Log.DEBUG, null, tag, args);
    }

    @Override
    public void info(String tag, Object... params) {
        print(android.util.Log.INFO, null, tag, params);
    }

    @Override
    public void warn(String tag, Object... params) {
        print(android.util.Log.WARN, null, tag, params);
    }

    @Override
    public void error(String tag, Object... args) {
        print(android.util.Log.ERROR, null, tag, args);
    }

    @Override
    public void logException(Throwable throwable, String msg, Object... args) {
        // Here msg is the message or format and args fill it in; the given throwable's trace
        // follows the text.
        print(android.util.Log.ERROR, throwable, msg, args);
    }

    @Override
    public void println(String tag) {
        // Called with no arguments, so the text is printed as given, even if it contains '%'.
        print(android.util.Log.INFO, null, tag);
    }

    private String currentTag() {
        return tag != null ? tag : globalTag;
    }

    /** The first argument is the message (a format when arguments follow). */
    private void print(int priority, Throwable throwable, String msg, Object... args) {
        LogSettings settings = getSettings();
        // The current tag's settings decide; LogLevel.NONE drops the entry before any formatting
        // is done.
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (settings.isThreadInfo()) {
            text.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        // With arguments, msg is a format string; without them it is printed as is, and a null msg
        // prints as "null".
        text.append(args == null || args.length == 0 ? String.valueOf(msg) : String.format(String.valueOf(msg), args));
        // Example: methodCount -1 with a settings count of 2 gives two frames, while withTag(tag,
        // 0) gives none.
        int frames = methodCount >= 0 ? methodCount : settings.getMethodCount();
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // Frames 0..1 are this method and the public entry; the caller of the facade comes after.
        int first = 2 + settings.getStackOffset();
        // Example: an offset of 1 with two frames prints stack[3] and stack[4], stopping early if
        // the stack is shorter.
        for (int i = first; i < stack.length && i < first + frames; i++) {
            text.append("\n    at ").append(stack[i]);
        }
        if (throwable != null) {
            text.append('\n').append(android.util.Log.getStackTraceString(throwable));
        }
        // Written under the same tag whose settings were used above.
        android.util.Log.println(priority, currentTag(), text.toString());
    }
}
