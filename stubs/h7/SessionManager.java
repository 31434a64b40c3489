// Stand-in for the analytics session manager (not served): starts a session and logs its id.
package h7;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private volatile String sessionId;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            Log.i("SessionManager", "session start " + sessionId);
        }
    }
}
