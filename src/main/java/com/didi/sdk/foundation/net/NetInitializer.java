/*
 * Supplies the request layer, through the NetInitCallBack methods, with the app context, the debug
 * flag, the base host, the common parameters and an optional privacy strategy. init builds one
 * instance around the application context and hands it to NetRequestManager, which then queries
 * it. Host, debug flag, version name and city id are read afresh on each call, so a host or city
 * change shows up in later requests. The new-request and IDC configs always come back null, and
 * the tips list is always empty.
 */
package com.didi.sdk.foundation.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.api.HostProvider;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's init callback of the request layer. The start calls {@link #init} once, with the app's
 * privacy param strategy (com.peltelin.driver.app.third.net.NetPrivacyParamStrategyImpl).
 * No new gateway and no IDC are configured.
 */
public final class NetInitializer implements NetInitCallBack {

    /**
     * Always the application context, so holding it does not keep an Activity alive.
     */
    private final Context appContext;
    @Nullable
    private final INetPrivacyParamStrategy privacyParamStrategy;

    private NetInitializer(Context appContext, @Nullable INetPrivacyParamStrategy privacyParamStrategy) {
        this.appContext = appContext;
        this.privacyParamStrategy = privacyParamStrategy;
    }

    public static void init(Context context, @Nullable INetPrivacyParamStrategy privacyParamStrategy) {
        // getApplicationContext is taken here, so an Activity passed in is not retained.
        NetRequestManager.getInstance().init(new NetInitializer(context.getApplicationContext(), privacyParamStrategy));
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    public boolean isDebuggable() {
        // True only when the manifest marks the app debuggable, since the bit is read from
        // ApplicationInfo.flags at run time.
        return (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The driver API host, ending with "/" so a base url can follow it. */
    @Override
    public String getToken() {
        String host = HostProvider.getInstance().getHost();
        // Example: host "h" becomes "h/", while "h/" is returned unchanged, so exactly one slash
        // separates host and base url.
        return host.endsWith("/") ? host : host + "/";
    }

    @Override
    public List<String> getTipsList() {
        // Returns a new empty list on each call.
        return new ArrayList<>();
    }

    @Override
    public void showTips(@Nullable String tipsMsg) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(tipsMsg)) {
            return;
        }
        // Toasts need a looper thread; posting to the main looper lets this be called from request
        // threads.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(appContext, tipsMsg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public Map<String, Object> getConfig() {
        // Built fresh on each call, so the city id reflects CityInfoProvider at that moment.
        Map<String, Object> params = new HashMap<>();
        params.put(NetConstants.CommonParams.osName, "android");
        params.put(NetConstants.CommonParams.osVersion, Build.VERSION.RELEASE);
        params.put(NetConstants.CommonParams.model, Build.MODEL);
        params.put(NetConstants.CommonParams.appVersion, versionName());
        params.put(NetConstants.CommonParams.cityId, CityInfoProvider.getInstance().getCityId());
        return params;
    }

    @Nullable
    @Override
    public INetNewRequestConfig getNewRequestConfig() {
        return null;
    }

    @Nullable
    @Override
    public INetIDCConfig getIdcConfig() {
        return null;
    }

    @Nullable
    @Override
    public INetPrivacyParamStrategy getPrivacyParamStrategy() {
        return privacyParamStrategy;
    }

    private String versionName() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty version string instead of failing the whole parameter map.
            return "";
        }
    }
}
