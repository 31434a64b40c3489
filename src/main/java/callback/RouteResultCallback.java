/*
 * Two-step listener for a route search: onBeginToSearch marks the start, then onFinishToSearch
 * delivers the routes or the error.
 */
package callback;

import java.util.ArrayList;

import app.navi.route.RouteDelegate;
import app.navi.route.RouteSearchError;

/**
 * Answer of a navigation engine's route search (see navi.bridge.NaviWrapper).
 */
public interface RouteResultCallback {
    void onBeginToSearch();

    /** routes is empty and error set when the search failed. */
    void onFinishToSearch(ArrayList<RouteDelegate> routes, RouteSearchError error);
}
