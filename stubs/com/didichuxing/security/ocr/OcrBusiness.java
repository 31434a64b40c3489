// Stand-in for the OCR SDK's collect business (not served): the engine is not in this build.
package com.didichuxing.security.ocr;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.BaseBusiness;

import ocrpreload.OcrPreloadCallback;

public class OcrBusiness extends BaseBusiness {
    public OcrBusiness(OneSdkParam param) {
        super(param);
    }

    /** No OCR model ships in this build, so there is nothing to preload and nothing to report. */
    public static void preload(OcrPreloadCallback callback) {
    }
}
