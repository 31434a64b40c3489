// Stand-in for the safety capture SDK (not served; its pages and server are not rebuilt): keeps what the app sets up.
package safetygod;

import android.content.Context;

import safetycallback.EventSink;
import safetycallback.LocationInfo;

public final class SafetyGod {
    public static Context context;
    public static LocationInfo locationInfo;
    public static String url;
    /** 1 kf mode, 4 hh mode. */
    public static int mode;
    public static EventSink eventSink;
    public static String userToken;

    private SafetyGod() {
    }

    public static synchronized void initWithMode(Context context, LocationInfo locationInfo, String url, int mode) {
        SafetyGod.context = context.getApplicationContext();
        SafetyGod.locationInfo = locationInfo;
        SafetyGod.url = url;
        SafetyGod.mode = mode;
    }

    public static void setEventSink(EventSink sink) {
        eventSink = sink;
    }

    public static void setUserToken(String token) {
        userToken = token;
    }
}
