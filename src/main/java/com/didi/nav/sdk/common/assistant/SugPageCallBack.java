package com.didi.nav.sdk.common.assistant;

import android.app.Activity;

/** Told when a search that the assistant asked the main page for has finished on that page. */
public abstract class SugPageCallBack {

    /** bottomOffset is the space the sug page keeps free at the bottom. */
    public abstract void onSearchOperationDone(int status, int bottomOffset, Activity activity);
}
