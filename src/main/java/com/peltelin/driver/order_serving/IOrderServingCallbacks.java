/*
 * Each nested interface answers one step, with a bundle on success or the failed network response.
 * OrderServingActivity implements both as fields and only logs the errors.
 */
package com.peltelin.driver.order_serving;

import android.os.Bundle;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * Callbacks of the serving steps that end a trip.
 */
public interface IOrderServingCallbacks {

    /** Answer of end charge; the bundle holds the order id and the fee. */
    interface IChargeEndCallback {
        void onChargeEnd(Bundle bundle);

        void onError(BaseNetResponse error);
    }

    /** Answer of finish order; the bundle holds the order and trip ids and the trip-end scene. */
    interface ITripEndCallback {
        void onTripEnd(Bundle bundle);

        void onError(BaseNetResponse error);
    }
}
