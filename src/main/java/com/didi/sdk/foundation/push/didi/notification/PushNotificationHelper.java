/*
 * Final class with no members; it defines no state or behavior.
 */
package com.didi.sdk.foundation.push.didi.notification;

public final class PushNotificationHelper {
}
