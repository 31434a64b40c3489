// Stand-in for the key-report SDK (not served): what a map history report carries.
package com.didi.sdk.keyreport.history;

import android.content.Context;

public class ReportHistoryParameter {
    public final Context context;
    public final String traceId;

    public ReportHistoryParameter(Context context, String traceId) {
        this.context = context;
        this.traceId = traceId;
    }
}
