/*
 * Only a container for SearchRouteCallback, whose three calls mark the start, the cancellation, or
 * the result delivered as a SearchRouteResultWrapper.
 */
package navigation;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

/**
 * Callbacks of a route search.
 */
public interface RouteSearchCallbacks {

    /** A search starts, is cancelled, or ends with its result. */
    interface SearchRouteCallback {
        void onSearchStart();

        void onSearchCancel();

        void onSearchResult(SearchRouteResultWrapper wrapper);
    }
}
