// Stand-in for the Hebe monthly-pay SDK (billing, not served): pay result ("SUCCESS", "FAIL" or in progress).
package com.xiaojukeji.finance.hebe.net.response;

public class HebePayResult {
    public String payResultEnum;

    public String getPayResultEnum() {
        return payResultEnum;
    }
}
