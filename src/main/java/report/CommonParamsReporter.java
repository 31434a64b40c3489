/*
 * Packs the four values into one attribute map and sends them as a single tracking event under a
 * fixed event id.
 */
package report;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;

import java.util.HashMap;
import java.util.Map;

/** Tracks the host, path and query parameters of a page the app opens or a bridge call it serves. */
public final class CommonParamsReporter {
    private static final String EVENT_ID = "hhdriver_h5_common_params_report";

    private CommonParamsReporter() {
    }

    public static void report(int type, String host, String path, Map<String, String> params) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", type);
        attrs.put("host", host);
        attrs.put("path", path);
        // The params map goes in as one nested value, not spread into separate attributes; a
        // HashMap also takes null values, so missing pieces are put as they are.
        attrs.put("params", params);
        HybridSpiDepsApi.trackEvent(EVENT_ID, attrs);
    }
}
