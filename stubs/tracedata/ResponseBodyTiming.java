// Stand-in for the call-trace data of the Rabbit network SDK (not served): when the response body started, -1 when unknown.
package tracedata;

public class ResponseBodyTiming {
    public final long startedAtMillis;

    public ResponseBodyTiming() {
        this(-1L);
    }

    public ResponseBodyTiming(long startedAtMillis) {
        this.startedAtMillis = startedAtMillis;
    }
}
