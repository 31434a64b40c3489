/*
 * Builds and dispatches one log record per event. The constructor captures session identifiers and
 * device facts once. reportEvent copies them, along with the event id and the options rendered as
 * JSON, into a LogReportParams that it hands to sender. The convenience overloads all end in
 * reportEvent.
 */
package report;

import android.content.Context;

import com.didi.greatwall.frame.report.LogReportParams;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.dfbasesdk.logupload2.sevenrhxnjjmm_2;

import utils.JsonUtil2;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

/**
 * 状态上报实现
 */
public class Reporter {
    /**
     * These session values are copied into every record. token holds whatever the caller passes,
     * which ReportManager takes from the request's step.
     */
    public String token;
    public final String greatId;
    public final String clientKey;
    /**
     * These device facts are cached once in the constructor, and any left null stay null in every
     * record.
     */
    public String userAgent;
    public String appVersion;
    public String osVersion;
    public String model;
    public String deviceId;
    public final Context context;
    public final sevenrhxnjjmm_2 sender;

    public Reporter(Context applicationContext, String token, String greatId, String clientKey, String appId) {
        this.context = applicationContext;

        this.token = token;
        this.greatId = greatId;
        this.clientKey = clientKey;

        // sender is created and configured with the app id before the device lookups, so it exists
        // even if those lookups fail.
        this.sender = new sevenrhxnjjmm_2(appId);
        this.sender.sevenswehr(appId, false);

        // The lookups run in order, and if one throws, the exception is printed and the later
        // fields stay null. For example, a failure in getAppVersion leaves appVersion, userAgent
        // and deviceId unset.
        try {
            this.model = DeviceInfo.getModel();
            this.osVersion = "Android " + DeviceInfo.getOsVersion(applicationContext);
            this.appVersion = DeviceInfo.getAppVersion(applicationContext);
            // For example, OS version "13", app name "Demo" and app version "2.1" give "Android/13
            // Demo/2.1".
            this.userAgent =
                    String.format("Android/%s %s/%s", DeviceInfo.getOsVersion(applicationContext), DeviceInfo.getAppName(applicationContext), this.appVersion);
            this.deviceId = SystemUtil.getIMEI(applicationContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportCode(String eventId, int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        report(eventId, params);
    }

    public void report(String eventId) {
        report(eventId, null);
    }

    public void report(String eventId, Map<String, Object> params) {
        reportEvent(eventId, params, null);
    }

    public void reportEvent(String eventId, Map<String, Object> options, Map<String, Object> optionalArgs) {
        LogReportParams params = new LogReportParams();
        params.greatId = greatId;
        params.token = token;
        params.eventId = eventId;
        params.sdkVersion = "2.0.8.37";
        params.clientOS = osVersion;
        params.appVersion = appVersion;
        params.model = model;
        params.userAgent = userAgent;
        params.ddfp = deviceId;
        // Brand is read on each call, unlike the cached device fields.
        params.brand = DeviceInfo.getBrand();
        // Null options yield an empty JSON object rather than a missing detail.
        params.eventDetail = (options != null) ? JsonUtil2.toJson(options) : "{}";
        if (sender != null) {
            sender.sevenmjrxlzvq(params);
        }
    }
}
