// Stand-in for the logging library (not served): a tagged message at a level.
package com.didi.sdk.logging.logger2.action;

import com.didi.sdk.logging.Level;

import java.nio.charset.StandardCharsets;

public class SimpleLogAction extends LoggerAction {
    public String tag;
    public Level level;
    public String message;
    public String extra;

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The line after the level, tag and any extra, which subclasses prefix with more fields. */
    protected String body() {
        return level + " " + tag + (extra == null || extra.isEmpty() ? "" : " [" + extra + "]") + " " + message;
    }

    @Override
    public byte[] toBytes() {
        return (body() + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
