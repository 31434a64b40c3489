/*
 * Routes SDK error and log messages to one replaceable LogSink held by a shared instance; until
 * setSink is given a non-null sink, every message is dropped.
 */
package app.positioning;

/** SDK logging funnel; does nothing until a sink is set. */
public class SdkLogger {

    public LogSink sink;

    public static class Holder {
        public static SdkLogger INSTANCE = new SdkLogger();

        public static SdkLogger getInstance() {
            return INSTANCE;
        }
    }

    public static SdkLogger getInstance() {
        return Holder.getInstance();
    }

    public void setSink(LogSink sink) {
        this.sink = sink;
    }

    public void error(String info) {
        // The field is read once into a local so the null check and the call use the same sink
        // even if setSink runs in between.
        LogSink s = sink;
        if (s != null) {
            s.error(info);
        }
    }

    public void log(String msg) {
        LogSink s = sink;
        if (s != null) {
            s.log(msg);
        }
    }

}
