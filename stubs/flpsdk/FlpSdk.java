// Stand-in for the fused-location SDK entry (native engine, not served): remembers that it was
// initialised with the app context.
package flpsdk;

import android.content.Context;

public final class FlpSdk {
    private static final FlpSdk INSTANCE = new FlpSdk();
    private Context context;

    private FlpSdk() {
    }

    public static FlpSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

}
