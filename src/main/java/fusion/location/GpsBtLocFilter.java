/*
 * Decides whether to drop an incoming GPS fix because a recent Bluetooth-sourced fix disagrees
 * with it. shouldFilter runs a chain of gates: the Bluetooth fix must be fresh, the filter budget
 * must remain, and the recent history must form a straight, time-continuous line. Then each
 * enabled check on angle, speed and hdop must also pass. Only when every gate passes is the point
 * filtered, an analytics event recorded and filterIndex incremented. Thresholds are static fields
 * loaded once by the constructor, and reset() restarts the budget.
 */
package fusion.location;

import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.utils.LogUtils;
import com.didichuxing.omega.sdk.Omega;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import fusion.filter.GeoUtils;

//使用蓝牙定位点过滤gps点
public class GpsBtLocFilter {

    /**
     * Holds the shared instance, built eagerly when Holder is first touched, so the constructor
     * reads the parameters at that moment.
     */
    public static class Holder {
        public static GpsBtLocFilter instance = new GpsBtLocFilter();
        public static GpsBtLocFilter get(){
            return instance;
        }
    }

    public static GpsBtLocFilter getInstance() {
        return GpsBtLocFilter.Holder.get();
    }

    /**
     * Defaults stay in effect when the parameter array is null, but filterCountMax is then 0,
     * which disables filtering entirely.
     */
    public static double locLineCount = 3.0;
    public static double filterHdopMax;
    public static double locLineAngleChangedMax = 9.0;
    /**
     * Largest allowed gap in milliseconds between consecutive history points; unlike the other
     * thresholds it is never loaded from the parameters.
     */
    public static long maxHistoryTimeGap = 2000L;
    public static int filterCountMax;
    public static double filterAngleMax;
    public static double filterSpeedMax;

    /**
     * Number of points filtered since the last reset(), compared against filterCountMax as a total
     * budget.
     */
    public int  filterIndex =0;

    public GpsBtLocFilter(){

        // The array must hold at least six entries in the order count, speed, hdop, line angle
        // change, line count, angle, and being int they give whole-number thresholds.
        int [] params = ApolloProxy.getInstance().getBtLocFilterParams();
        if(params == null){
            filterCountMax = 0;
        }else{
            filterCountMax = params[0];
            filterSpeedMax = params[1];
            filterHdopMax = params[2];
            locLineAngleChangedMax = params[3];
            locLineCount = params[4];
            filterAngleMax = params[5];
        }

        LogUtils.log("flpsdk_filter_gps_using_bt_loc:FILTER_COUNT_MAX = "+ filterCountMax
                + " FILTER_SPEED_MAX = " + filterSpeedMax
                + " FILTER_HDOP_MAX = " + filterHdopMax
                + " LOC_LINE_ANGLE_CHANGED_MAX = " + locLineAngleChangedMax
                + " LOC_LINE_COUNT = " + locLineCount
                + " FILTER_ANGLE_MAX = " + filterAngleMax
                + " " );
    }

    /**
     * 过滤埋点
     */
    public final void trackFilterEvent(double speed, int filterIndex, long timeGap, double angleDiff, double hdop) {

        // All values are stringified before being sent with the event.
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("angle_diff", String.valueOf(angleDiff));
        logMap.put("filter_index", String.valueOf(filterIndex));
        logMap.put("hdop", String.valueOf(hdop));
        logMap.put("speed", String.valueOf(speed));
        logMap.put("time_gap", String.valueOf(timeGap));
        Omega.trackEvent("tech_locsdk_filter_gps_using_bt_loc", logMap);
    }

