/*
 * Builds a protobuf route request from RouteParams, posts it asynchronously to the configured
 * route URL, and turns the protobuf reply into a list holding one NaviRouteInfo. In requestRoute,
 * buildRequestBytes validates and serializes first, then callback.onStart runs, then
 * AsyncNetUtils.doPost reports back through onFailed or onSuccess. Every path reports its outcome
 * through callback.onResult. parseRouteResult copies the geometry and traffic segments into a
 * Route, which NaviRouteInfo wraps.
 */
package camera.overlay;

import android.text.TextUtils;

import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.RouteParams;

import java.util.ArrayList;

import navigation.NaviEvents;
import navigation.RouteInfo2;
import navurl.NavUrlConfig;
import app.navigation.route.Route;
import order_route_api_proto.Basic;
import order_route_api_proto.RouteService;
import x9.TrafficSegment;

public class RouteRequester {

    public static   void requestRoute(RouteParams params, final NaviEvents.RouteCallback callback){
        // When buildRequestBytes returns null, the error is reported synchronously and onStart is
        // never called. onStart therefore runs only once a request body exists.
        byte[] data = buildRequestBytes(params);
        if(data == null){
            callback.onResult(null, "getReqData return null", null);
            return;
        }
        String url = NavUrlConfig.routeUrl;

        callback.onStart();

        AsyncNetUtils.doPost(url, data, new AsyncNetUtils.Callback() {
            @Override
            public void onFailed(int errType, Exception err) {
                if(callback != null){
                    // The numeric error type becomes the message, so errType 3 is reported as "3"
                    // with a null result.
                    callback.onResult(null, "" + errType, null);
                }
            }

            @Override
            public void onSuccess(byte[] data) {
                try {
                    // parseFrom throws on malformed bytes. The catch below then reports
                    // e.toString() as the message with a null result.
                    RouteService.RouteRes res = RouteService.RouteRes.parseFrom(data);
                    if(callback != null){
                        callback.onResult(toRouteInfos(res), "", null);
                    }
                } catch (Exception e) {
                    if(callback != null){
                        callback.onResult(null, e.toString(), null);
                    }
                }
            }
        });
    }

    /**
     * Delegates to parseRouteResult, so this returns null when the response or its geo list is
     * null.
     */
    public static ArrayList toRouteInfos(RouteService.RouteRes response) {
        return parseRouteResult(response);
    }

