// Stand-in for the one-key sign-in SDK (not served): the SIM's (masked) number as the carrier gave it.
package com.didi.thirdpartylogin.base.onekey;

public class OneKeyPhoneModel {
    private final String phoneNumber;

    public OneKeyPhoneModel(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
