// Stand-in for the Hebe monthly-pay SDK (billing, not served): the params of one monthly payment.
package com.xiaojukeji.finance.hebe;

public class HebePayKfParams {
    public String merchantId;
    public String orderId;
    public String bizInfo;
    public long actualAmount;
    public String utmSource;
    public String utmMedium;
    public String utmCampaign;
    public String utmContent;
    public String channelId;
    public String contractInfo;

    public static class Builder {
        private final HebePayKfParams params = new HebePayKfParams();

        public Builder(String merchantId, String orderId, String bizInfo, long actualAmount) {
            params.merchantId = merchantId;
            params.orderId = orderId;
            params.bizInfo = bizInfo;
            params.actualAmount = actualAmount;
        }

        public Builder setUtmSource(String value) {
            params.utmSource = value;
            return this;
        }

        public Builder setUtmMedium(String value) {
            params.utmMedium = value;
            return this;
        }

        public Builder setUtmCampaign(String value) {
            params.utmCampaign = value;
            return this;
        }

        public Builder setUtmContent(String value) {
            params.utmContent = value;
            return this;
        }

        public Builder setChannelId(String value) {
            params.channelId = value;
            return this;
        }

        public Builder setContractInfo(String value) {
            params.contractInfo = value;
            return this;
        }

        public HebePayKfParams build() {
            return params;
        }
    }
}
