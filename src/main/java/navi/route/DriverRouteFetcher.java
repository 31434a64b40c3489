/*
 * Plans a driver order route through the RouteEngine contract. planRoute stores the start point,
 * origin, waypoints and config, and returns one request provider that it builds lazily. That
 * provider's doParamGet builds the request from the fields as they stand at that moment. Its
 * sevengrvhr callback parses the response bytes with Wire and passes the result to parseRoute,
 * which decodes the delta-encoded polyline into routeResult. getRoutePointsSource returns the
 * latest decoded route, release clears it, and stop clears the config and the provider; the
 * Context constructor also initializes the shared HttpTransport.
 */
package navi.route;

import app.navi.RouteEngine;
import app.navi.RouteParams;

import navigation.LocationInfo2;
import navigation.NavigationGlobal;
import navigation.RoutePointsSource;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.proto.driver.DiffGeoPoints;
import com.didi.map.sdk.proto.driver.DriverOrderRouteRes;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.sevenzuthmfa_2;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

public class DriverRouteFetcher implements RouteEngine {
    /**
     * Built by planRoute and reused until stop clears it; its callbacks read the outer fields each
     * time they run.
     */
    public sevenzuthmfa_2 paramProvider = null;
    /**
     * Set only by a parseRoute call that succeeds and replaced by each later success; a response
     * that fails to parse or decode leaves the previous route in place.
     */
    public RoutePointsSource routeResult = null;
    /**
     * These hold the planRoute inputs; doParamGet reads them when a request is built, not when
     * planRoute runs.
     */
    public LocationInfo2 startPoint;
    public LatLng origin;
    public List<LatLng> waypoints;
    public RouteParams routeConfig;
    public Context context;


    /**
     * This constant is sent as the request's route type through sevenoalsqdix in doParamGet.
     */
    public int getRouteType() {
        return 2;
    }

    @Override
    public void stop() {
        // Dropping the provider makes the next planRoute build a new one.
        routeConfig = null;
        paramProvider = null;
    }

    @Override
    public RoutePointsSource getRoutePointsSource() {
        return routeResult;
    }

    @Override
    public void release() {
        routeResult = null;
    }


    /**
     * Every call overwrites the stored inputs, so a reused provider builds its next request from
     * the newest point, origin and config.
     */
    @Override
    public sevenzuthmfa_2 planRoute(final LocationInfo2 point, final LatLng origin,
                                             final List<LatLng> waypoints, RouteParams routeConfig) {
        this.startPoint = point;
        this.origin = origin;
        this.waypoints = waypoints;
        this.routeConfig = routeConfig;
        // Only the first call after construction or after stop creates the provider; every later
        // call returns that same instance.
        if (paramProvider == null) {
            paramProvider = new sevenzuthmfa_2() {
                @Override
                public DriverRouteParamReq doParamGet() {
                    // Each copy carries only latitude and longitude; when its source field is null
                    // the copy stays null and the builder receives null.
                    LocationInfo2 fromWgs84 = null;
                    LocationInfo2 fromGaode = null;
                    DriverRouteParamReq.sevenvcclib_2 reqBulder = new DriverRouteParamReq.sevenvcclib_2();

                    if (startPoint != null) {
                        fromWgs84 = new LocationInfo2();
                        fromWgs84.latitude = startPoint.latitude;
                        fromWgs84.longitude = startPoint.longitude;
                    }

                    if (DriverRouteFetcher.this.origin != null) {
                        fromGaode = new LocationInfo2();
                        fromGaode.latitude = DriverRouteFetcher.this.origin.latitude;
                        fromGaode.longitude = DriverRouteFetcher.this.origin.longitude;
                    }

                    // The orderId, versionName, appKey and routeType fields fall back to an empty
                    // string when config is null.
                    RouteParams config = DriverRouteFetcher.this.routeConfig;
                    // Besides the config fields, the request carries the order id from
                    // NavigationGlobal, which becomes an empty string when that call returns null,
                    // and the constant from getRouteType.
                    return reqBulder
                            .sevenmgzea(config != null ? config.orderId : "")
                            .sevenmihyhp(config != null ? config.versionName : "")
                            .sevenjjlrls(config != null ? config.appKey : "")
                            .sevenvjwycqvp(config != null ? String.valueOf(config.routeType) : "")
                            .sevenrbfxobrui(fromWgs84)
                            .sevenujlxrkf(fromGaode)
                            .sevenftmxepisp(NavigationGlobal.getOrderId() != null ? NavigationGlobal.getOrderId() : "")
                            .sevenoalsqdix(DriverRouteFetcher.this.getRouteType())
                            .sevenzuthmfa();
                }


                @Override
                public void sevengrvhr(final byte[] buffer) throws Exception {
                    DriverOrderRouteRes driverRouteRes = null;
                    // Parse errors are caught here, so a malformed buffer leaves driverRouteRes
                    // null rather than throwing out of this callback.
                    try {
                        Wire wire = new Wire();
                        driverRouteRes = wire.parseFrom(buffer, DriverOrderRouteRes.class);
                    } catch (Exception e) {
                        new StringBuilder().append("driver-mDownloader-doRouteGet-Exception2, ").append(e.toString());
                    }

                    // A failed parse returns before parseRoute, so routeResult keeps its previous
                    // value.
                    if (driverRouteRes == null) {
                        return;
                    }

                    parseRoute(driverRouteRes);
                }
            };
        }
        return paramProvider;
    }

