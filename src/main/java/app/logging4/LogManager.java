/*
 * Process-wide holder of the LogSink used by LogDispatcher; the nested Holder class creates the
 * instance only when getInstance first touches it.
 */
package app.logging4;

public class LogManager {

    public LogManager() { }

    public static class Holder{
        public static final LogManager INSTANCE = new LogManager();

        public static LogManager getInstance() {
            return INSTANCE;
        }
    }

    public static final LogManager getInstance() {
        return Holder.getInstance();
    }

    public LogSink sink;

    public LogSink getSink() {
        return sink;
    }

    public void setSink(LogSink sink) {
        this.sink = sink;
    }
}
