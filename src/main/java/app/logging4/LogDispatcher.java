/*
 * Passes tag and message parts to LogManager's sink; dropped while none is set.
 */
package app.logging4;

public class LogDispatcher {
    public static void log(String tag, String ... args){
        LogSink sink = LogManager.getInstance().getSink();
        if(sink != null){
            sink.log(tag, args);
        }
    }
}
