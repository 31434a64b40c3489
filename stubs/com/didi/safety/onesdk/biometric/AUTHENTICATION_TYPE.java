// Stand-in for the identity-collect SDK (not served): how a biometric collect run authenticates.
package com.didi.safety.onesdk.biometric;

public enum AUTHENTICATION_TYPE {
    BIOMETRIC
}
