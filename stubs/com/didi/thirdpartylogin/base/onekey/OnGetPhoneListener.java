// Stand-in for the one-key sign-in SDK (not served): told how fetching the SIM's number went. Callers implement the
// form they use (onStart/onError or onFailure/onFinish/getScene); a failure reaches both forms.
package com.didi.thirdpartylogin.base.onekey;

public interface OnGetPhoneListener {
    void onSuccess(OneKeyPhoneModel model);

    default void onStart() {
    }

    default void onError(String code) {
    }

    default void onFailure(String errorMsg) {
        onError(errorMsg);
    }

    default void onFinish() {
    }

    /** A listener that names no scene fetches for the sign-in page. */
    default RequestOneKeyScene getScene() {
        return RequestOneKeyScene.SCENE_ONE_KEY_ENTER_PAGE;
    }
}
