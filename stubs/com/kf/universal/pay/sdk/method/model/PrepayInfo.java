// Stand-in for the universal pay SDK (billing, not served): the prepay answer, with each channel's params.
package com.kf.universal.pay.sdk.method.model;

public class PrepayInfo {
    public UnionPayParams unionPayParams;
    public MonthPayParams monthPayParams;

    public static class UnionPayParams {
        public String orderInfo;
    }

    public static class MonthPayParams {
        public String jsonParams;
    }
}
