// Stand-in for the Hebe monthly-pay SDK (billing, not served): the order being paid.
package com.xiaojukeji.finance.hebe.net.response;

public class HebeOrderInfo {
    public String orderId;
    public String sourceScene;

    public String getOrderId() {
        return orderId;
    }

    public String getSourceScene() {
        return sourceScene;
    }

    /** A discount (rights) used on the order. */
    public static class Discount {
        public String rightsId;

        public String getRightsId() {
            return rightsId;
        }
    }
}
