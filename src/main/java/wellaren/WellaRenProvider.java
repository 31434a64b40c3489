/*
 * Defines the location provider contract, covering raw location, GNSS status, NMEA, Wi-Fi, VDR and
 * config inputs, and owns one process-wide instance. getInstance creates that instance lazily on
 * the first call. It picks FlpV3Provider when ApolloProxy reports the v3 strategy driver enabled
 * and DefaultWellaRenProvider otherwise, then logs the choice. Later calls return the same object
 * regardless of their Context or later flag changes.
 */
package wellaren;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.v3.FlpV3Provider;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

import java.util.Map;

public abstract class WellaRenProvider {

    public static final int MODE_UNKNOWN = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /**
     * MODE_ALT_ values overlap the MODE_ values (MODE_ALT_TWO and MODE_TWO are both 2), so a mode
     * int cannot show which set it came from.
     */
    public static final int MODE_ALT_TWO = 2;
    public static final int MODE_ALT_ZERO = 0;
    public static final int MODE_ALT_ONE = 1;
    public static final int MODE_ALT_THREE = 3;
    public static final int MODE_ALT_FOUR = 4;
    public static final int MODE_ALT_FIVE = 5;
    public static final int MODE_ALT_SIX = 6;
    public static final int FLAG_NONE = 0;

    /**
     * volatile lets other threads see a fully built provider after the unlocked check. The field
     * is public and non-final, so assigning it directly skips getInstance.
     */
    public static volatile WellaRenProvider instance;

    public static WellaRenProvider getInstance(Context context) {
        // The unlocked check keeps the common path free of synchronization once an instance
        // exists.
        if (instance == null) {
            synchronized (WellaRenProvider.class) {
                // Rechecked under the lock so two threads that both pass the first check build
                // only one provider.
                if (instance == null) {
                    if (ApolloProxy.getInstance().isV3StrategyDriverEnabled()) {
                        // Only the v3 provider receives the Context; the default one takes no
                        // arguments.
                        instance = new FlpV3Provider(context);
                        LogHelper.logger.log("[WellaRenProvider] getInstance => v3");
                    } else {
                        instance = new DefaultWellaRenProvider();
                        LogHelper.logger.log("[WellaRenProvider] getInstance => Default");
                    }
                }
            }
        }
        return instance;
    }

    public abstract void start();

    public abstract void onLocation(Location location);

    public abstract void setLocationListener(LocationCallback listener);

    public abstract void dispatchLocation(Location location);

    /**
     * DefaultWellaRenProvider ignores the listener passed here.
     */
    @Deprecated
    public abstract void setNetLocationListener(NetLocationRequester.Listener listener);

    public abstract void onRawData(byte[] data);

    public abstract void setState(int state);

    public abstract int getState();

    public abstract boolean isAvailable();

    public abstract VDRLinkInfo getVdrLinkInfo();

    public abstract void setVdrBTag(String b);

    public abstract void setUpdateMode(int mode);

    public abstract void updateRoadPoints(GeoPoint[] roadPoints);

    public abstract void updateVdrLinkInfo(VDRLinkInfo vdrLinkInfo);

    public abstract void onWifiLocation(DidiWifiLocation blResult);

    public abstract void setMaxInterval(int max);

    public abstract void setTimeoutMs(long timeoutMs);

    public abstract void flushCache();

    public abstract void setMode(int mode);

    public abstract void onGpsStatusChanged(GpsStatus status, long ts);

    public abstract void onGnssStatusChanged(GnssStatus status, long ts);

    public abstract void onNmeaSentence(long timestamp, String nmea);

    public abstract void onSatelliteTimes(long[] times, long ts);

    public abstract void onConfigUpdate(boolean forcePull, Map<String, String> kv);

    public abstract void reset();

    public abstract void flushLocations();

    public abstract void setPriority(int locPriority);

    public abstract void reportEvent(int sequence, String key, String value);

    public abstract void setLogger(FlpLogger logger);

}
