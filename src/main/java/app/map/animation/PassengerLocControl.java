/*
 * Decides whether passenger location display is on. The global force flag wins outright. Otherwise
 * the host's passenger route entries are checked, and the result is true as soon as any entry has
 * its location switch set. A null host, a null list, an empty list or a list with no switch set
 * returns false, and each case is logged with the caller's refer string.
 */
package app.map.animation;

import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;

import java.util.List;

import config.SwitchConfig;
import navi.util.Logger2;

public class PassengerLocControl {

    public static final String TAG = "PsgLocControl";

    public static boolean checkLocSwitch(IPassengerLocationPoller.PassengerInfoProvider host, String refer) {
        boolean force = SwitchConfig.forceEnabled;
        if (force) {
            return true;
        }
        // 如果有一个乘客端点locSwitch = true，就可以开启
        String tagPre = "checkPsgLocSwitch, refer:" + refer;
        if (host != null) {
            List<RouteEnvInfo> passengers = host.getPassengerInfoList();
            if (passengers != null) {
                // 只要有一个点打开就打开
                for (RouteEnvInfo pInfo : passengers) {
                    if (pInfo.getLocSwitch()) {
                        return true;
                    }
                }
                Logger2.log(TAG, tagPre + ", false cause not one getLocSwitch is true");
                return false;
            } else {
                Logger2.log(TAG, tagPre + ", false cause getPassengerInfo is null");
                return false;
            }
        } else {
            Logger2.log(TAG, tagPre + ", false cause listener is null");
            return false;
        }
    }

}
