/*
 * Delivers a filtered list of Wi-Fi access points to callers asynchronously, through one shared
 * instance. getValidAPs posts the work to the ThreadDispatcher thread. There getValidAPsInner
 * either answers at once from cached scan results, when the last handled scan broadcast is under
 * two minutes old, or it queues the callback, registers WifiReceiver and starts a scan. When the
 * broadcast arrives, the receiver unregisters, records lastScanTime, filters the results, hands
 * them to every queued callback and clears the queue. While registered, scanRunnable requests
 * another scan every 15 seconds.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef.LocWifiInfo;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell.DIDIWifiManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell.IDIDIWifiManager;

import java.util.ArrayList;
import java.util.List;

public class AsyncWifiManagerWrapper {
    public static final String TAG = "AsyncWifiManagerWrapper ";
    /**
     * Delay in milliseconds between repeated scan requests made by scanRunnable while results are
     * awaited.
     */
    public static final long scanTimeoutMillis = 15000;
    /**
     * Set only when a scan-result broadcast is handled. The initial 0 means the first request
     * always scans instead of using cached results.
     */
    public volatile long lastScanTime = 0;
    public Context context;
    public IDIDIWifiManager wifiManager;
    public WifiReceiver wifiReceiver;
    /**
     * Prevents a second receiver registration, and stops scanRunnable from rescheduling once
     * cleared.
     */
    public boolean registered;


    /**
     * Callbacks waiting for the next scan broadcast. In this file they are added, removed and read
     * only inside tasks posted to the dispatcher thread.
     */
    public List<WifiListCallback> callbacks = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once.
     */
    public static class SingletonHolder {
        public static final AsyncWifiManagerWrapper INSTANCE = new AsyncWifiManagerWrapper();

        private SingletonHolder() {
        }
    }

    public interface WifiListCallback {
        void onResult(@NonNull List<LocWifiInfo> wifiList);
    }

    private AsyncWifiManagerWrapper() {

    }

    public static AsyncWifiManagerWrapper getInstance() {
        return AsyncWifiManagerWrapper.SingletonHolder.INSTANCE;
    }

    /**
     * Runs on the dispatcher thread. On the first call it creates wifiManager and the receiver
     * from the context stored by getValidAPs.
     */
    public void getValidAPsInner(@NonNull WifiListCallback callback) {

        List<ScanResult> wifiList;
        if (wifiManager == null) {
            Utils.logMessage(TAG + "getValidAPs init mWifiManager");
            wifiManager = DIDIWifiManager.create(context);
            wifiReceiver = new WifiReceiver();
        }

        Utils.logMessage(TAG + "getValidAPsInner callback:" + callback);

        // Within 2*60*1000 = 120000 ms of the last broadcast, cached results are used. For
        // example, a broadcast at t=0 serves calls up to t=120000, and a call at t=120001 starts a
        // new scan. This branch never registers or queues.
        if ((System.currentTimeMillis() - lastScanTime) <= (2 * 60 * 1000)) {
            wifiList = wifiManager.getScanResults();
            List<LocWifiInfo> results = WifiManagerWrapper.getInstance().filterScanResults(wifiList, true);
            callback.onResult(results);
            Utils.logMessage(TAG + "mWifiAvailableTime ok, just getScanResults and callback, wifi size:" + results.size());
        } else {
            // The callback is queued before the scan starts, so the broadcast handler finds it.
            // Several calls in a row all queue, but register acts only once while registered is
            // true.
            callbacks.add(callback);
            register(context);
            // The status string is only logged. If the scan fails, the callback stays queued until
            // a later broadcast or removeCallback.
            String scanResult = scanWifi(wifiManager);
            Utils.logMessage(TAG + "scanResult: " + scanResult);
        }
    }

    /**
     * Reports the outcome as a status string instead of throwing. It tries an active scan first
     * and falls back to a passive one. Any exception from the manager becomes an "updateWifi-e:"
     * message.
     */
    public final String scanWifi(@NonNull IDIDIWifiManager wifiManager){
        try {
            // 判断wifi是否可用
            if (!wifiManager.isWifiEnabled()) {
                return "updateWifi-wifi-not-Enabled";
            }
            // 判断申请主动扫描是否有返回
            String startScanActive = "startScanActive ok";
            if (wifiManager.startScanActive()) {
                Utils.logMessage(TAG + "startScanActive ok");
                return startScanActive;
            }

            // 如果主动扫描失败，申请被动扫描
            String startScan = "startScan ok";
            if (wifiManager.startScan()) {
                Utils.logMessage(TAG + "startScan ok");
                return startScan;
            }

            return "updateWifi-startScan-false";

        } catch (Exception e) {
            return "updateWifi-e:"+e.getMessage();
        }
    }


    /**
     * 异步段调用，callback在线程池回调，注意切换线程
     */
    public synchronized void getValidAPs(@NonNull Context context, @NonNull final WifiListCallback callback) {
        // Starts the dispatcher thread on demand. Because the method is synchronized, two callers
        // cannot both see it dead and both start it.
        if (!ThreadDispatcher.getInstance().isAlive()) {
            ThreadDispatcher.getInstance().start();
        }

        // Only the first context is kept, converted to the application context. Later calls reuse
        // it for the receiver and manager.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }

        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                getValidAPsInner(callback);
            }
        });
    }

    /**
     * 如果没有注册，注册并且开启定时器；如果已经注册，直接返回
     */
    public final void register(@NonNull Context context) {

        // Returning early also skips posting scanRunnable, so one registration drives one timer
        // chain.
        if (this.registered) {
            Utils.logMessage(TAG + "registerReceiver: already done");
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        try {
            // If registration throws, registered stays false. The timer below is still posted, but
            // scanRunnable then does nothing because registered is false.
            context.registerReceiver(wifiReceiver, intentFilter);
            Utils.logMessage(TAG + "registerReceiver: " + wifiReceiver);
            this.registered = true;
        } catch (Exception e) {
            Utils.logMessage(TAG + "registerReceiver e, " + e.getMessage());
        }

        // 注册定时器
        ThreadDispatcher.getInstance().postDelayed(scanRunnable, scanTimeoutMillis);

    }

    public Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while registered, so clearing the flag in unregister also
            // ends a run already in progress.
            if (registered) {
                if (wifiManager != null) {
                    scanWifi(wifiManager);
                    ThreadDispatcher.getInstance().postDelayed(scanRunnable, scanTimeoutMillis);
                }
            }

        }
    };

    /**
     * 异步删除接口
     */
    public synchronized void removeCallback(@Nullable final WifiListCallback callback) {

        // Removal is posted to the same thread as the broadcast handler. If the dispatcher is not
        // alive, the request is dropped.
        if (ThreadDispatcher.getInstance().isAlive()) {
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    removeCallbackInner(callback);
                }
            });
        }
    }

    public final void unregister() {
        if (this.registered) {
            // The flag is cleared before the unregister attempt, so even a failed unregister stops
            // scanRunnable from rescheduling.
            this.registered = false;

            try {
                context.unregisterReceiver(wifiReceiver);
                Utils.logMessage(TAG + "unregisterReceiver: " + wifiReceiver);
            } catch (Exception e) {
                Utils.logMessage(TAG + "unregisterReceiver e, " + e.getMessage());
            }

        }

        // Runs whether or not a receiver was registered, cancelling any pending scanRunnable.
        ThreadDispatcher.getInstance().removeCallbacks(scanRunnable);

    }

    public void removeCallbackInner(@Nullable WifiListCallback callback) {

        // A null argument drops every queued callback. A non-null one removes just that entry and
        // unregisters only when the queue becomes empty.
        if (callback == null) {
            // 删除所有
            callbacks.clear();
            unregister();
        } else {
            callbacks.remove(callback);
            if (callbacks.isEmpty()) {
                unregister();
            }
        }
    }

    /**
     * Inner, non-static class, so the handler can reach the wrapper's callbacks, wifiManager and
     * lastScanTime.
     */
    public class WifiReceiver extends BroadcastReceiver {
        private WifiReceiver() {
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Handling is moved onto the dispatcher thread, where every other use of callbacks in
            // this file also runs.
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (intent != null) {
                        String action = intent.getAction();
                        if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                            // Unregistering here means a later scan needs a fresh getValidAPsInner
                            // call to register again. The lastScanTime set next opens the
                            // two-minute cache window.
                            unregister();
                            lastScanTime = System.currentTimeMillis();
                            List<ScanResult> list = wifiManager.getScanResults();
                            List<LocWifiInfo> results = WifiManagerWrapper.getInstance().filterScanResults(list, true);
                            Utils.logMessage(TAG + "onReceive SCAN_RESULTS_AVAILABLE_ACTION, notify callback:" + callbacks.size() + ", wifis:" + results.size());
                            for (WifiListCallback callback : callbacks) {
                                callback.onResult(results);
                            }

                            // Cleared after delivery, so each queued callback receives at most one
                            // broadcast result.
                            callbacks.clear();
                        }
                    }
                }
            });

        }
    }


}
