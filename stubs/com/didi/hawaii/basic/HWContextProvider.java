// Stand-in for the map SDK's context provider (map renderer, not rebuilt): its context is the app's.
package com.didi.hawaii.basic;

import android.content.Context;

import com.didi.sdk.business.api.AppContextHolder;

public final class HWContextProvider {

    private HWContextProvider() {
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().getAppContext();
    }
}
