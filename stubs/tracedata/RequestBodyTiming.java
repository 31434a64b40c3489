// Stand-in for the call-trace data of the Rabbit network SDK (not served): when the request body started, -1 when unknown.
package tracedata;

public class RequestBodyTiming {
    public final long startedAtMillis;

    public RequestBodyTiming(long startedAtMillis) {
        this.startedAtMillis = startedAtMillis;
    }
}
