// Stand-in for the identity-collect SDK (not served): the kinds of collect run.
package com.didi.safety.onesdk;

public enum BIZ_TYPE {
    TYPE_FACE,
    TYPE_GLOBAL_FACE,
    TYPE_GLOBAL_BIOMETRIC,
    TYPE_OCR,
    TYPE_AUDIO,
    TYPE_CAR_FACE,
    TYPE_EID
}
