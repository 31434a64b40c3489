/*
 * Holds a static feedback directory: init creates cacheDir/feedback and stores it, and
 * getFeedbackDir returns null until init has run with a non-null context.
 */
package jy;

import android.content.Context;

import java.io.File;

public class FeedbackStorage {

    public static File sFeedbackDir;

    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static File getFeedbackDir() {
        return sFeedbackDir;
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File cacheDir = context.getCacheDir();

        // init feedback dir
        sFeedbackDir = new File(cacheDir, "feedback");
        ensureDir(sFeedbackDir);
    }
}
