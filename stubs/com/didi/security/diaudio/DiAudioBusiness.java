// Stand-in for the audio SDK's collect business (not served): the engine is not in this build.
package com.didi.security.diaudio;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BaseBusiness;

public class DiAudioBusiness extends BaseBusiness {
    public DiAudioBusiness(OneSdkParam param) {
        super(param);
    }
}
