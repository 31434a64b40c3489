package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;

/**
 * Broadcast orders (orders pushed to the driver to grab), served by the broadcast-order module.
 */
public interface BroadOrderBusinessServiceProvider {

    /** Whether the activity is the page that shows a broadcast order. */
    boolean isBroadOrderActivity(Activity activity);

    /** Whether a broadcast order may be played while the activity is on top. */
    boolean isListenable(Activity activity);

    /** Whether a broadcast order is being played now. */
    boolean isBroadcasting();

    /** The order being played, or null. */
    @Nullable
    BroadOrderI getBroadOrder();

    /** Reports that the order was filtered out, with the filter's type value. */
    void reportFilterResult(BroadOrderI order, int filterType);
}
