/*
 * A single shared instance posts each request to the main thread and reads the city id from
 * CityInfoProvider there.
 */
package com.peltelin.driver.sdk.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.CityInfoProvider;

/**
 * Hands the driver's current city id to a callback on the main thread (null while the city is not
 * known).
 */
public final class CityIdUtil {

    /** Hears the city id that {@link #requestCityId} looked up. */
    public interface Callback {
        void onCityId(@Nullable String cityId);
    }

    private static final CityIdUtil INSTANCE = new CityIdUtil();

    private CityIdUtil() {
    }

    public static CityIdUtil getInstance() {
        return INSTANCE;
    }

    public void requestCityId(Callback callback) {
        // Posting even from the main thread makes the callback always asynchronous, and the id is
        // read when the post runs, not when it was requested.
        new Handler(Looper.getMainLooper()).post(() -> callback.onCityId(CityInfoProvider.getInstance().getCityId()));
    }
}
