// Stand-in for the finance cashier SDK (billing, not served): answer of a cashier request.
package callbacks;

public interface ResultCallback<T> {
    void onSuccess(T response);

    void onNetError(T response);

    void onError(T response);
}
