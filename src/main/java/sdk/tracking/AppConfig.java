/*
 * Host app's Context and debug flag; app name defaults to empty.
 */
package sdk.tracking;

import android.content.Context;

public interface AppConfig {

    Context getAppContext();

    boolean isDebug();

    default String getAppName() {
        return "";
    }
}
