/*
 * Both methods have empty bodies, so a subclass that overrides only one silently drops the other
 * result.
 */
package com.didi.sdk.foundation.net;

/**
 * A callback that ignores both results; subclasses override what they need.
 */
public abstract class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {

    @Override
    public void onReceiveResponse(String id, T response) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse response) {
    }
}
