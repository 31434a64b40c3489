// Stand-in for the package download SDK (not served): whether the app is a debuggable build.
package com.didichuxing.pkg.download.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.didichuxing.pkg.download.core.DownloadMgr;

public final class DebugProperties {
    private DebugProperties() {
    }

    public static boolean isApkInDebug() {
        Context context = DownloadMgr.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
