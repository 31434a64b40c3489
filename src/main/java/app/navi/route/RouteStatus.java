/*
 * Contract for a status that exposes a code, a state, a count and a validity flag.
 */
package app.navi.route;

public interface RouteStatus {
    int getCode();
    int getState();
    boolean isValid();
    int getCount();
}
