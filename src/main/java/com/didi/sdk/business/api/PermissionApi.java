/*
 * Declares the permission contract: a Permission bundles system permission names with a request
 * code, dialog type and text, a Requester checks or asks for it, and the outcome reaches either a
 * Callback or a RequestCallback.
 */
package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/**
 * The runtime permission API: what a permission is, who requests it and who is told the outcome.
 */
public interface PermissionApi {

    /** A permission the app asks for: one or more system permission names. */
    interface Permission {
        /** The system permission names, e.g. android.permission.CAMERA. */
        String[] permissionNames();

        /**
         * Another name for permissionNames, returning the same array.
         */
        default String[] getString() {
            return permissionNames();
        }

        int getRequestCode();

        /** Which grant dialog a denial shows. */
        int getType();

        /** The text naming the permission to the driver. */
        String getDesc();

        /** Whether a denial schedules another check when the app comes back. */
        boolean isQueued();

        boolean isPermanentDenied();
    }

    /** The outcome of a request. */
    class Result {
        public final Permission permission;
        public final boolean granted;

        public Result(Permission permission, boolean granted) {
            this.permission = permission;
            this.granted = granted;
        }
    }

    /**
     * Told the outcome of a request, either as the permission ({@link #onGranted}/{@link #onDenied})
     * or as a {@link Result}; by default the first form hands on to the second.
     */
    interface Callback {
        /**
         * Wraps the outcome into a Result: granting camera gives onPermissionGranted(new
         * Result(camera, true)). Overriding this method skips that step, so the Result form is
         * then never called for grants.
         */
        default void onGranted(Permission permission) {
            onPermissionGranted(new Result(permission, true));
        }

        default void onDenied(Permission permission) {
            onPermissionDenied(new Result(permission, false));
        }

        /**
         * Both Result methods do nothing by default, so a Callback overriding nothing ignores
         * every outcome.
         */
        default void onPermissionGranted(Result result) {
        }

        default void onPermissionDenied(Result result) {
        }
    }

    /** Told the outcome of a request made with {@link Requester#requestPermissionWithCallback}. */
    interface RequestCallback {
        /**
         * Unlike Callback, these have no defaults and both must be implemented.
         */
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }

    /** Checks and requests permissions. */
    interface Requester {
        /** Whether the permission is granted; with needPreHandle the outcome is also handled. */
        boolean checkAndHandle(FragmentActivity activity, Permission permission, boolean needPreHandle);

        /** Requests the permission; 0 when it was granted already, -1 while asked or denied. */
        int requestPermission(FragmentActivity activity, Permission permission, Callback callback);

        /**
         * Has no return value, so the outcome arrives only through the callback.
         */
        void requestPermissionWithCallback(FragmentActivity activity, Permission permission, boolean needPreHandle,
                                           RequestCallback callback);
    }

    /** Handles the outcome of a request on the page (grant dialogs, tips). */
    interface Handler {
    }
}
