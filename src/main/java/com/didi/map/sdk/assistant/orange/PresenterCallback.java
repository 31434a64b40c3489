/*
 * The host side of the presenter: it supplies the current location, and it is told of a denied
 * permission and of each new status int.
 */
package com.didi.map.sdk.assistant.orange;

/**
 * What the host page gives the assistant presenter and hears back from it.
 */
public interface PresenterCallback {

    Latlng getLocation();

    void onPermissionDenied();

    void onStatusChanged(int status);
}
