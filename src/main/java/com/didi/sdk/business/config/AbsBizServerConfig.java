/*
 * Defines every server-pushed business setting as an abstract getter over one shared
 * BizServerConfigCache. The constructor stores the cache, and each subclass answers its getters by
 * reading keys from it. Callers depend only on this type, so a subclass can change its keys or
 * defaults without any change to them.
 */
package com.didi.sdk.business.config;

import java.util.List;

/**
 * The server-pushed business settings that the app reads: pages, numbers, colours and polling
 * intervals. Subclasses answer from the {@link BizServerConfigCache} they are given.
 */
public abstract class AbsBizServerConfig {

    /**
     * Given once at construction and never replaced; subclasses read all their values through it.
     */
    protected final BizServerConfigCache cache;

    protected AbsBizServerConfig(BizServerConfigCache cache) {
        this.cache = cache;
    }

    public abstract boolean isListenCheck();

    public abstract boolean isHiddenChangePassword();

    public abstract String getDriverInfoUrl();

    public abstract String getPersonMsgUrl();

    public abstract String getUrlForKey(String key);

    public abstract String getEmergencyContactSettingUrl();

    /** Milliseconds. */
    public abstract long getLocUploadInterval();

    /** Milliseconds. */
    public abstract long getCheckOrderStatusInterval();

    public abstract String getAboutUsContactBrandUrl();

    public abstract String getAboutUsIcpRecordNumber();

    public abstract String getAboutUsPublicSecurityRecordNumber();

    public abstract String getAboutUsIcpRecordNumberUrl();

    public abstract String getChangePhoneAlertContent();

    public abstract String getCardGradientEndColor();

    public abstract String getCardGradientStarColor();

    public abstract String getServiceNumber();

    public abstract String getServiceLink();

    public abstract String getWechatId();

    /**
     * The caller chooses the element type, so nothing checks that the stored list matches it.
     */
    public abstract <T> List<T> getAboutInfo();

    public abstract String getVoiceEvidenceConf();

    public abstract String getPayAccountCancellationUrl();

    public abstract String getPersonalDataUrl();

    public abstract String getAccountCancellationUrl();

    public abstract String getPersonalDataRuleUrl();

    public abstract String getPersonalShareUrl();

    /** Milliseconds. */
    public abstract long getPollingCheckInterval();

    /** Milliseconds. */
    public abstract long getThermodynamicChartPollingInterval();

    public abstract int getVirtualBizType();
}
