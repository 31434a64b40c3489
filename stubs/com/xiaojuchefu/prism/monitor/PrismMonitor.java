// Stand-in for the Prism touch monitor (not served): only the shared touch slop, the platform's default.
package com.xiaojuchefu.prism.monitor;

import android.view.ViewConfiguration;

public final class PrismMonitor {

    /** Pixels a touch may move and still count as a tap. */
    @SuppressWarnings("deprecation")
    public static int touchSlop = ViewConfiguration.getTouchSlop();

    private PrismMonitor() {
    }
}
