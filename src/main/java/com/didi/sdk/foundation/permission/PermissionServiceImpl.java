/*
 * Implements PermissionService mostly by delegation. The typed getters return shared singleton
 * permission models, and the check, request and report calls pass their arguments unchanged to
 * PermissionReport. The state held here is the ConfigItem and a registry of listeners keyed by
 * request code. addListener files a listener under a code, and notifyGranted or notifyDenied calls
 * every listener filed under that code; a code with no listeners makes them do nothing.
 */
package com.didi.sdk.foundation.permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ConfigItem;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.foundation.permission.model.BluetoothPermissions;
import com.didi.sdk.foundation.permission.model.CalendarPermission;
import com.didi.sdk.foundation.permission.model.CameraPermission;
import com.didi.sdk.foundation.permission.model.LocationPermission;
import com.didi.sdk.foundation.permission.model.NotificationPermissions;
import com.didi.sdk.foundation.permission.model.PhoneInfoPermission;
import com.didi.sdk.foundation.permission.model.SdCardPermission;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProvider;

@ServiceProvider(PermissionService.class)
public class PermissionServiceImpl implements PermissionService {

    /**
     * Stored exactly as passed, null included; getConfigItem returns whatever was set last.
     */
    public ConfigItem configItem;

    @Override
    public void setConfigItem(ConfigItem configItem) {
        this.configItem = configItem;
    }

    @Override
    public ConfigItem getConfigItem() {
        return configItem;
    }

    @NonNull
    @Override
    public PhoneInfo getPhoneInfo() {
        // Each getter returns a singleton, so any state inside a model is shared by all callers.
        return PhoneInfoPermission.getInstance();
    }

    @NonNull
    @Override
    public Calendar getCalendar() {
        return CalendarPermission.getInstance();
    }

    @NonNull
    @Override
    public Camera getCamera() {
        return CameraPermission.getInstance();
    }

    @NonNull
    @Override
    public SdCard getSdCard() {
        return SdCardPermission.getInstance();
    }

    @NonNull
    @Override
    public Bluetooth getBluetooth() {
        return BluetoothPermissions.getInstance();
    }

    @NonNull
    @Override
    public Notification getNotification() {
        return NotificationPermissions.getInstance();
    }

    @NonNull
    @Override
    public Location getLocation() {
        return LocationPermission.getInstance();
    }

    @Override
    public boolean isGranted(@NonNull Permission permission, boolean probable) {
        // probable is passed through unchanged; its meaning is decided inside PermissionReport.
        return PermissionReport.isGranted(permission, probable);
    }

    @Override
    public int request(@NonNull Permission permission, @Nullable PermissionListener callback) {
        // Returns the int produced by PermissionReport without changing it.
        return PermissionReport.request(permission, callback);
    }

    @Override
    public void reportResult(@NonNull Permission permission, boolean reqSuccess, @Nullable ResultCallback callback) {
        PermissionReport.reportResult(permission, reqSuccess, callback);
    }

    @Override
    public void report(@NonNull Context context, @NonNull String permissionName) {
        PermissionReport.report(context, permissionName);
    }

    /**
     * Maps a request code to a concurrent set of listeners; removeListener empties a set but
     * leaves the code's entry in the map.
     */
    public Map<Integer, Set<PermissionListener>> listenersByCode = new ConcurrentHashMap<>();
    @Override
    public void addListener(int requestCode, PermissionListener listener) {
        // The first listener for a code creates its set, and later adds reuse it; adding the same
        // listener twice keeps one copy.
        Set<PermissionListener> listeners = listenersByCode.get(requestCode);
        if (null == listeners) {
            listeners = Collections.newSetFromMap(new ConcurrentHashMap<PermissionListener, Boolean>());
            listenersByCode.put(requestCode, listeners);
        }

        listeners.add(listener);
    }

    @Override
    public void removeListener(int requestCode, PermissionListener listener) {
        // An unknown code, or a listener that is not registered, leaves everything unchanged.
        Set<PermissionListener> listeners = listenersByCode.get(requestCode);
        if (null == listeners) {
            return;
        }

        listeners.remove(listener);
    }

    @Override
    public void notifyGranted(int requestCode, Permission permission) {
        Set<PermissionListener> listeners = listenersByCode.get(requestCode);
        // Returns when nothing is registered under the code, so an unmatched result is dropped.
        if (null == listeners || listeners.isEmpty()) {
            return;
        }

        // Concurrent set iterators do not throw ConcurrentModificationException, so a listener may
        // remove itself inside onGranted during this loop.
        for (PermissionListener listener : listeners) {
            listener.onGranted(permission);
        }
    }

    @Override
    public void notifyDenied(int requestCode, Permission permission) {
        Set<PermissionListener> listeners = listenersByCode.get(requestCode);
        if (null == listeners || listeners.isEmpty()) {
            return;
        }

        for (PermissionListener listener : listeners) {
            // Same fan-out as notifyGranted, calling onDenied on each listener for the code.
            listener.onDenied(permission);
        }
    }
}
