package payapi;

/**
 * Build-time constants for the payment API, including the channel names.
 */
public final class ChannelConfig {
    /**
     * Build type: debug or release.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Debug mode?
     */
    public static final boolean DEBUG = false;

    /**
     * Base package of the API
     */
    public static final String API_PACKAGE = "com.didi.sdk.business.pay.api";

    /**
     * Name of the kf channel.
     */
    public static final String KF_CHANNEL = "kf";

    /**
     * Name of the hh channel.
     */
    public static final String HH_CHANNEL = "hh";
}
