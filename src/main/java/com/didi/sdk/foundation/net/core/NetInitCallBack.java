/*
 * The host supplies it, and the request layer reads it through
 * NetRequestManager.getInstance().getInitCallBack(). buildReqParams reads getConfig and
 * NetRequestClient reads getPrivacyParamStrategy on each request, so a change in what they return
 * takes effect on the next request.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy;

import java.util.List;
import java.util.Map;

/**
 * What the host app hands to NetRequestManager.init: its context and state, and the settings the
 * request layer reads on every request.
 */
public interface NetInitCallBack {

    Context getAppContext();

    boolean isDebuggable();

    /** The host a NetParam.Builder starts with when the caller sets none. */
    @Nullable
    String getToken();

    @Nullable
    List<String> getTipsList();

    void showTips(@Nullable String tipsMsg);

    /** The common params added to every request but plain data fetches; null when none. */
    @Nullable
    Map<String, Object> getConfig();

    @Nullable
    INetNewRequestConfig getNewRequestConfig();

    @Nullable
    INetIDCConfig getIdcConfig();

    /**
     * Null means params and headers are sent as built, with no keys held back.
     */
    @Nullable
    INetPrivacyParamStrategy getPrivacyParamStrategy();
}
