// Stand-in for the identity-collect SDK (not served): one log record of a car-face run.
package com.didi.safety.onesdk.report;

public class OneSDKLogBeanForcarface {
    public String eventid;
    public long client_timestamp;
}
