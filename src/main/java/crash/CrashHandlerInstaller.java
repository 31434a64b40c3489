/*
 * Installs a default uncaught-exception handler for all threads. When a thread dies from an
 * uncaught throwable, the given handler builds a report, the report is uploaded with the context
 * and appId, and then the throwable goes back to the same handler.
 */
package crash;

import android.content.Context;

import com.didichuxing.dfbasesdk.crash.UploadService;

public class CrashHandlerInstaller {

    public static void install(final Context context, final String appId, final CrashReportHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                String report = handler.buildReport(e);
                UploadService.upload(context, appId, report);
                // The handler runs only after the upload call returns, so any termination it
                // performs cannot cut the upload short.
                handler.uncaughtException(t, e);
            }
        });
    }
}
