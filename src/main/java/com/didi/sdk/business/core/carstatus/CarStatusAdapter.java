/*
 * Wraps an ICarStatusListener so CarStatusManager can notify it with just a response. The adapter
 * turns that response into a success flag and forwards both values to the wrapped listener, or
 * drops the call when no listener was given.
 */
package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;

class CarStatusAdapter implements CarStatusManager.ICarStatusListener {
    public final CarStatusManager.ICarStatusListener listener;

    public CarStatusAdapter() {
        this(null);
    }

    public CarStatusAdapter(final CarStatusManager.ICarStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStartOff(final boolean result, SetOnlineStatusResponse response) {
        if (listener != null) {
            listener.onStartOff(result, response);
        }
    }

    /**
     * The result is true only for a non-null response whose errno is 0. A null response gives
     * false, errno 0 gives true, and any other errno gives false.
     */
    public void onStartOff(SetOnlineStatusResponse response) {
        onStartOff(response != null && (response.errno == 0), response);
    }

    public void onEndOff(SetOnlineStatusResponse response) {
        onEndOff(response != null && (response.errno == 0), response);
    }

    @Override
    public final void onEndOff(final boolean result, SetOnlineStatusResponse response) {
        if (listener != null) {
            listener.onEndOff(result, response);
        }
    }
}
