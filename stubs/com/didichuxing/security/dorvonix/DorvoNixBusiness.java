// Stand-in for the car-face SDK's collect business (not served): the engine is not in this build.
package com.didichuxing.security.dorvonix;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BaseBusiness;

public class DorvoNixBusiness extends BaseBusiness {
    public DorvoNixBusiness(OneSdkParam param) {
        super(param);
    }
}
