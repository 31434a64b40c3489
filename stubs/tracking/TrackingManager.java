// Stand-in for the identity-collect SDK's tracking (not served): events go through Omega, which needs no set-up here.
package tracking;

import android.content.Context;

public final class TrackingManager {
    private TrackingManager() {
    }

    public static void init(Context context) {
    }
}
