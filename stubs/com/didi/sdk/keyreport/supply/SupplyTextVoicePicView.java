// Stand-in for the key-report SDK's supply view (not served): only its debug switch is used here.
package com.didi.sdk.keyreport.supply;

/** The supply text/voice/picture view; DEBUG (off) selects its test data. */
public class SupplyTextVoicePicView {
    public static final boolean DEBUG = false;
}
