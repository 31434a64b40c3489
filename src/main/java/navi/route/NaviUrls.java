/*
 * Holds the service URL constants and builds request URLs that switch to the test host while the
 * debug URL toggle is on.
 */
package navi.route;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.IToggle;

import navigation.NavigationGlobal;

/**
 * navi 包 接口 URL
 */
public class NaviUrls {

    public static String BASE_URL = "https://api.navmap.example";
    public static final String TEST_BASE_URL = "https://testapi.navmap.example";
    /**
     * These constants are joined to BASE_URL once, when the class initializes; buildUrl reads
     * BASE_URL again on each call.
     */
    public static final String DRIVER_ROUTE_URL = BASE_URL + "/navi/v1/driver/orderroute/";//司机端
    public static final String PASSENGER_ROUTE_URL = BASE_URL + "/navi/v1/passenger/orderroute/";
    public static final String ORDER_ROUTE_CONSISTENCY_URL = BASE_URL + "/navi/v1/driver/orderroute/consistency/";// 司机，订单路径一致性验证接口

    public final static String SYNC_ROUTE_URL = BASE_URL + "/navi/v1/driver/syncroute/";//同步

    public static final String TRAFFIC_URL = BASE_URL + "/navi/v1/traffic/";

    public static final String CLIENT_NAME = "Android_SctxSDK";
    /**
     * Read from NavigationGlobal once, at class initialization.
     */
    public static final String ROUTE_SERVICE_TAG = NavigationGlobal.getSdkVersion();



    public static String getTrafficUrl() {
        return buildUrl("/navi/v1/traffic/");
    }


    /**
     * With the toggle absent or off, the result is BASE_URL plus the path. With it on, the result
     * is TEST_BASE_URL plus the path, with "/" and the toggle's test IP inserted between them when
     * that value is non-empty.
     */
    public static String buildUrl(String urlPath) {
        IToggle debugUrlToggle = SctxToggle.getDebugUrlToggle();
        boolean result = debugUrlToggle != null && debugUrlToggle.sevengrvhr();
        if (!result) {
            return BASE_URL + urlPath;
        }
        String testUrlIp = SctxToggle.getTestUrlIp(debugUrlToggle);
        if (TextUtils.isEmpty(testUrlIp)) {
            return TEST_BASE_URL + urlPath;
        }
        return TEST_BASE_URL + "/" + testUrlIp + urlPath;
    }
}
