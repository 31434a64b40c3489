/*
 * Interface only: an implementation shows the page for an intercept answer on the given
 * FragmentActivity, then calls the listener with the chosen action type, a count and an event id.
 */
package com.didi.sdk.business.core.carstatus.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData;

/**
 * Shows the red-envelope page offered when the driver goes offline (errno 118100); the page reports
 * the driver's choice.
 */
public interface RedEnvelopeServiceProvider {

    void showRedEnvelope(FragmentActivity activity, InterceptData data, ActionListener listener);

    interface ActionListener {
        /** @param actionType 2: go offline anyway, 1: follow the page's action */
        void onAction(int actionType, int count, String eventId);
    }
}
