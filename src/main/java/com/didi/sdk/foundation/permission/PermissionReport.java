/*
 * Keeps a per-permission denial record in a private SharedPreferences file and sends permission
 * events through EventTracker. request hands off to the permission's own requester. isGranted and
 * isSettingsRequired combine the system grant state with that record, so a permission that was
 * once denied and is still not granted counts as needing the settings.
 */
package com.didi.sdk.foundation.permission;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.api.PermissionApi;
import com.didi.sdk.business.api.PermissionService;

import java.util.HashMap;
import java.util.Map;

/**
 * The permission service's record of requests: a request goes to the permission's own requester on
 * the top page, a denial is recorded (a permission denied before that the system no longer asks for
 * is sent to the settings), and outcomes are reported as events.
 */
public final class PermissionReport {

    private static final String PREFS = "permission_report";

    private PermissionReport() {
    }

    /**
     * Example: a permission that is not granted, with probable true and no record, gives true;
     * once a denial is recorded it gives false. A real grant always gives true.
     */
    public static boolean isGranted(PermissionApi.Permission permission, boolean probable) {
        if (SystemPermissionChecker.checkPermissions(permission.permissionNames())) {
            return true;
        }
        // Not granted yet, but the system may still grant it while no recorded denial stands.
        return probable && !isSettingsRequired(permission);
    }

    /** Requests on the top page; without a page (or a requester) the current grant state answers. */
    public static int request(PermissionApi.Permission permission, PermissionService.PermissionListener callback) {
        FragmentActivity activity = AppContextHolder.getInstance().getTopActivity();
        if (activity != null && permission instanceof PermissionApi.Requester) {
            return ((PermissionApi.Requester) permission).requestPermission(activity, permission, callback);
        }
        // probable is false here, so only a real grant counts; the return is 0 when granted and -1
        // otherwise, and the callback, when given, hears the same outcome.
        boolean granted = isGranted(permission, false);
        if (callback != null) {
            if (granted) {
                callback.onGranted(permission);
            } else {
                callback.onDenied(permission);
            }
        }
        return granted ? 0 : -1;
    }

    public static void reportResult(PermissionApi.Permission permission, boolean reqSuccess,
                                    PermissionService.ResultCallback callback) {
        // Only a failed request writes a record; a success does not remove an earlier one here.
        if (!reqSuccess) {
            record(permission);
        }
        track("permission_request_result", permission.getDesc(), reqSuccess);
    }

    public static void report(Context context, String permissionName) {
        track("permission_report", permissionName, null);
    }

    /** The system denied the permission. */
    public static void reportDenied(PermissionApi.Permission permission) {
        track("permission_denied", permission.getDesc(), false);
    }

    /** The page handled a denial of the permission named so. */
    public static void reportDenied(Context context, String permissionName) {
        track("permission_denied_handled", permissionName, false);
    }

    /** Records a denial of the permission. */
    public static void record(PermissionApi.Permission permission) {
        // The stored value is the time of the denial, but isSettingsRequired only checks that the
        // key is present.
        prefs().edit().putLong(key(permission), System.currentTimeMillis()).apply();
    }

    /** Denied before and still not granted: only the settings can grant it now. */
    public static boolean isSettingsRequired(PermissionApi.Permission permission) {
        // A permission granted later, for example from the settings, stops counting even though
        // its record stays.
        return prefs().contains(key(permission))
                && !SystemPermissionChecker.checkPermissions(permission.permissionNames());
    }

    private static String key(PermissionApi.Permission permission) {
        // One key per set of names, for example the two calendar names joined by a comma, so the
        // order of permissionNames() matters.
        return String.join(",", permission.permissionNames());
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A null granted, as from report, leaves that attribute out; name is always put, even when it
     * is null.
     */
    private static void track(String eventId, String name, Boolean granted) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("name", name);
        if (granted != null) {
            attrs.put("granted", granted);
        }
        EventTracker.getInstance().trackEvent(eventId, attrs);
    }
}
