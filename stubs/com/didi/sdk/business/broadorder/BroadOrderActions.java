// Stand-in for the broadcast-order module's broadcast actions (not served): the action names it sends.
package com.didi.sdk.business.broadorder;

/** Local broadcasts of the broadcast-order module. */
public final class BroadOrderActions {
    /** The orders changed: pages showing them reload. */
    public static final String ACTION_REFRESH = "com.didi.sdk.business.broadorder.ACTION_REFRESH";

    private BroadOrderActions() {
    }
}
