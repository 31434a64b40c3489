/*
 * Holds the navigation service endpoints as static strings, each built by appending a path to a
 * base URL. The static initializer chooses baseUrl, and in test mode also dolphinBaseUrl, from the
 * ApolloHawaii test settings, then derives every endpoint. switchNavUrl later changes baseUrl per
 * UrlEnv and rebuilds a subset through selectBaseUrl or refreshDerivedUrls. routeUrl,
 * orderPlatformRouteUrl, crossMapUrl, enlargePicMixUrl and the dolphinBaseUrl endpoints keep their
 * load-time values.
 */
package navurl;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.constant.UrlEnv;

public class NavUrlConfig {

    /**
     * Changed only by selectBaseUrl's production branches and the KE_QI branch of switchNavUrl;
     * test mode leaves it untouched.
     */
    public static boolean useHuaXiaoZhuUrl = true;

    public static String driverOrderRouteUrl;
    public static String driverOrderRouteConsistencyUrl;
    public static String passengerOrderRouteUrl;
    public static String drawLineUrl;
    public static String driverPlatformRouteUrl;
    public static String orderRoutePath = "/navi/v1/driver/orderroute/";
    public static String orderPlatformRouteUrl;

    public static String routeUrl;

    //用于交通信息的获取
    public static String trafficUrl;

    //用于交通信息的获取(v2版本接口)，基于dolphinBaseUrl
    public static String trafficV2Url;

    public static String mapNaviUrl;
    public static String dynamicEnLargePicUrl;

    public static String selfDrivingUrl;
    public static String enlargePicUrl;
    public static String crossMapUrl;
    /**
     * Final, so it is assigned once in the static block and reflects the baseUrl chosen at load.
     */
    public static final String enlargePicMixUrl;
    public static String dynamicTileUrl;

    //自驾路线显示的url
    public static String selfDrivingRouteViewUrl;

    // 司机自驾相关URL
    public static String driverSelfDrivingUrl;
    public static String driverSelfDrivingRouteViewUrl;
    public static String driverTrafficUrl;

    public static String baseUrl;
    /**
     * Replaced only by the test-mode branches; production and KE_QI selection leave it at this
     * value.
     */
    public static String dolphinBaseUrl = "https://aux-map.service.example";

    public static final String PROD_BASE_URL = "https://map-api.provider.example";
    public static final String KE_QI_BASE_URL = "https://api.map.ride.example";

    public static String trafficRenderBaseUrl = "https://traffic-tiles.provider.example";

    static {
        // 初始化baseurl正式或测试
        if (ApolloHawaii.isUseTestUrl()) {
            String testUrlIP = ApolloHawaii.getTestUrlIP();
            if (testUrlIP.equals("")) {
                baseUrl = "https://staging.map.service.example";
                dolphinBaseUrl = "https://staging.map.service.example";
            } else if (testUrlIP.startsWith("https")) {
                baseUrl = ApolloHawaii.getTestUrlIP();
                dolphinBaseUrl = ApolloHawaii.getTestUrlIP();
            } else {
                baseUrl = ApolloHawaii.getTestUrlIP();
                dolphinBaseUrl = ApolloHawaii.getTestUrlIP();
            }
        } else {
            // Outside test mode dolphinBaseUrl keeps its field default.
            baseUrl = PROD_BASE_URL;
        }

        drawLineUrl = baseUrl + "/navi/drawline/";
        // Built from orderRoutePath here, while the rebuild methods use the literal path, so a
        // reassigned orderRoutePath only affects this load-time value.
        driverOrderRouteUrl = baseUrl + orderRoutePath;
        driverOrderRouteConsistencyUrl = baseUrl + "/navi/v1/driver/orderroute/consistency/";
        passengerOrderRouteUrl = baseUrl + "/navi/v1/passenger/orderroute/";

        routeUrl = baseUrl + "/navi/v1/route/";
        trafficUrl = baseUrl + "/navi/v1/traffic/";
        trafficV2Url = dolphinBaseUrl + "/navi/v2/traffic";//使用dolphinBaseUrl作为基础路径
        driverPlatformRouteUrl = baseUrl + "/navi/v1/driver/didiroute/";

        mapNaviUrl = baseUrl + "/map/navi/";
        orderPlatformRouteUrl = baseUrl + "/navi/v1/driver/order/didiroute/";
        dynamicEnLargePicUrl = baseUrl + "/v1/DynamicEnLargePic";
        selfDrivingUrl = dolphinBaseUrl + "/navi/v2/selfdriving";
        enlargePicUrl = buildEnlargePicUrl();
        // Uses PROD_BASE_URL even in test mode.
        crossMapUrl = PROD_BASE_URL + "/map/crossmap";
        // Must run after baseUrl is set above, because buildEnlargePicMixUrl reads it; with a null
        // baseUrl, concatenation would yield "null/navi/...".
        enlargePicMixUrl = buildEnlargePicMixUrl();

        dynamicTileUrl = buildDynamicTileUrl();


        selfDrivingRouteViewUrl = dolphinBaseUrl + "/navi/v2/selfdriving/routeview";
        driverSelfDrivingUrl = dolphinBaseUrl + "/navi/v2/driver/selfdriving";
        driverSelfDrivingRouteViewUrl = dolphinBaseUrl + "/navi/v2/driver/selfdriving/routeview";
        driverTrafficUrl = dolphinBaseUrl + "/navi/v2/driver/traffic";
    }

