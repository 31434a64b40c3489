// Stand-in for the dfbase log upload manager (not served): writes each record to the log.
package logging;

import android.content.Context;
import android.util.Log;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;

public final class LoggerManager {
    private static final String TAG = "LoggerManager";
    private static final LoggerManager INSTANCE = new LoggerManager();

    private String sessionId;
    private String reportKey;
    private String reportTag;

    public static LoggerManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String sessionId, String reportTag) {
        this.sessionId = sessionId;
        this.reportTag = reportTag;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void addLog(LoggerParam param) {
        Log.i(TAG, "[" + reportTag + "/" + reportKey + " session=" + sessionId + "] " + param);
    }

    /** Records are written as they arrive, so there is nothing held back. */
    public void flush() {
    }
}
