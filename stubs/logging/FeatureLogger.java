// Stand-in for the feature log (not served): writes to android.util.Log.
package logging;

import android.util.Log;

public final class FeatureLogger {
    private FeatureLogger() {
    }

    /** One line as feature&&function&&message. */
    public static void logFeature(String feature, String funName, String msg) {
        Log.i("FeatureLogger", feature + "&&" + funName + "&&" + msg);
    }
}
