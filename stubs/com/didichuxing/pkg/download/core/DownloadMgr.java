// Stand-in for the package download SDK (not served): its context is the app's.
package com.didichuxing.pkg.download.core;

import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;

public final class DownloadMgr {

    private DownloadMgr() {
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().getAppContext();
    }
}
