/*
 * Receives either a result through onSuccess or a Failure that exposes a readable reason.
 */
package t0;

public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(Failure failure);

    interface Failure {

        CharSequence getReason();
    }
}
