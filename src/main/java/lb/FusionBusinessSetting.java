/*
 * Contract a business supplies to the hybrid container: URL overriding, extra headers, user agent,
 * URL rewriting and performance reports.
 */
package lb;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * 业务设置：url处理、header、UA、性能上报
 */
public interface FusionBusinessSetting {
    boolean shouldOverrideUrl(Context context, String url);

    Map<String, String> getHeaders();

    String getUserAgent();

    /** The url to load instead; a business setting may answer null to keep the url. */
    String resolveUrl(String url);

    void reportPerformance(String url, JSONObject performance);
}
