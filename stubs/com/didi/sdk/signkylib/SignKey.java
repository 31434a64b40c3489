// Stand-in for the native sign-key library (not served, not rebuilt): the key comes from the system property signkey.phone.
package com.didi.sdk.signkylib;

public class SignKey {
    public static final String PHONE_KEY_PROPERTY = "signkey.phone";

    /** The key that signs phone requests; null when the setting is absent. */
    public String getPhoneSignKey() {
        return System.getProperty(PHONE_KEY_PROPERTY);
    }
}
