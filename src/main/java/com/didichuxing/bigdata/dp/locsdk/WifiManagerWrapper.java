/*
 * Process-wide singleton that implements the Wi-Fi interface by forwarding every call to a
 * delegate. init must be called first: it installs the v3 implementation as the delegate and then
 * initialises that delegate. Before init, the getters dereference a null delegate.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper {
    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and the JVM's
     * class-initialisation locking makes that creation thread-safe.
     */
    public static class SingletonHolder {
        public static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

        private SingletonHolder() {
        }
    }

    private WifiManagerWrapper() {
    }

    public IWifiManagerWrapper delegate;

    public static WifiManagerWrapper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void init(Context context) {
        initDefaultImpl(context);
        getDelegate().init(context);
    }

    /**
     * Shares the instance lock with getDelegate, so a reader sees the delegate that was assigned
     * here.
     */
    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.logInfo("initDefaultImpl WifiManagerWrapper V3");
        delegate = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
    }

    public final synchronized IWifiManagerWrapper getDelegate() {
        return delegate;
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getDelegate().getScanResults();
    }

    @Override
    public boolean isWifiEnabled() {
        return getDelegate().isWifiEnabled();
    }

    @Override
    public WifiInfo getWifiInfo() {
        return getDelegate().getWifiInfo();
    }
}
