// Stand-in for the one-key sign-in SDK's base (not served): a third-party sign-in channel that signs in with the SIM's number.
package com.didi.thirdpartylogin.base.onekey;

import com.didi.thirdpartylogin.base.AbsThirdPartyLoginBase;

public abstract class AbsOneKeyLogin extends AbsThirdPartyLoginBase {
    protected AbsOneKeyLogin(String sdkName) {
        super(sdkName);
    }
}
