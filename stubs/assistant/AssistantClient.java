// Stand-in for the speech assistant SDK client (not served): reported events go to the log.
package assistant;

import android.util.Log;

public class AssistantClient {
    private static final String TAG = "AssistantClient";

    public void reportEvent(String event, String params) {
        Log.i(TAG, event + " " + params);
    }
}
