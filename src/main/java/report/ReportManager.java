/*
 * Singleton entry point for status reporting. init builds a Reporter from the scene request and
 * app id, then sends the init event. Every report call then goes through reportEvent, which
 * forwards to that Reporter. Exceptions become a CODE_MINUS_110 event that carries the message and
 * stack trace.
 */
package report;

import android.content.Context;
import android.util.Log;

import app.scene.SceneRequest;

import utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

import sdk.SdkInitializer;

import config.AppConfig;

/**
 * 状态上报实现
 */
public class ReportManager {
    /**
     * The JVM creates INSTANCE once, on the first access to Holder, which happens through
     * getInstance.
     */
    public static final class Holder {
        public static final ReportManager INSTANCE = new ReportManager();
    }

    public static ReportManager getInstance() {
        return ReportManager.Holder.INSTANCE;
    }

    /**
     * This stays null until init runs, and every report method depends on it.
     */
    public Reporter reporter;

    public final void reportInit() {
        reportEvent(ReportCode.CODE_1, null, null);
    }

    public void report(String eventId) {
        reportEvent(eventId, null, null);
    }

    public void report(String eventId, Map<String, Object> options) {
        reportEvent(eventId, options, null);
    }

    /**
     * The null guard means events sent before init are not passed on to any Reporter.
     */
    public void reportEvent(String eventId, Map<String, Object> options, Map<String, Object> optionalArgs) {
        Preconditions.check(reporter != null, "logReporter==null!!!");
        if (reporter != null) {
            reporter.reportEvent(eventId, options, optionalArgs);
        }
    }

    /**
     * Wraps the int as the single "code" entry; for example, reportCode("5", 3) sends event "5"
     * with options {code=3}.
     */
    public void reportCode(String eventId, int code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        reportEvent(eventId, params, null);
    }

    /**
     * The request's step value becomes the Reporter's token. SdkInitializer runs before the
     * Reporter is built, and reportInit comes last so the init event goes through the new
     * reporter.
     */
    public void init(Context applicationContext, SceneRequest bundle) {
        SdkInitializer.init(applicationContext);
        reporter = new Reporter(applicationContext,
                bundle.getStep(), bundle.getGreatId(), bundle.getClientKey(), AppConfig.getAppId());
        reportInit();
    }

    /**
     * e.getMessage() may be null; it is stored as-is under "desc".
     */
    public void reportException(Exception e) {
        Map<String, Object> params = new HashMap<>();
        params.put("desc", e.getMessage());
        params.put("st", Log.getStackTraceString(e));
        // The message and stack trace are passed as options, so they form the event detail,
        // and are also passed as optionalArgs.
        reportEvent(ReportCode.CODE_MINUS_110, params, params);
    }
}
