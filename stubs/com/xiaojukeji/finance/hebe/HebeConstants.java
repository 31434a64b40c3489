// Stand-in for the Hebe monthly-pay SDK (billing, not served): polling settings.
package com.xiaojukeji.finance.hebe;

public final class HebeConstants {
    public static final long POLLING_INTERVAL = 3000;
    public static final int MAX_POLLING_TIMES = 10;
    public static final int MSG_POLL = 1;

    private HebeConstants() {
    }
}
