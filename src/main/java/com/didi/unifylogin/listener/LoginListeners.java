/*
 * Groups the callback types that the sign-in pages report to as nested interfaces; most are empty
 * types that ListenerManager holds. Listeners for pages that end with a result extend
 * ResultListener, so each gets onSuccess with the finishing Activity and onCancel.
 */
package com.didi.unifylogin.listener;

import android.app.Activity;

/**
 * The callbacks that the sign-in pages report to; ListenerManager holds the registered ones.
 */
public interface LoginListeners {

    /**
     * LoginFunctionApi registers these through setLoginListener and drops them through
     * removeLoginListener or clearListeners.
     */
    interface LoginListener {
        /** A sign-in has been kept, with its token. */
        void onSuccess(String token);
    }

    interface LoginJumpListener {
    }

    interface LoginOutListener {
        /** The sign-in has been dropped. */
        void onSuccess();
    }

    interface TokenListener {
    }

    interface BizLoginListener {
    }

    interface LoadingViewListener {
    }

    interface PrivacyListener {
    }

    interface WebViewListener {
    }

    interface LoginBaseActivityDelegate {
    }

    interface CustomStateFragment {
    }

    interface ExtraInfoListener {
    }

    interface FaceListener {
    }

    interface WhatsAppListener {
    }

    interface GetParamsListener {
    }

    interface VerifyCodeListener {
    }

    interface GlobalizationListener {
    }

    interface LoginInterceptor {
    }

    interface GuidePermissionsDelegate {
    }

    interface CancelAccFinishListener {
    }

    interface LocationListener {
    }

    /** A page that ends with success or cancel. */
    interface ResultListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    interface SetCellListener extends ResultListener {
    }

    interface ModifyPasswordListener extends ResultListener {
    }

    interface ModifyEmailListener extends ResultListener {
    }

    /**
     * The only result listener with a failure path besides cancel.
     */
    interface MultiFactorListener extends ResultListener {
        void onFailure(Exception e);
    }
}
