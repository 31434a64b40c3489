/*
 * Keeps three persisted timestamps (last strive success, last broad success, last pk failure) in
 * the "BroadOrderConfig" store, plus a silent time read from a remote toggle. Each timestamp is
 * read lazily: a negative cached field means it has not been loaded, so the getter reads storage
 * and keeps the value. The mark methods write the current time to both the field and the store.
 * resetTimes clears the broad and pk times but leaves the strive time.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.StorageManager;
import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.business.api.ToggleService;
import com.didichuxing.apollo.sdk.IToggle;

public class BroadOrderConfig {

    public static final String lastStriveSuccessTimeKey = "last_strive_order_success_time";
    public static final String lastBroadSuccessTimeKey = "last_broad_order_success_time";
    public static final String lastPkFailTimeKey = "last_pk_fail_time";
    public static final int defaultSilentSeconds = 1;
    public static final String silentTimeToggleKey = "kfdriver_listen_order_card_silent_time";
    public final StorageApi.Storage store;
    public long cachedStriveTime = -1;
    public long cachedBroadTime = -1;
    public long lastPkFailTime = -1;
    public int silentSeconds = defaultSilentSeconds;

    public BroadOrderConfig() {
        store = StorageManager.getInstance().getStorage("BroadOrderConfig");
        // silentSeconds stays at the default of 1 until the toggle listener fires.
        ToggleService.getInstance().registerToggleListener(silentTimeToggleKey, toggle -> updateSilentTime(toggle));
    }

    public final void updateSilentTime(IToggle toggle) {
        // Falls back to 1 second when the experiment has no "silent_time" parameter.
        silentSeconds = toggle.getExperiment().getParam("silent_time", 1);
    }

    public long getLastStriveTime() {
        if (cachedStriveTime < 0) {
            // A missing value defaults to 0, so the cache fills and storage is read once. The
            // broad and pk getters default to -1 instead, so they reread storage on every call
            // until a time has been stored.
            cachedStriveTime = store.getLong(lastStriveSuccessTimeKey, 0);
        }
        return cachedStriveTime;
    }

    public long getLastBroadTime() {
        if (cachedBroadTime < 0) {
            cachedBroadTime = store.getLong(lastBroadSuccessTimeKey, -1);
        }
        return cachedBroadTime;
    }

    public long getLastPkFailTime() {
        if (lastPkFailTime < 0) {
            lastPkFailTime = store.getLong(lastPkFailTimeKey, -1);
        }
        return lastPkFailTime;
    }

    public long getSilentMillis() {
        // Casting to long before multiplying keeps the result out of int overflow; for example, 3
        // seconds gives 3000.
        return ((long) silentSeconds) * 1000;
    }

    public void markStriveSuccess() {
        cachedStriveTime = System.currentTimeMillis();
        store.putLong(lastStriveSuccessTimeKey, cachedStriveTime);
    }

    public void markBroadSuccess() {
        cachedBroadTime = System.currentTimeMillis();
        store.putLong(lastBroadSuccessTimeKey, cachedBroadTime);
    }

    public void markPkFailed() {
        lastPkFailTime = System.currentTimeMillis();
        store.putLong(lastPkFailTimeKey, lastPkFailTime);
    }

    public void resetTimes() {
        cachedBroadTime = -1;
        // Sets stored values to -1 so the next getter call reloads -1 and treats the time as
        // unset.
        store.setLong(lastBroadSuccessTimeKey, -1L);
        lastPkFailTime = -1;
        store.setLong(lastPkFailTimeKey, -1L);
    }
}
