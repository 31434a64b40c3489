// Stand-in for the one-key sign-in SDK (not served): the SIM's (masked) number as the carrier gave it.
package com.didi.thirdpartylogin.base.onekey;

public class OneKeyPhoneModel {
    /** Operator types (values chosen here). */
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_MOBILE = 1;
    public static final int OPERATOR_UNICOM = 2;
    public static final int OPERATOR_TELECOM = 3;

    private final String phoneNumber;
    private final int operatorType;
    private final String protocolName;
    private final String protocolUrl;
    private final String vendor;

    public OneKeyPhoneModel(String phoneNumber) {
        this(phoneNumber, OPERATOR_UNKNOWN, null, null, null);
    }

    public OneKeyPhoneModel(String phoneNumber, int operatorType, String protocolName, String protocolUrl, String vendor) {
        this.phoneNumber = phoneNumber;
        this.operatorType = operatorType;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
        this.vendor = vendor;
    }

    /** The carrier codes of the number-authentication gateway: CMCC, CUCC, CTCC. */
    public static int toOperatorType(String vendor) {
        if ("CMCC".equals(vendor)) {
            return OPERATOR_MOBILE;
        }
        if ("CUCC".equals(vendor)) {
            return OPERATOR_UNICOM;
        }
        if ("CTCC".equals(vendor)) {
            return OPERATOR_TELECOM;
        }
        return OPERATOR_UNKNOWN;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getVendor() {
        return vendor;
    }
}
