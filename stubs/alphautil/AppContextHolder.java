// Stand-in for the detection SDK's utilities (not served): the app context the SDK was set up with.
package alphautil;

import android.content.Context;

public final class AppContextHolder {
    public static Context context;

    private AppContextHolder() {
    }
}
