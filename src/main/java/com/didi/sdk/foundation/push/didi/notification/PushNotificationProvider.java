/*
 * Contract for supplying Android notifications for the three push connection states; each getter
 * may return null when there is no notification to show.
 */
package com.didi.sdk.foundation.push.didi.notification;

import android.app.Notification;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.ApiMarker;

@ApiMarker
public interface PushNotificationProvider {

    /**
     * The state codes run -1, 0, 1 as plain ints; PushConnState has source retention, so it is not
     * kept after compilation.
     */
    int STATE_DISCONNECTED = -1;

    int STATE_CONNECTING = 0;

    int STATE_CONNECTED = 1;

    @Nullable
    Notification getConnectedNotification();

    @Nullable
    Notification getDisconnectedNotification();

    @Nullable
    Notification getConnectingNotification();

    @Retention(RetentionPolicy.SOURCE)
    @interface PushConnState {
    }
}
