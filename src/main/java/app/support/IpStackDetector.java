/*
 * Asks the push client for the device's local IP stack type, gated by a feature toggle, and
 * derives a readable name and an IPv6 check from that code.
 */
package app.support;

import com.didi.sdk.push.PushClient;

import config.FeatureToggle;

/**
 * IPv4/IPv6 本地栈检测。
 *
 * 返回值（与 PushClient.localIPStackDetect 一致）：
 *  0 → None，1 → IPv4，2 → IPv6，3 → Dual
 */
public class IpStackDetector {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_IPV4 = 1;
    public static final int TYPE_IPV6 = 2;
    public static final int TYPE_DUAL = 3;

    /**
     * 检测当前网络栈类型。
     * @return 0=None, 1=IPv4, 2=IPv6, 3=Dual, -1=无法检测（未启用或 SDK 调用失败）
     */
    public static int detectIpStack() {
        // A disabled toggle and any throwable from the client both give -1.
        if (!FeatureToggle.isEnabled()) {
            return -1;
        }
        try {
            return PushClient.getClient().localIPStackDetect();
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * 获取可读的网络栈类型描述。
     */
    public static String getIpStackName() {
        // Each call runs detection again; -1 and any code outside 0–3 fall to "Unknown".
        int type = detectIpStack();
        switch (type) {
            case TYPE_NONE: return "None";
            case TYPE_IPV4: return "IPv4";
            case TYPE_IPV6: return "IPv6";
            case TYPE_DUAL: return "Dual";
            default: return "Unknown";
        }
    }

    /**
     * 是否支持 IPv6。
     */
    public static boolean hasIpv6() {
        int type = detectIpStack();
        // Dual counts as IPv6 support; -1 yields false.
        return type == TYPE_IPV6 || type == TYPE_DUAL;
    }
}
