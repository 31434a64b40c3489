/*
 * Declares the permission service contract: typed getters for each permission kind, grant checks,
 * requests that hand back a request code, and listeners filed under such a code. Callers reach the
 * implementation through getInstance, which asks the service registry on every call, so the result
 * is not cached here and may be null.
 */
package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The app's permission service: the permissions it asks for, checks and requests, and listeners by
 * request code. The implementation is found through the service registry.
 */
public interface PermissionService extends PermissionApi {

    /** The registered implementation, or null without one. */
    static PermissionService getInstance() {
        return serviceloader.ServiceLoader.load(PermissionService.class).get();
    }

    /** The style item choosing between the app's two permission texts and layouts (1: the KF ones). */
    void setConfigItem(ConfigItem configItem);

    ConfigItem getConfigItem();

    PhoneInfo getPhoneInfo();

    Calendar getCalendar();

    Camera getCamera();

    SdCard getSdCard();

    Bluetooth getBluetooth();

    Notification getNotification();

    Location getLocation();

    /** Whether the permission is granted; probable also counts one the system may still grant. */
    boolean isGranted(Permission permission, boolean probable);

    /** Requests the permission; the result is the request code. */
    int request(Permission permission, PermissionListener callback);

    void reportResult(Permission permission, boolean reqSuccess, ResultCallback callback);

    void report(Context context, String permissionName);

    /**
     * A listener is filed under an int request code, the same kind request returns and
     * notifyGranted and notifyDenied take, so keep the code to remove the listener later.
     */
    void addListener(int requestCode, PermissionListener listener);

    void removeListener(int requestCode, PermissionListener listener);

    void notifyGranted(int requestCode, Permission permission);

    void notifyDenied(int requestCode, Permission permission);

    /**
     * The permission kinds below add no members; each is a separate type so that getPhoneInfo,
     * getCamera and the other getters return a distinct kind of Permission.
     */
    interface PhoneInfo extends Permission {
    }

    interface Calendar extends Permission {
    }

    interface Camera extends Permission {
    }

    interface SdCard extends Permission {
    }

    interface Bluetooth extends Permission {
    }

    interface Notification extends Permission {
    }

    interface Location extends Permission {
    }

    /** Told whether a requested permission was granted. */
    interface PermissionListener extends Callback {
    }

    /** Told when a reported result has been handled. */
    interface ResultCallback {
    }
}
