// Stand-in for the identity-collect SDK (not served): one log record of a collect run.
package com.didi.safety.onesdk.report;

public class OnesdkLogBean {
    public String eventid;
    public long client_timestamp;
}