    public static byte[] buildRequestBytes(RouteParams routeParams){
        // Start and end points, their names, and the token must all be present and non-empty. If
        // any one is missing, this returns null, which requestRoute reports as an error without a
        // network call.
        if(routeParams == null || routeParams.getStartPoint() == null ||
                routeParams.getEndPoint() == null ||
                TextUtils.isEmpty(routeParams.getStartPoint().getName()) ||
                TextUtils.isEmpty(routeParams.getEndPoint().getName()) ||
                TextUtils.isEmpty(routeParams.getToken())){
            return null;
        }
        RouteService.RouteReq.Builder builder = RouteService.RouteReq.newBuilder();
        Basic.DoublePoint.Builder startPoint = Basic.DoublePoint.newBuilder();
        startPoint.setLat(routeParams.getStartPoint().getLat());
        startPoint.setLng(routeParams.getStartPoint().getLng());
        startPoint.setName(routeParams.getStartPoint().getName());

        // Protobuf string setters throw NullPointerException on null. Null or empty optional
        // values are therefore replaced with the empty string before being set.
        if (TextUtils.isEmpty(routeParams.getStartPoint().getUid())) {
            startPoint.setUID("");
        } else {
            startPoint.setUID(routeParams.getStartPoint().getUid());
        }
        if (TextUtils.isEmpty(routeParams.getStartPoint().getChooseFlag())) {
            startPoint.setChooseFlag("");
        } else {
            startPoint.setChooseFlag(routeParams.getStartPoint().getChooseFlag());
        }


        builder.setStartPoint(startPoint.build());
        Basic.DoublePoint.Builder endPoint = Basic.DoublePoint.newBuilder();
        endPoint.setLat(routeParams.getEndPoint().getLat());
        endPoint.setLng(routeParams.getEndPoint().getLng());
        endPoint.setName(routeParams.getEndPoint().getName());
        if (TextUtils.isEmpty(routeParams.getEndPoint().getUid())) {
            endPoint.setUID("");
        } else {
            endPoint.setUID(routeParams.getEndPoint().getUid());
        }
        if (TextUtils.isEmpty(routeParams.getEndPoint().getChooseFlag())) {
            endPoint.setChooseFlag("");
        } else {
            endPoint.setChooseFlag(routeParams.getEndPoint().getChooseFlag());
        }
        builder.setDestPoint(endPoint.build());
        if(TextUtils.isEmpty(routeParams.getOrderId())) {
            builder.setOrderId("");
        } else {
            builder.setOrderId(routeParams.getOrderId());
        }
        builder.setDriverId(routeParams.getDriverId());
        builder.setBizType(routeParams.getBizType());
        builder.setOrderStage(routeParams.getOrderStage());
        if(TextUtils.isEmpty(routeParams.getCallerId())) {
            builder.setCallerId("");
        } else {
            builder.setCallerId(routeParams.getCallerId());
        }

        builder.setToken(routeParams.getToken());
        builder.setTimestamp(HWSystem.currentTime());
        builder.setMapType("didi");
        builder.setPassengerId(routeParams.getPassengerId());
        builder.setNeedTraffic(routeParams.getNeedTraffic());
        builder.setPsgPhone(routeParams.getPsgPhone());
        // A zero id leaves the field unset, so only a nonzero expected route is written into the
        // request.
        if (routeParams.getExpectedRouteId() != 0) {
            builder.setExpectedRouteId(routeParams.getExpectedRouteId());
        }
        return builder.build().toByteArray();
    }

    public static ArrayList<RouteInfo2> parseRouteResult(RouteService.RouteRes response) {
        // A null response or null geo list returns null rather than an empty list. Callers must
        // handle both a null list and a populated one.
        if (null != response && response.getGeoList() != null) {
            Route route = new Route(response.getEta(), response.getDistance());
            String routeID = String.valueOf(response.getRouteId());
            // The numeric route id is stored as a string in the guide text, so routeId 123 becomes
            // "123".
            route.setGuideText(routeID);
            route.ret = response.getRet();

            // Geo points keep their response order in pathPoints. The traffic start and end
            // indices below are stored alongside that list.
            for (int i = 0; i < response.getGeoCount(); ++i) {
                Basic.DoublePoint pbPoint = response.getGeo(i);
                route.pathPoints.add(new LatLng(pbPoint.getLat(), pbPoint.getLng()));
            }

            // When there are no traffic items, routeItems and indices stay empty and the route is
            // still returned.
            if (response.getTrafficList() != null && response.getTrafficCount() > 0) {
                for (int i = 0; i < response.getTrafficCount(); i++) {
                    Basic.TrafficItem item = response.getTraffic(i);
                    // Two segments give an indices list of length 6, with segment k at positions
                    // 3k to 3k+2.
                    TrafficSegment segment = new TrafficSegment();
                    segment.status = item.getStatus();
                    segment.startPos = new LatLng(item.getStartPoint().getLat(), item.getStartPoint().getLng());
                    segment.endPos = new LatLng(item.getEndPoint().getLat(), item.getEndPoint().getLng());
                    segment.startIndex = item.getStartIndex();
                    segment.endIndex = item.getEndIndex();
                    route.routeItems.add(segment);
                    // each segment is stored flat as status, start index, end index
                    route.indices.add(segment.status);
                    route.indices.add(segment.startIndex);
                    route.indices.add(segment.endIndex);
                }
            }

            // A non-null result always holds exactly one element, the NaviRouteInfo wrapping the
            // single parsed Route.
            ArrayList<RouteInfo2> routes = new ArrayList<RouteInfo2>();
            NaviRouteInfo info = new NaviRouteInfo(route);
            routes.add(info);

            return routes;
        } else {
            return null;
        }
    }

}
