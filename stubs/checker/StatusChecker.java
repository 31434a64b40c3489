// Stand-in for the start-off status-check SDK (not served): checks the device states that going online needs (a connected network, the location permission, the system location switch) and keeps the first that fails as the message shown to the driver.
package checker;

import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.foundation.permission.HHPermissionConstants;
import com.didi.sdk.tools.utils.NetworkUtils;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;
import com.peltelin.driver.R;

/** The outcome of the checks made before going online. */
public final class StatusChecker {
    private static final StatusChecker INSTANCE = new StatusChecker();

    private String failure;

    public static StatusChecker getInstance() {
        return INSTANCE;
    }

    /** Checks the device now; false when a state fails, whose message {@link #getMessage} gives. */
    public synchronized boolean isValid() {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            failure = context.getString(R.string.universal_net_failed);
        } else if (!PermissionSwitchUtils.getInstance().isAppAllowed(context)) {
            failure = HHPermissionConstants.locWindowContent();
        } else if (!PermissionSwitchUtils.getInstance().isSwitchOn(context)) {
            failure = HHPermissionConstants.locToggleCardContentForOff();
        } else {
            failure = null;
        }
        return failure == null;
    }

    /** The failure to show the driver, or null. */
    public synchronized String getMessage() {
        return failure;
    }

    public synchronized void reset() {
        failure = null;
    }
}
