/*
 * Implements the route searcher by passing the start, end and pass points to a NavigationAdapter
 * in the draw-line scene, then turning its single result event into either a route or an error
 * call on the caller's callback.
 */
package a9;

import navigation.RouteInfo2;
import navigation.RouteSearchCallbacks;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.NavigationRouteSearch;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

// 通过NavigationAdapter规划路线，把第一条路线回调出去
public class RouteSearchAdapter implements MapContract.RouteSearcher {

    public NavigationAdapter adapter;

    public RouteSearchAdapter(NavigationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void search(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.PassPoint> passList,  final NavigationRouteSearch.RouteResultCallback callback) {
        adapter.searchNavigationRoute(
                startPoi,
                endPoi,
                passList,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_LINE,
                new RouteSearchCallbacks.SearchRouteCallback() {
                    // Start and cancel events are dropped, so a cancelled search never reaches the
                    // caller's callback.
                    @Override
                    public void onSearchStart() {}
                    @Override
                    public void onSearchCancel() {}

                    @Override
                    public void onSearchResult(SearchRouteResultWrapper wrapper) {
                        // When the wrapper is null, list stays null and errorMsg stays empty,
                        // which leads to onRouteError with an empty message.
                        ArrayList<RouteInfo2> list = null;
                        String errorMsg = "";
                        if (wrapper != null) {
                            list = wrapper.getRoutes();
                            errorMsg = wrapper.getErrMessage();
                        }

                        // A null list, an empty list or a null first entry all go to the error
                        // branch. Example: routes [null, r2] report an error even though r2
                        // exists.
                        if (list != null && list.size() > 0 && list.get(0) != null) {

                            RouteInfo2 route = list.get(0);
                            // wrapper cannot be null here, because a non-null list is only ever
                            // taken from it.
                            callback.onRouteResult(route, wrapper.getRecommendInfo());
                        } else {
                            callback.onRouteError(errorMsg);
                        }
                    }
                }
        );
    }
}
