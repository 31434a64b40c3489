/*
 * Fallback location provider that WellaRenProvider.getInstance builds when the v3 strategy driver
 * flag is off. Most callbacks are empty, isAvailable always answers false and getVdrLinkInfo
 * always returns null, so only a few paths do work. setLocationListener stores a LocationCallback,
 * and setState and getState keep an int. setLogger installs a static logger. dispatchLocation
 * copies each fix, converts its coordinates with CoordConverter and hands the copy to the stored
 * listener.
 */
package wellaren;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;

import app.positioning.SdkLogger;
import com.didi.vdr.entity.GeoPoint;
import com.didi.vdr.entity.VDRLinkInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didi.flp.utils.FlpLoggerHolder;
import coord.CoordConverter;

import java.util.Map;

public class DefaultWellaRenProvider extends WellaRenProvider {

    /**
     * Starts at -1, which getState returns until setState is first called; stored values get no
     * range check.
     */
    public int state = -1;

    /**
     * Holds a single listener: each setLocationListener call replaces the previous one, and null
     * turns dispatchLocation into a no-op.
     */
    public LocationCallback listener;

    @Override
    public void start() {

    }

    @Override
    public void onLocation(Location location) {

    }

    @Override
    public void setLocationListener(LocationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void dispatchLocation(Location location) {
        if (listener != null) {
            Location copy;
            // On API level 25 and lower the copy is guarded, so a failure is logged and the fix
            // dropped; on newer levels any exception from the copy constructor reaches the caller.
            if (Build.VERSION.SDK_INT <= 25) {
                try {
                    copy = new Location(location);
                } catch (Exception ex) {
                    copy = null;
                    SdkLogger.getInstance().error("cloneLocation fail:" + ex.getMessage());
                }
            } else {
                copy = new Location(location);
            }
            if (copy != null) {
                // Working on the copy leaves the caller's Location unchanged. Only index 0
                // (longitude) and index 1 (latitude) of the result are applied, so the altitude
                // stays as copied.
                double[] converted = CoordConverter.convert(
                        copy.getLongitude(),
                        copy.getLatitude(),
                        copy.getAltitude()
                );

                copy.setLongitude(converted[0]);
                copy.setLatitude(converted[1]);

                // LocationCallback gives onLocationChanged an empty default, so a listener that
                // does not override it receives nothing.
                listener.onLocationChanged(copy);
            }
        }
    }

    @Override
    public void setNetLocationListener(NetLocationRequester.Listener listener) {

    }

    @Override
    public void onRawData(byte[] data) {

    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getState() {
        return this.state;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public VDRLinkInfo getVdrLinkInfo() {
        return null;
    }

    @Override
    public void setVdrBTag(String b) {

    }

    @Override
    public void setUpdateMode(int mode) {

    }

    @Override
    public void updateRoadPoints(GeoPoint[] roadPoints) {

    }

    @Override
    public void updateVdrLinkInfo(VDRLinkInfo vdrLinkInfo) {

    }

    @Override
    public void onWifiLocation(DidiWifiLocation wifiLocation) {

    }

    @Override
    public void setMaxInterval(int max) {

    }

    @Override
    public void setTimeoutMs(long timeoutMs) {

    }

    @Override
    public void flushCache() {

    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public void onGpsStatusChanged(GpsStatus status, long ts) {

    }

    @Override
    public void onGnssStatusChanged(GnssStatus status, long ts) {

    }

    @Override
    public void onNmeaSentence(long timestamp, String nmea) {

    }

    @Override
    public void onSatelliteTimes(long[] times, long ts) {

    }

    @Override
    public void onConfigUpdate(boolean forcePull, Map<String, String> kv) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void flushLocations() {

    }

    @Override
    public void setPriority(int locPriority) {

    }

    @Override
    public void reportEvent(int sequence, String key, String value) {

    }

    @Override
    public void setLogger(FlpLogger logger) {
        // Writes a static field, so the logger is shared by every reader of FlpLoggerHolder and
        // the last call wins.
        FlpLoggerHolder.logger = logger;
    }
}
