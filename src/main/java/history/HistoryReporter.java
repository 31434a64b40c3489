/*
 * Writes one map-log line per report, tagged with the trace id; a null parameter is ignored.
 */
package history;

import com.didi.hawaii.log.HWLog;
import com.didi.sdk.keyreport.history.ReportHistoryParameter;

/**
 * Reports the map history of a trace: written to the map log under the trace id.
 */
public final class HistoryReporter {
    public static final String TAG = "HistoryReporter";

    private HistoryReporter() {
    }

    public static void report(ReportHistoryParameter parameter) {
        if (parameter == null) {
            return;
        }
        // Only traceId is read; the parameter's other fields are not logged.
        HWLog.log(TAG, "report history traceId=" + parameter.traceId);
    }
}