    /**
     * 是否过滤当前gps点
     * @param history   历史定位点
     * @param lastBtLoc 有蓝牙的点
     * @param gps_loc   当前接收到的gps点
     * @param hdop      当前gps点的hdop
     * @return 是否过滤
     */
    public boolean shouldFilter(ArrayList<FLPLocation> history, FLPLocation lastBtLoc, Location gps_loc, double hdop)
    {
        if(lastBtLoc == null)
        {
            return false;
        }
        //该点不是蓝牙点
        if(!lastBtLoc.getProvider().equals("bluetooth-gps") && !lastBtLoc.getProvider().equals("bluetooth-flp"))
        {
            return false;
        }

        double line_distance, speed, curBearing,angleDiff = -1;

        // Age of the Bluetooth fix on the monotonic clock; for example a fix taken 800 ms ago
        // passes, while one taken 1500 ms ago stops filtering.
        long timeGap = SystemClock.elapsedRealtime() - lastBtLoc.getElapsedRealtime();
        if (timeGap > 1300)//蓝牙点距今超过1300毫秒
        {
            LogUtils.log("[FilterGpsInUsingBtLocEstimator] : not filter timegap = " + timeGap);
            return false;
        }

        //过滤次数达到上限则不过滤
        if (filterCountMax == 0 || filterIndex >= filterCountMax)
        {
            LogUtils.log("[FilterGpsInUsingBtLocEstimator] : not filter mFilterGpsIndex = " + filterIndex);
            return false;
        }

        // With every check disabled nothing would reject the point, so each GPS fix would be
        // filtered; returning false avoids that.
        if (locLineCount <= 0 && filterAngleMax <= 0 && filterSpeedMax <= 0 && filterHdopMax <= 0)
        {
            return false;
        }

        // Guarantees the loop below can read locLineCount points without going below index 0.
        if (locLineCount > 0 && history.size()  < locLineCount)
        {
            LogUtils.log("[FilterGpsInUsingBtLocEstimator] :not filter  history location count  = " + history.size());
            return false;
        }

        //判断是否直线
        double lineDirection1,lineDirection2;
        // Walks back from the newest point over locLineCount-1 adjacent pairs; with size 10 and
        // locLineCount 3, i takes 9 and 8, comparing (9,8) and (8,7). When locLineCount is 0 or
        // less, the loop body never runs.
        for (int i = history.size()-1; i > history.size() - locLineCount; i--)
        {
            //判断车是否转弯，转弯则不过滤
            lineDirection1 = ((FLPLocation) history.get(i)).getLineDirection();
            lineDirection2 = ((FLPLocation) history.get(i - 1)).getLineDirection();
            // A negative line direction is treated as not known to be straight.
            if (lineDirection1 < 0 || lineDirection2 < 0)
            {
                LogUtils.log("[FilterGpsInUsingBtLocEstimator] : not filter history location not sure line");
                return false;
            }

            if (locLineAngleChangedMax > 0)
            {
                double line_angleChanged = GeoUtils.angleBetween(lineDirection1, lineDirection2);
                if (line_angleChanged > locLineAngleChangedMax)
                {
                    LogUtils.log("[FilterGpsInUsingBtLocEstimator] : not filter history location not line");
                    return false;
                }
            }

            //判断时间差，相邻点时间相差超过maxHistoryTimeGap 则不过滤
            if (((FLPLocation) history.get(i)).getElapsedRealtime() - ((FLPLocation) history.get(i - 1)).getElapsedRealtime() > maxHistoryTimeGap)
            {
                //后一个点的时间戳-前一个点的时间戳
                LogUtils.log("[FilterGpsInUsingBtLocEstimator] : not filter history location time not continues");
                return false;
            }
        }

        double bt_loc_lon = lastBtLoc.getLongitude();
        double btl_loc_lat = lastBtLoc.getLatitude();

        //蓝牙点到gps点的方向与蓝牙点航向的夹角小于filterAngleMax，则不过滤
        if (filterAngleMax > 0)
        {
            // Bearing from the Bluetooth fix to the GPS fix, compared with the Bluetooth fix's
            // heading; a GPS point lying roughly ahead (difference below filterAngleMax) is kept.
            curBearing = GeoUtils.bearing(bt_loc_lon, btl_loc_lat, gps_loc.getLongitude(), gps_loc.getLatitude());
            if(lastBtLoc.getLineDirection() < 0)
            {
                LogUtils.log("[FilterGpsInUsingBtLocEstimator] : not filter last location line direction <0");
                return false;
            }
            // Stays -1 when the angle check is disabled, and that -1 is what gets logged and
            // tracked.
            angleDiff = GeoUtils.angleBetween(curBearing, lastBtLoc.getLineDirection());
            if (angleDiff < filterAngleMax)
            {
                LogUtils.log("[FilterGpsInUsingBtLocEstimator] : not filter angleDiff = " + angleDiff);
                return false;
            }
        }

        //速度小于filterSpeedMax 则不过滤
        line_distance = GeoUtils.distance(bt_loc_lon, btl_loc_lat, gps_loc.getLongitude(), gps_loc.getLatitude());

        // Apparent speed in distance units per second; for example 30 over a 600 ms gap gives 50.
        // A zero gap yields Infinity (or NaN for zero distance), neither of which is below
        // filterSpeedMax.
        speed = line_distance / (timeGap / 1000.0);

        if (filterSpeedMax > 0 && speed < filterSpeedMax)
        {
            LogUtils.log("[FilterGpsInUsingBtLocEstimator] : not filter speed = " + speed);
            return false;
        }

        //hdop 小于filterHdopMax 则不过滤
        if (filterHdopMax > 0 && hdop > 0)
        {
            if (hdop < filterHdopMax){
                LogUtils.log("[FilterGpsInUsingBtLocEstimator] : not filter hdop = " + hdop);
                return false;
            }
        }

        LogUtils.log("filter gps:gps_lon =" + gps_loc.getLongitude() + " gps_lat =" + gps_loc.getLatitude() + " speed = " + speed
                + " index = " + filterIndex + " timeGap = " + timeGap + " angleDiff = " + angleDiff + " hdop = " + hdop + " ");

        //埋点记录
        trackFilterEvent(speed,  filterIndex, timeGap, angleDiff, hdop);

        // Counted only for filtered points, so once filterCountMax points are dropped no more are
        // until reset().
        filterIndex++;
        return true;
    }

    /**
     * Restores the full filtering budget.
     */
    public void reset(){
        if(filterIndex != 0){
            filterIndex = 0;
        }

    }

}
