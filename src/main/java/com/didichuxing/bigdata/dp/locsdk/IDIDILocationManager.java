/*
 * Full contract of the location manager. It covers listener registration by option or by tag,
 * state and last-result queries, reverse-geocode results, order context, and setters for identity,
 * logging, modes, scene and permission strategy.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

/**
 * The location manager's API: listener registration, state queries and settings.
 */
public interface IDIDILocationManager {
    boolean isLocating();

    boolean isRunning();

    String getVersion();

    String getBuildId();

    /**
     * Reports its outcome as an int rather than by throwing; removeListener and
     * unregisterListenerWithTag follow the same pattern.
     */
    int registerListenerWithOption(DIDILocationListener listener, DIDILocationUpdateOption option);

    int removeListener(DIDILocationListener listener);

    DIDILocation getLastLocation();

    int getLocateState();

    int getLocateFlags();

    ReverseGeoResult getReverseGeoResult();

    void cacheReverseGeo(ReverseGeoResult reverseGeo, String bizId);

    /**
     * Order context: an order number, a start and an end point, and a list of further points
     * passed as mesnos.
     */
    void updateOrderInfo(String orderNo, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> mesnos);

    Location getLocationByProvider(String provider);

    boolean isSystemLocationEnabled();

    boolean isWifiEnabled();

    boolean isBackgroundMode();

    int getSimStatus();

    String getAppId();

    void setUid(String uid);

    void setAccessKey(String key);

    void setLogEnabled(boolean enabled);

    void setLogFile(File file);

    void setDebugMode(boolean enabled);

    boolean isAvailable();

    void setLanguage(String language);

    void setState(int state);

    void setBackgroundMode(boolean active);

    void setGpsEnabled(boolean enabled);

    boolean isCacheEnabled();

    void setCacheEnabled(boolean enabled);

    void setConfigValue(String value);

    void setScene(DIDIScene scene);

    String getCurrentCity();

    void setExtraParam(Object param);

    void setCityCode(String cityCode);

    int getErrorCode();

    void startFlp();

    void setLocateMode(Config.LocateMode mode);

    void stopFlp();

    /**
     * A second registration path keyed by a location-type string; it is paired with
     * unregisterListenerWithTag, which takes the same listener and string.
     */
    int registerListenerWithTag(DIDILocationListener listener, String locType);

    int unregisterListenerWithTag(DIDILocationListener listener, String locType);

    void stop();

    DIDILocationUpdateOption getUpdateOption();

    boolean isInitialized();

    void setPermissionStrategy(Config.LocatePermissonStrategy strategy);
}
