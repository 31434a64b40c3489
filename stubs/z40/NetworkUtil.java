// Stand-in for the upgrade SDK's network util (not served): names the active network type.
package z40;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didi.sdk.business.api.AppContextHolder;

/** The active network as the upgrade request reports it. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    /** "WIFI", "MOBILE", "OTHER", or "NONE". */
    public static String getNetworkType() {
        Context context = AppContextHolder.getInstance().getAppContext();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return "OTHER";
        }
    }
}
