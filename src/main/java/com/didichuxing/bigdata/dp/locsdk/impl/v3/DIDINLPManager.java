/*
 * Runs network-based positioning as a process-wide singleton. start sets up the cell and Wi-Fi
 * managers, enables the locate proxy and starts the stat requester, and stop tears the managers
 * down again. Location requests become NetworkLocTask runnables posted to the network dispatcher
 * thread. Each task either reuses the cached LocData while it is fresh or asks the locate proxy
 * for a new fix and caches the result. Outcomes are posted to the callback dispatcher thread,
 * failures are classified by checkErrInfo, and tasks do nothing until start has set the started
 * flag.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Const;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.ICellManager;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.LockingProxyFactory;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

public class DIDINLPManager {
    /**
     * Message id for queued repeating requests, so a running task can ask the network handler
     * whether another such request is still waiting.
     */
    public final static int networkTaskId = NetworkLocTask.class.hashCode();
    @SuppressLint("StaticFieldLeak")
    public volatile static DIDINLPManager instance = null;
    /**
     * elapsedRealtime of the last real network request; it is 0 until the first one and is written
     * before the request is made.
     */
    public long lastRequestTime = 0;
    public ICellManager cellManager;
    public WifiManagerWrapper wifiManager;
    public OSNLPManager osNlpManager;
    public IDIDINetworkLocateProxy locateProxy;
    /**
     * Result of the last network request; each request replaces it, and a failed request sets it
     * to null.
     */
    public LocData cachedLocData = null;
    public NetworkLocTask networkTask = null;
    public NetworkLocTask singleTask = null;
    public Context context;
    public DIDINLPStatRequester statRequester;
    public boolean started = false;
    /**
     * Volatile because setIntervalMillis may run on a thread other than the network thread that
     * reads it in the freshness check.
     */
    public volatile long intervalMillis = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();

    public DIDINLPManager(Context context) {
        this.context = context;
        this.locateProxy = LockingProxyFactory.newLockingProxy(new DIDINetworkLocateProxy(this.context));
        statRequester = new DIDINLPStatRequester(this.context);

    }

    /**
     * Only the context from the first call is kept; later calls return the same manager whatever
     * context they pass.
     */
    public static DIDINLPManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DIDINLPManager.class) {
                if (instance == null) {
                    instance = new DIDINLPManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Moves to the callback thread to check the started flag, then to the network thread to feed
     * the proxy. Nothing happens when the callback dispatcher is not alive or location is null. A
     * location whose provider is "gps" goes to handleLocationError, and any other goes to
     * handleLocationUpdate.
     */
    public void onLocation(final DIDILocation location) {
        if (ThreadDispatcher.getCallbackDispatcher().isAlive() && location != null) {
            ThreadDispatcher.getCallbackDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    if (isStarted()) {

                        ThreadDispatcher.getNetworkDispatcher().post(new Runnable() {
                            @Override
                            public void run() {
                                if (locateProxy == null) {
                                    return;
                                }

                                if (TextUtils.equals("gps", location.getProvider())) {
                                    locateProxy.handleLocationError(location);
                                } else {
                                    locateProxy.handleLocationUpdate(location);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Unlike onLocation, this does not check the started flag; locateProxy is checked again on the
     * network thread before use.
     */
    public void notifyLocation(final DIDILocation location) {
        if (locateProxy != null) {
            ThreadDispatcher.getNetworkDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    if (locateProxy != null) {
                        locateProxy.handleLocation(location);
                    }
                }
            });
        }
    }

    /**
     * Removes the previous pending repeating task before posting the new one, tagged with
     * networkTaskId and delayed 5 ms. Requests are ignored while the network dispatcher is not
     * alive.
     */
    public void requestLocation(DIDINLPLocationCallback callbackWrapper) {
        if (ThreadDispatcher.getNetworkDispatcher().isAlive()) {

            if (callbackWrapper == null) {
                return;
            }

            if (networkTask != null) {
                ThreadDispatcher.getNetworkDispatcher().removeCallbacks(networkTask);
            }
            networkTask = new NetworkLocTask(callbackWrapper);
            ThreadDispatcher.getNetworkDispatcher().postDelayedWithId(networkTaskId, networkTask, 5);
        }
    }

    /**
     * Later calls do not cancel one-shot tasks, and these are posted without networkTaskId, so the
     * queue check in NetworkLocTask does not count them.
     */
    public void requestSingleLocation(DIDINLPLocationCallback callbackWrapper) {
        if (ThreadDispatcher.getNetworkDispatcher().isAlive()) {
            if (callbackWrapper == null) {
                return;
            }
            singleTask = new NetworkLocTask(callbackWrapper);
            ThreadDispatcher.getNetworkDispatcher().postDelayed(singleTask, 5);
        }
    }

    /**
     * Makes the next task skip the cache and request from the network.
     */
    public void clearCachedLocData() {
        cachedLocData = null;
    }

    public final void initWifiManager() {
        if (context == null) {
            return;
        }
        wifiManager = WifiManagerWrapper.getInstance();
        wifiManager.init(context);
    }

    public final void initCellManager() {
        if (cellManager == null) {
            cellManager = CellManager.getInstance(context);
        }
    }

    /**
     * Synchronized and guarded by started, so repeated calls initialise only once. The proxy is
     * enabled asynchronously on the network thread, so it may still be disabled just after started
     * becomes true.
     */
    public synchronized void start() {
        if (!started) {
            initCellManager();
            initWifiManager();
            ThreadDispatcher.getNetworkDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    locateProxy.setEnabled(true);
                }
            });
            statRequester.start();
            setStarted(true);
        }
    }

    /**
     * Releases the cell and Wi-Fi managers and stops the stat requester; a call while already
     * stopped does nothing.
     */
    public synchronized void stop() {
        if (started) {
            destroyCellManager();
            destroyWifiManager();
            statRequester.stop();
            setStarted(false);
        }
    }

    public final synchronized void setStarted(boolean started) {
        this.started = started;
    }

    public final synchronized boolean isStarted() {

        return started;
    }

    public DIDILocation getLastLocation() {
        return DIDILocation.fromLocData(cachedLocData, null);
    }

    /**
     * Sets an error code by precedence. A missing permission or disabled location service gives
     * 101. A request with no Wi-Fi, a zero cell id and no neighbour cells gives 103. No network
     * connection gives 301. Otherwise 1000 is set, but only if no code was set yet. For example,
     * with permission granted and an empty scan, 103 is chosen even if the network is also down. A
     * null request skips the scan check, and a null err returns null.
     */
    public final ErrInfo checkErrInfo(ErrInfo err, LocationServiceRequest request) {

        if (err == null) {
            return null;
        }

        if (!Utils.isAppPermissionAllowed(context) || !SensorMonitor.getInstance(context).isLocationServiceEnabled()) {
            err.setErrNo(101);
            err.setErrMsg("\u65e0\u5b9a\u4f4d\u6743\u9650\uff0c\u8bf7\u6388\u4e88\u5e94\u7528\u5b9a\u4f4d\u76f8\u5173\u6743\u9650,\u5e76\u5f00\u542f\u5b9a\u4f4d\u5f00\u5173\u548cGPS\u3002");
        } else {
            if (request != null && request.wifis.size() == 0 && request.cell.cellid_bsid == 0 && request.cell.neighcells.size() == 0) {
                err.setErrNo(103);
                err.setErrMsg("\u65e0\u6cd5\u83b7\u53d6\u7528\u4e8e\u5b9a\u4f4d\u7684wifi\u70ed\u70b9\u6216\u57fa\u7ad9\u4fe1\u606f\u3002");
            } else {
                if (!NetUtils.isNetworkConnected(context)) {
                    err.setErrNo(301);
                    err.setErrMsg("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u3002");
                } else {
                    if (err.getErrNo() == 0) {
                        err.setErrNo(1000);
                        err.setErrMsg("\u5176\u4ed6\u539f\u56e0\u5f15\u8d77\u7684\u5b9a\u4f4d\u5931\u8d25\u3002");
                    }
                }
            }
        }

        return err;
    }

    public final void destroyCellManager() {
        if (cellManager != null) {
            cellManager.destroy();
            cellManager = null;
        }
    }

    public final void destroyWifiManager() {
        if (wifiManager != null) {
            wifiManager.destroy();
            wifiManager = null;
        }
    }

    public interface DIDINLPLocationCallback {
        public void onLocationError(ErrInfo err);

        public void onLocationChanged(DIDILocation location);
    }

    /**
     * Each task holds one callback, and each run path ends in at most one deliverLocation or
     * deliverError call.
     */
    public class NetworkLocTask implements Runnable {

        public DIDINLPLocationCallback callback;

        public NetworkLocTask(DIDINLPLocationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (!isStarted()) {
                return;
            }
            ErrInfo err = new ErrInfo();
            // Reusing the cache needs the time since the last request plus the update interval to
            // fit within CACHE_VALID_MILLIS. Take a 5000 ms validity and a 1000 ms interval: a
            // task 3000 ms after the last request gives 4000 and reuses the cache, while one 4500
            // ms after gives 5500 and requests anew.
            long now = SystemClock.elapsedRealtime();

            // reuse the cached result while it is still fresh
            if (now >= lastRequestTime && (now - lastRequestTime + intervalMillis) <= Const.CACHE_VALID_MILLIS
                    && cachedLocData != null) {

                DIDILocation location = DIDILocation.fromLocData(cachedLocData, null);
                if (location != null && "gps".equals(location.getProvider())) {
                    LogHelper.logDetail(String.format("loop[last:%s][now:%s][cache:%s]",
                            lastRequestTime, now, String.valueOf(location)));
                }
                deliverLocation(location);

            } else {
                // check the network request queue.
                if (!ApolloProxy.getInstance().skipRequestQueueCheck) {
                    // If another repeating task is already queued and the toggle is on, this task
                    // fails with 306 and leaves the newer task to make the request.
                    Handler handler = ThreadDispatcher.getNetworkDispatcher().getHandler();
                    if (handler != null && handler.hasMessages(networkTaskId)) {
                        if (ApolloProxy.getToggles().isRequestQueueOptimizationEnabled()) {
                            LogHelper.log("requestQueueOptmEnabled notifyLocationFail");
                            err.setErrNo(306);
                            err.setErrMsg("\u7f51\u7edc\u8bf7\u6c42\u961f\u5217\u5df2\u6ee1\u3002");
                            deliverError(err);
                            return;
                        }
                    }
                }

                // Set before the request, so the freshness window counts from when the request
                // began.
                lastRequestTime = now;

                DIDINLPRequester requester = new DIDINLPRequester(context);
                err.setSource("didi");
                // The proxy fills err while requesting, and a null result means failure.
                LocData locData = locateProxy.requestLocation(requester, err);
                if (locData != null) {
                    //record time offset, calibrate system's local time
                    LocNTPHelper.recordTimeOffset(locData);

                    DIDILocation location = DIDILocation.fromLocData(locData, null);
                    if ("gps".equals(location.getProvider())) {
                        LogHelper.logDetail(String.format("loop[network]:use last gps locData: %s", String.valueOf(location)));
                    }
                    deliverLocation(location);

                } else {
                    // Reclassifies the failure using the scan data the requester collected.
                    err = checkErrInfo(err, requester.getRequest());
                    deliverError(err);
                }
                cachedLocData = locData;
            }
        }

        /**
         * The callback runs on the callback dispatcher thread and is cleared afterwards, so a
         * later delivery check on this task finds null and posts nothing.
         */
        public final synchronized void deliverLocation(final DIDILocation location) {
            if (callback != null) {
                ThreadDispatcher.getCallbackDispatcher().post(new Runnable() {
                    @Override
                    public void run() {

                        callback.onLocationChanged(location);
                        callback = null;
                    }
                });
            }
        }

        /**
         * Follows the same delivery and clearing rule as deliverLocation, but for failures.
         */
        public final synchronized void deliverError(final ErrInfo err) {
            if (callback != null) {
                ThreadDispatcher.getCallbackDispatcher().post(new Runnable() {
                    @Override
                    public void run() {

                        callback.onLocationError(err);
                        callback = null;
                    }
                });
            }
        }
    }

    /**
     * The stored value feeds the cache freshness check, and it reaches the Wi-Fi manager only if
     * one is currently initialised.
     */
    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        if (wifiManager != null) {
            wifiManager.setIntervalMillis(intervalMillis);
        }
    }
}
