// Stand-in for the detection SDK's utilities (not served): told of errors the SDK caught.
package alphautil;

public interface ErrorListener {
    void onError(Throwable e);
}
