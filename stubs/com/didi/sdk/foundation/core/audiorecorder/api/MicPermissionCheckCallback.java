// Stand-in for the trip-recording SDK API (not served): the answer of a microphone permission check.
package com.didi.sdk.foundation.core.audiorecorder.api;

public interface MicPermissionCheckCallback {
    void onGranted();

    void onDenied();
}
