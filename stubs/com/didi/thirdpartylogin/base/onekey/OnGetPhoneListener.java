// Stand-in for the one-key sign-in SDK (not served): told how fetching the SIM's number went.
package com.didi.thirdpartylogin.base.onekey;

public interface OnGetPhoneListener {
    void onStart();

    void onSuccess(OneKeyPhoneModel model);

    void onError(String code);
}
