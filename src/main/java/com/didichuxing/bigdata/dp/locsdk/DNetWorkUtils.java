/*
 * Decides whether the device currently has internet access and reports only an offline result,
 * together with the latest business state. reportNetworkStatus runs only when the remote switch
 * allows it and the last check is at least minInterval ms old. It then posts the check to a worker
 * thread. That check first asks ConnectivityManager for a validated internet capability and only
 * falls back to a blocking HTTP probe when that fails. The BizStateListener callback records the
 * state name and enum that accompany each report, and registration follows the same switch.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.WorkerThread;

import com.didi.flp.utils.ApolloProxy;
import com.didi.sdk.business.api.AppContextHolder;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.common.utils.DefaultThreadDispatcherKt;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DNetWorkUtils implements BizStateListener {
    /**
     * Result of the most recent check; starts optimistic as true.
     */
    public boolean networkOnline = true;
    /**
     * Zero means no check has finished yet, which bypasses the interval throttle.
     */
    public long lastCheckTime = 0;

    public BizState bizState = null;
    public String stateName = "";

    public static class SingletonHolder{
        /**
         * Created when the holder class is first initialised, which the JVM performs once.
         */
        public static DNetWorkUtils instance = new DNetWorkUtils();

        private SingletonHolder() {}
    }
    public static DNetWorkUtils getInstance(){
        return DNetWorkUtils.SingletonHolder.instance;
    }

    public void reportNetworkStatus(Context context) {
        ApolloProxy.NetWorkStatusConfig netWorkStatusConfig = ApolloProxy.getInstance().getNetWorkStatusConfig();
        if (!netWorkStatusConfig.enable || Config.isDisabled()) {
            return;
        }
        long now = System.currentTimeMillis();
        // With minInterval 60000, a last check at 100000 and now at 130000, the gap is 30000, so
        // the call returns early.
        if (lastCheckTime != 0 && now - lastCheckTime < netWorkStatusConfig.minInterval) {
            return;
        }
        DefaultThreadDispatcherKt.getOrdinaryWorkThreadDispatcher().post(new Runnable() {
            @Override
            public void run() {
                networkOnline = isNetworkAvailable(AppContextHolder.getInstance().getAppContext());
                LogHelper.INSTANCE.info("sIsNetworkOnline:" + networkOnline);
                // Records the time captured when the task was posted, not when the check finished.
                lastCheckTime = now;
                if (!networkOnline) {
                   // Sends the stored state name and the enum name, or an empty string when no
                   // state has arrived yet.
                   OmegaUtils.reportNetworkState(false, stateName, bizState == null ? "" : bizState.name(),  context);
                }
            }
        });
    }

    @WorkerThread
    public boolean isNetworkAvailable(Context context) {
        // 首先通过 ConnectionManager 的 NetworkCapability 来判断
        if (hasActiveNetworkCapability(context)) {
            return true;
        }

        return hasInternetAccess();
    }

    @WorkerThread
    public boolean hasInternetAccess() {
        // Builds a fresh client per call with a 10-second connect timeout; the request blocks, so
        // this must run off the main thread.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url("https://connectivity.example/static/gnss_data/generate_204")
                .build();
        try {
            Response execute = client.newCall(request).execute();
            execute.body().close();
            // Any 2xx status counts as online; any IOException falls through to false.
            return execute.isSuccessful();
        } catch (IOException ignored) {

        }
        return false;
    }



    /**
     * Requires both INTERNET and VALIDATED on the active network; a missing service, network or
     * capability set gives false.
     */
    public boolean hasActiveNetworkCapability(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        return networkCapabilities != null
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public void registerListener() {
        if (!ApolloProxy.getInstance().getNetWorkStatusConfig().enable) {
            return;
        }
        BizManager.getInstance().addListener(this);
    }

    public void unregisterListener() {
        if (!ApolloProxy.getInstance().getNetWorkStatusConfig().enable) {
            return;
        }
        BizManager.getInstance().removeListener(this);
    }


    @Override
    public void onStateChanged(BizState bizState, String s1, String s2) {
        this.bizState = bizState;
        this.stateName = s2;
    }
}
