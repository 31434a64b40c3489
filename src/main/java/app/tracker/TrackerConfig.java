/*
 * Holds process-wide static settings for gateway requests: the gateway URL, app key and secret,
 * and extra headers. They are filled from environment and tracker contexts and then read through
 * the getters. The setters keep the old value on rejected input, so earlier settings survive a
 * context that supplies only some values.
 */
package app.tracker;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全模块配置类，用于配置安全模块的网关地址、接入方标识、密钥及额外请求头.
 */
public class TrackerConfig {

    public static final String DEFAULT_GATEWAY_URL =
            "https://gateway.example:443/gateway?";

    public static String gatewayUrl = DEFAULT_GATEWAY_URL;

    public static String appKey = "";
    public static String appSecret = "";

    public static final String DEFAULT_KOP_GATEWAY_URL =
            "https://kop-gateway.example:443/kop_osim/gateway?";

    /**
     * Stays null until setExtraHeaders runs.
     */
    public static Map<String, String> extraHeaders;

    /**
     * 设置安全模块网关地址，为空时保持原值.
     *
     * @param urlKop 安全模块网关地址
     */
    public static void setGatewayUrl(String urlKop) {
        // An empty or null URL leaves the current value in place, which starts as
        // DEFAULT_GATEWAY_URL.
        if (!TextUtils.isEmpty(urlKop)) {
            gatewayUrl = urlKop;
        }
    }

    /**
     * 设置安全模块接入方密钥
     */
    public static void setAppSecret(String appSecret) {
        // Null is ignored, but an empty string is accepted, unlike in setGatewayUrl.
        if (appSecret != null) {
            TrackerConfig.appSecret = appSecret;
        }
    }

    public static String getGatewayUrl() {
        return gatewayUrl;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * 设置安全模块接入方唯一标识
     */
    public static void setAppKey(String appKey) {
        if (appKey != null) {
            TrackerConfig.appKey = appKey;
        }
    }

    public static void applyEnvContext(IEnvContext envContext) {
        if (envContext != null) {
            // A null context changes nothing. Otherwise setGatewayUrl still skips an empty URL
            // from the context.
            setGatewayUrl(envContext.getUrlKop());
            setExtraHeaders(envContext.getKopHeaders());
        }
    }

    public static void applyTrackerContext(ITrackerContext trackerContext) {
        if (trackerContext != null) {
            setAppKey(trackerContext.getAppKey());
            setAppSecret(trackerContext.getAppSecret());
        }
    }

    public static String getAppSecret() {
        return appSecret;
    }

    /**
     * 设置Kop额外添加的请求头
     */
    public static void setExtraHeaders(Map<String, String> extraHeader) {
        // Copies into a new HashMap, so later changes to the caller's map do not reach the stored
        // headers.
        extraHeaders = new HashMap<>(extraHeader);
    }

    public static Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }
}
