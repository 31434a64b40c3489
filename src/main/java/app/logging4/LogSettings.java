/*
 * Mutable logging settings: level, method count, thread-info flag and stack offset; each setter
 * returns this so calls can be chained.
 */
package app.logging4;

import com.didi.sdk.log.LogLevel;

@SuppressWarnings("WeakerAccess")
public final class LogSettings {
    /**
     * Determines to how logs will printed.
     */
    public LogLevel logLevel = LogLevel.FULL;

    public int methodCount = 2;

    public boolean threadInfo = true;

    public int stackOffset = 0;

    public LogSettings setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogSettings hideThreadInfo() {
        this.threadInfo = false;
        return this;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public boolean isThreadInfo() {
        return threadInfo;
    }

    /**
     * Negative counts are clamped to zero, so setMethodCount(-3) stores 0.
     */
    public LogSettings setMethodCount(int methodCount) {
        if (methodCount < 0) {
            methodCount = 0;
        }
        this.methodCount = methodCount;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    /**
     * Unlike setMethodCount there is no clamping, so a negative offset is stored as given.
     */
    public LogSettings setStackOffset(final int stackOffset){
        this.stackOffset = stackOffset;
        return this;
    }

    public int getStackOffset(){
        return this.stackOffset;
    }
}
