// Stand-in for the navigation adapter's route search callback (navigation engine, not rebuilt): told when a search begins and handed the routes it found.
package e0;

import java.util.ArrayList;

import app.navi.route.RouteDelegate;
import app.navi.route.RouteSearchError;

public interface RouteResultCallback {
    void onBeginToSearch();

    /** routes is empty and error set when the search failed. */
    void onFinishToSearch(ArrayList<RouteDelegate> routes, RouteSearchError error);
}
