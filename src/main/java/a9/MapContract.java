/*
 * Groups the map layer contracts: a presenter type tied to the shared base presenter, a listener
 * taking int state and progress values, and a route searcher that answers through a route result
 * callback.
 */
package a9;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.navigation.NavigationRouteSearch;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

public interface MapContract {

    interface Presenter<T> extends presenter.BasePresenter<T>{
    }


    interface MapListener{
        void onStateChanged(int state);
        void onProgressChanged(int progress);
    }

    interface RouteSearcher {
        void search(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.PassPoint> passList, NavigationRouteSearch.RouteResultCallback callback);
    }

}
