/*
 * Forwards each Logger call to a delegate, a ConsoleLogger at first, while holding this object's
 * monitor, so calls from different threads never interleave and a swap made through setDelegate
 * only takes effect between calls.
 */
package app.log;

/**
 * 同步日志类
 */

public class SyncLogger implements Logger {

    public Logger delegate;

    public SyncLogger() {
        delegate = new ConsoleLogger();
    }

    @Override
    public int getLevel() {
        synchronized (this) {
            return delegate.getLevel();
        }
    }

    @Override
    public void setLevel(int level) {
        synchronized (this) {
            // Changes the delegate's level, not this wrapper's, so after setDelegate the new
            // delegate keeps whatever level it already had.
            delegate.setLevel(level);
        }
    }

    @Override
    public void error(String message) {
        synchronized (this) {
            delegate.error(message);
        }
    }

    @Override
    public void warning(String message) {
        synchronized (this) {
            delegate.warning(message);
        }
    }

    @Override
    public void info(String message) {
        synchronized (this) {
            delegate.info(message);
        }
    }

    @Override
    public void verbose(String message) {
        synchronized (this) {
            delegate.verbose(message);
        }
    }

    @Override
    public void debug(String message) {
        synchronized (this) {
            delegate.debug(message);
        }
    }

    @Override
    public void log(String message, Throwable throwable) {
        synchronized (this) {
            delegate.log(message, throwable);
        }
    }

    public void setDelegate(Logger logger) {
        synchronized (this) {
            // The argument is not checked, so a null delegate makes every later call throw.
            delegate = logger;
        }
    }
}
