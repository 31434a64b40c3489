// Stand-in for the POI SDK's helpers (not served): the history-upload flag the server sets, the device's position, error codes.
package poihelper;

import android.content.Context;

import com.didi.sdk.business.api.CityInfoProvider;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class PoiUtils {
    private static final String PREFS = "poi_sdk";
    private static final String KEY_SUPPORT_HISTORY = "support_history";

    private PoiUtils() {
    }

    /** Whether the server takes history uploads, as its last search or recommendation said; no until it says. */
    public static boolean isSupportSendHistory(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_SUPPORT_HISTORY, false);
    }

    public static void setSupportHistory(Context context, boolean support) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_SUPPORT_HISTORY, support).apply();
    }

    /** The device's last position and city, or null without a fix. */
    public static RpcPoiBaseInfo getCurrentAddress(Context context) {
        CityInfoProvider provider = CityInfoProvider.instance();
        if (provider.getLat() == 0 && provider.getLng() == 0) {
            return null;
        }
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.lat = provider.getLat();
        info.lng = provider.getLng();
        try {
            info.city_id = Integer.parseInt(provider.getCityId());
        } catch (NumberFormatException e) {
            info.city_id = -1;
        }
        info.city_name = provider.getCityName();
        return info;
    }

    /** The error number reported for a failed request: -2 timeout, -3 no connection, -1 else. */
    public static int getErrorCode(Throwable cause) {
        if (cause instanceof SocketTimeoutException) {
            return -2;
        }
        if (cause instanceof UnknownHostException || cause instanceof ConnectException) {
            return -3;
        }
        return -1;
    }
}
