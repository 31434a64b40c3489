// Stand-in for the one-key sign-in SDK's base (not served): a third-party sign-in channel that signs in with the SIM's
// number; the channel fetches the number and keeps the last one fetched.
package com.didi.thirdpartylogin.base.onekey;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;

public abstract class AbsOneKeyLogin extends AbsThirdPartyLoginBase {
    protected OneKeyPhoneModel phoneModel;
    protected OnGetPhoneListener phoneListener;

    protected AbsOneKeyLogin(String sdkName) {
        super(sdkName);
    }

    /** Fetches the SIM's number and tells the listener. */
    public abstract void getPhone(OnGetPhoneListener listener);

    public void setListener(OnGetPhoneListener listener) {
        this.phoneListener = listener;
    }

    public OneKeyPhoneModel getPhoneModel() {
        return phoneModel;
    }
}
