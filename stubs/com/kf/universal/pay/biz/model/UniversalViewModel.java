// Stand-in for the universal pay SDK's models (not served): the fee rows of the pay page.
package com.kf.universal.pay.biz.model;

public class UniversalViewModel {
    /** One deduction row at the top of the pay page (coupon, times card, member card...). */
    public static class TotalFeeItem {
        public String name;
        public String value;
        public String desc;
        public String url;
        public int channelId;
        public int deductionStatus;
        public String brandCouponId;
        public String deductionId;
        public boolean selectable;
        public int selectStatus;
    }
}