    /**
     * HUA_XIAO_ZHU and HONG_HU both go through selectBaseUrl, which in test mode ignores its
     * argument. KE_QI sets baseUrl directly even in test mode and leaves dolphinBaseUrl as it is.
     * Any other env is only logged.
     */
    public static void switchNavUrl(UrlEnv env) {
        logNavEvent("switchNavUrl:" + env);
        if (UrlEnv.HUA_XIAO_ZHU == env) {
            selectBaseUrl(true);
        } else if (UrlEnv.HONG_HU == env) {
            selectBaseUrl(false);
        } else if (UrlEnv.KE_QI == env) {
            baseUrl = KE_QI_BASE_URL;
            useHuaXiaoZhuUrl = false;
            refreshDerivedUrls();
        }
    }

    public static void logNavEvent(String message) {
        HWLog.log("NavUrls", message);
    }

    public static String buildEnlargePicMixUrl() {
        // This test flag is separate from isUseTestUrl, so this endpoint can point at staging
        // while baseUrl is production.
        if (ApolloHawaii.isUseTestUrlEnlargeV4()) {
            return "https://staging.map.service.example/navi/v1/driver/enlargepicmix";
        }
        return baseUrl + "/navi/v1/driver/enlargepicmix";
    }

    public static void refreshDerivedUrls() {
        drawLineUrl = baseUrl + "/navi/drawline/";
        driverOrderRouteUrl = baseUrl + "/navi/v1/driver/orderroute/";
        driverOrderRouteConsistencyUrl = baseUrl + "/navi/v1/driver/orderroute/consistency/";
        driverOrderRouteConsistencyUrl = baseUrl + "/navi/v1/driver/orderroute/consistency/";
        passengerOrderRouteUrl = baseUrl + "/navi/v1/passenger/orderroute/";
        trafficUrl = baseUrl + "/navi/v1/traffic/";
        driverPlatformRouteUrl = baseUrl + "/navi/v1/driver/didiroute/";
        driverPlatformRouteUrl = baseUrl + "/navi/v1/driver/didiroute/";
        mapNaviUrl = baseUrl + "/map/navi/";
        dynamicEnLargePicUrl = baseUrl + "/v1/DynamicEnLargePic";
        enlargePicUrl = buildEnlargePicUrl();
        dynamicTileUrl = buildDynamicTileUrl();
    }

    /**
     * Both production branches pick PROD_BASE_URL, so the argument only sets useHuaXiaoZhuUrl. The
     * rebuild below assigns the same endpoints as refreshDerivedUrls.
     */
    public static void selectBaseUrl(boolean useHuaXiaoZhu) {
        if (ApolloHawaii.isUseTestUrl()) {
            String testUrlIP = ApolloHawaii.getTestUrlIP();
            if (testUrlIP.equals("")) {
                baseUrl = "https://staging.map.service.example";
                dolphinBaseUrl = "https://staging.map.service.example";
            } else if (testUrlIP.startsWith("https")) {
                baseUrl = ApolloHawaii.getTestUrlIP();
                dolphinBaseUrl = ApolloHawaii.getTestUrlIP();
            } else {
                baseUrl = ApolloHawaii.getTestUrlIP();
                dolphinBaseUrl = ApolloHawaii.getTestUrlIP();
            }
        } else if (useHuaXiaoZhu) {
            baseUrl = PROD_BASE_URL;
            useHuaXiaoZhuUrl = true;
        } else {
            baseUrl = PROD_BASE_URL;
            useHuaXiaoZhuUrl = false;
        }

        drawLineUrl = baseUrl + "/navi/drawline/";
        driverOrderRouteUrl = baseUrl + "/navi/v1/driver/orderroute/";
        driverOrderRouteConsistencyUrl = baseUrl + "/navi/v1/driver/orderroute/consistency/";
        driverOrderRouteConsistencyUrl = baseUrl + "/navi/v1/driver/orderroute/consistency/";
        passengerOrderRouteUrl = baseUrl + "/navi/v1/passenger/orderroute/";
        trafficUrl = baseUrl + "/navi/v1/traffic/";
        driverPlatformRouteUrl = baseUrl + "/navi/v1/driver/didiroute/";
        driverPlatformRouteUrl = baseUrl + "/navi/v1/driver/didiroute/";
        mapNaviUrl = baseUrl + "/map/navi/";
        dynamicEnLargePicUrl = baseUrl + "/v1/DynamicEnLargePic";
        enlargePicUrl = buildEnlargePicUrl();
        dynamicTileUrl = buildDynamicTileUrl();

    }

    public static String buildEnlargePicUrl() {
        // Fixed to the production host, independent of baseUrl and test mode.
        return PROD_BASE_URL + "/map/enlargepic";
    }

    public static String buildDynamicTileUrl() {
        // The tile endpoint is a fixed literal and never follows baseUrl.
        return "https://traffic-tiles.provider.example/dynamic/tile2";
    }

}
