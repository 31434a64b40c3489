// Stand-in for the finance cashier SDK (billing, not served): campaign tags of a payment.
package com.fin.pay.pay;

public class FinPayUtmInfo {
    public String utmSource;
    public String utmMedium;
    public String utmCampaign;
    public String channelId;

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getChannelId() {
        return channelId;
    }
}
