// Stand-in for the universal pay SDK (billing, not served): result codes of a third-party payment.
package com.kf.universal.pay.sdk.model;

public final class ThirdPayResult {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCEL = 1;
    public static final int PAY_FAIL = 2;

    private ThirdPayResult() {
    }
}
