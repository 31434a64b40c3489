/*
 * Receives either a successful result or the failure Throwable.
 */
package fa;

public interface ResultCallback<T> {
    void onError(Throwable th);

    void onSuccess(T t);
}
