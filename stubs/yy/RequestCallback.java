// Stand-in for the face SDK's HTTP callback (not served).
package yy;

public interface RequestCallback<T> {
    void onSuccess(T result);

    /** The server answered with a failure code. */
    void onFail(int code, String error);

    /** The request did not get an answer. */
    void onError(int code, String error);
}
