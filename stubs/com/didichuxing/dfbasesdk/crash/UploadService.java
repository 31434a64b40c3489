// Stand-in for the crash upload service of the base SDK (backend not rebuilt): logs the report and keeps it in the app's files for a later upload.
package com.didichuxing.dfbasesdk.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Crash reports, one file each under files/crash_reports. */
public final class UploadService {
    private static final String TAG = "CrashUpload";

    private UploadService() {
    }

    public static void upload(Context context, String appId, String report) {
        Log.e(TAG, "crash report of " + appId + ":\n" + report);
        File dir = new File(context.getFilesDir(), "crash_reports");
        dir.mkdirs();
        File file = new File(dir, appId + "-" + System.currentTimeMillis() + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(String.valueOf(report).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "cannot keep crash report", e);
        }
    }
}