    public DriverRouteFetcher() {
    }

    /**
     * Initializes the static HttpTransport with the application context; a null context, like the
     * no-argument constructor, leaves HttpTransport as it was.
     */
    public DriverRouteFetcher(Context context) {
        this.context = context;
        if (context != null) {
            HttpTransport.init(context.getApplicationContext());
        }
    }

    /**
     * Requires exactly one geometry in routeGeos; zero or several geometries, or a null entry,
     * return without touching routeResult.
     */
    public final void parseRoute(DriverOrderRouteRes driverRouteRes) {
        if (driverRouteRes.routeGeos.size() != 1) {
            return;
        }
        final DiffGeoPoints curLine = driverRouteRes.routeGeos.get(0);
        if (curLine == null) {
            return;
        }
        final List<LatLng> routePoints = new ArrayList<>();
        // 坐标按 1e5 倍编码，增量再按 100 倍编码
        double lat = 0.0;
        double lng = 0.0;
        // Worked example: a base lat of 3990000 decodes to 39.9, and a delta of 500 adds 5 raw
        // units, giving 3990005, which decodes to 39.90005. Deltas accumulate on the raw values
        // and each point is divided by 100000 separately. The base passes through floatValue, so
        // it has float precision. Without a base, the raw values start at 0 and no base point is
        // added.
        if (curLine.base != null) {
            lat = (double) curLine.base.lat.floatValue();
            lng = (double) curLine.base.lng.floatValue();
            routePoints.add(new LatLng(lat / 100000.0, lng / 100000.0));
        }

        // Deltas are applied only when both lists exist and have equal length; otherwise the route
        // holds just the base point, or no points.
        if (curLine.dlats != null && curLine.dlngs != null && curLine.dlats.size() == curLine.dlngs.size()) {
            for (int i = 0; i < curLine.dlats.size(); i++) {
                lat += (double) curLine.dlats.get(i).intValue() / 100.0;
                lng += (double) curLine.dlngs.get(i).intValue() / 100.0;
                routePoints.add(new LatLng(lat / 100000.0, lng / 100000.0));
            }
        }

        final List<NavigationNodeDescriptor> descriptors = new ArrayList<>();

        //途经点
        NavigationNodeDescriptor geo = new NavigationNodeDescriptor();
        // Exactly one descriptor is always added. Its point is filled only when the index lies
        // inside the decoded points; for example, index 3 with 3 points leaves point unset.
        geo.coordIndex = driverRouteRes.curDstRouteGeoIndex.intValue();
        if (geo.coordIndex >= 0 && geo.coordIndex < routePoints.size()) {
            geo.point = routePoints.get(geo.coordIndex);
        }
        descriptors.add(geo);

        // The anonymous source returns these same list instances on every call.
        routeResult = new RoutePointsSource() {
            @Override
            public List<NavigationNodeDescriptor> getWayPoints() {
                return descriptors;
            }

            @Override
            public List<LatLng> getRoutePoints() {
                return routePoints;
            }
        };


    }
}
