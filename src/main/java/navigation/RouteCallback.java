/*
 * Callback for a route request: success with a route, error text, and completion.
 */
package navigation;

public interface RouteCallback {
    void onSuccess(RouteInfo route);
    void onError(String error);
    void onComplete();
}
