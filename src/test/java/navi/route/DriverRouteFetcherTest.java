/*
 * Checks DriverRouteFetcher's round trip. planRoute returns the downloader object. Its doParamGet
 * builds the request from the start fix and the RouteParams, and its sevengrvhr takes the encoded
 * DriverOrderRouteRes answer and fills the fetcher's route points source. An answer with more than
 * one line leaves the source null.
 */
package navi.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.navi.RouteParams;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.proto.driver.DiffGeoPoints;
import com.didi.map.sdk.proto.driver.DriverOrderRouteRes;
import com.didi.map.sdk.proto.driver.GeoPoint;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.sevenzuthmfa_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import navigation.LocationInfo2;

@RunWith(RobolectricTestRunner.class)
public class DriverRouteFetcherTest {

    @Test
    public void routeAnswerBecomesPointsAndDestination() throws Exception {
        DriverRouteFetcher fetcher = new DriverRouteFetcher();
        RouteParams params = new RouteParams();
        params.orderId = "o1";
        params.routeType = 1;
        LocationInfo2 start = new LocationInfo2();
        start.latitude = 39.9;
        start.longitude = 116.4;
        // Only the start fix and the params are given; the other two arguments are null.
        sevenzuthmfa_2 downloader = fetcher.planRoute(start, null, null, params);

        DriverRouteParamReq req = downloader.doParamGet();
        assertEquals("o1", req.orderId);
        // routeType is carried as a string. The start goes into fromWgs84, and fromGaode stays
        // null.
        assertEquals("1", req.routeType);
        assertEquals(39.9, req.fromWgs84.latitude, 0);
        assertNull(req.fromGaode);

        // The expected points fit a base in units of 1e-5 degree and deltas in units of 1e-7
        // degree, each delta added to the point before it. Latitude runs 39.9, 39.91, 39.92 and
        // longitude 116.4, 116.4, 116.405, which gives three points in all.
        DiffGeoPoints line = new DiffGeoPoints.Builder()
                .base(new GeoPoint.Builder().lat(3990000).lng(11640000).build())
                .dlats(Arrays.asList(100000, 100000)).dlngs(Arrays.asList(0, 50000)).build();
        // curDstRouteGeoIndex 2 is expected to make the third point, at index 2, the first way
        // point.
        downloader.sevengrvhr(new DriverOrderRouteRes.Builder()
                .routeGeos(Collections.singletonList(line)).curDstRouteGeoIndex(2).build().toByteArray());

        List<LatLng> points = fetcher.getRoutePointsSource().getRoutePoints();
        assertEquals(3, points.size());
        assertEquals(39.91, points.get(1).latitude, 1e-9);
        assertEquals(116.405, points.get(2).longitude, 1e-9);
        assertEquals(points.get(2), fetcher.getRoutePointsSource().getWayPoints().get(0).point);
    }

    @Test
    public void answerWithTwoLinesIsIgnored() throws Exception {
        DriverRouteFetcher fetcher = new DriverRouteFetcher();
        sevenzuthmfa_2 downloader = fetcher.planRoute(null, null, null, new RouteParams());
        // The same empty line is used twice, because an answer with two lines must not produce a
        // points source.
        DiffGeoPoints line = new DiffGeoPoints.Builder().build();
        downloader.sevengrvhr(new DriverOrderRouteRes.Builder()
                .routeGeos(Arrays.asList(line, line)).curDstRouteGeoIndex(0).build().toByteArray());

        assertNull(fetcher.getRoutePointsSource());
    }
}
