/*
 * Forwards online-state calls to the CarStatusManager singleton. A map from the caller's listener
 * to the ICarStatusListener wrapper registered with the manager lets removeListener unregister the
 * same object, and the wrapper passes only the result on. endOff records its params for
 * getEndOffParams before sending the request, and goOffline and showIntervene both go through
 * endOff.
 */
package com.didi.sdk.business.core.carstatus;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProvider;

/**
 * The online-state service over {@link CarStatusManager}: each listener is wrapped once, and the
 * wrapper is what is removed again.
 */
@ServiceProvider(OnlineStateBusinessServiceProvider.class)
public class OnlineStateBusinessServiceProviderImpl implements OnlineStateBusinessServiceProvider {
    /**
     * One InterveneState per provider instance, handed out as is, so every caller sees and sets
     * the same flag.
     */
    private final InterveneState interveneState = new InterveneState();
    /**
     * ConcurrentHashMap rejects null keys, which is one reason addListener turns away null
     * listeners.
     */
    private final Map<OnlineStateListener, CarStatusManager.ICarStatusListener> wrappers = new ConcurrentHashMap<>();
    /**
     * Volatile, so getEndOffParams on another thread sees the params set by the latest endOff.
     */
    private volatile EndOffParams endOffParams;

    @Override
    public boolean isOnline() {
        return CarStatusManager.getInstance().isOnline();
    }

    @Override
    public boolean getDriverOnlineState() {
        return isOnline();
    }

    @Override
    public void addListener(final OnlineStateListener listener) {
        // A second add of the same listener is ignored, so the manager never holds two wrappers
        // for it.
        if (listener == null || wrappers.containsKey(listener)) {
            return;
        }
        // The wrapper drops the server response and passes null extras, so listeners learn only
        // success or failure.
        CarStatusManager.ICarStatusListener wrapper = new CarStatusManager.ICarStatusListener() {
            @Override
            public void onStartOff(boolean result, SetOnlineStatusResponse response) {
                listener.onStartOff(result, null);
            }

            @Override
            public void onEndOff(boolean result, SetOnlineStatusResponse response) {
                listener.onEndOff(result, null);
            }
        };
        // The wrapper is stored so removeListener can find the exact object the manager holds.
        wrappers.put(listener, wrapper);
        CarStatusManager.getInstance().addListener(wrapper);
    }

    @Override
    public void addOnlineStateListener(OnlineStateListener listener) {
        addListener(listener);
    }

    @Override
    public void removeListener(OnlineStateListener listener) {
        // A null or never-added listener finds no wrapper, and nothing is removed.
        CarStatusManager.ICarStatusListener wrapper = listener == null ? null : wrappers.remove(listener);
        if (wrapper != null) {
            CarStatusManager.getInstance().removeListener(wrapper);
        }
    }

    @Override
    public void startOff() {
        CarStatusManager.getInstance().requestStartOff();
    }

    @Override
    public void confirmStartOff() {
        startOff();
    }

    @Override
    public void endOff(EndOffParams params) {
        // Stored before the request, so the params can be read while the request is still running.
        endOffParams = params;
        CarStatusManager.getInstance().requestEndOff(params.autoOff, params.category, params.scene, params.privilege,
                params.confirmed, params.force, params.cashList);
    }

    @Override
    public void goOffline() {
        // Example: create() gives confirmed true, category driver, scene 0, autoOff, privilege and
        // force false, and no cash list.
        endOff(EndOffParams.create());
    }

    @Nullable
    @Override
    public EndOffParams getEndOffParams() {
        return endOffParams;
    }

    /** Asks the server to go offline again; its answer brings the intervene dialog, if any. */
    @Override
    public void showIntervene(EndOffParams params) {
        // Because it goes through endOff, these params also become the ones getEndOffParams
        // returns.
        endOff(params);
    }

    @Override
    public InterveneState getInterveneState() {
        return interveneState;
    }

    /** A travel-publish error needs no online-state flow here. */
    @Override
    public boolean handleTravelPublishError(@Nullable Object data) {
        return false;
    }
}
