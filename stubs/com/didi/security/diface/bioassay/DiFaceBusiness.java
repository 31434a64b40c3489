// Stand-in for the face SDK's collect business (not served): the engine is not in this build.
package com.didi.security.diface.bioassay;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BaseBusiness;

public class DiFaceBusiness extends BaseBusiness {
    public DiFaceBusiness(OneSdkParam param) {
        super(param);
    }
}
