/*
 * Holds the API name constant, a static shortcut that starts the self-navigation screen, and a
 * success-or-failure callback for POI results.
 */
package app.driverapi;

import com.didi.nav.driving.sdk.navi.SelfNaviActivity;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class DriverApi {
    public static final String apiName = "DidiDriverApi";

    public static void openSelfNavi() {
        SelfNaviActivity.start();
    }


    public interface PoiCallback {
        void onSuccess(RpcPoiBaseInfo poiBaseInfo);

        void onFail(String error);
    }
}
