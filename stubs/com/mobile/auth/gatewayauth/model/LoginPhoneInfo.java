// Stand-in for the carrier number-authentication SDK (gateway auth, not served): the SIM's masked number and its carrier.
package com.mobile.auth.gatewayauth.model;

public class LoginPhoneInfo {
    private final String phoneNumber;
    private final String vendor;

    public LoginPhoneInfo(String phoneNumber, String vendor) {
        this.phoneNumber = phoneNumber;
        this.vendor = vendor;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getVendor() {
        return vendor;
    }

    /** The carrier's terms page is not part of this build. */
    public String getProtocolName() {
        return null;
    }

    public String getProtocolUrl() {
        return null;
    }
}
