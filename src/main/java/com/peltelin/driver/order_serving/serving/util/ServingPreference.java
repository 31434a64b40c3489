/*
 * A SharedPrefs implementation that passes every call to one static store, created by PrefsFactory
 * under prefsName, and adds typed accessors for serving keys: the charging order id, the TTS
 * broadcast flag and the protocol confirmation flag. ServingUtil writes daemonServiceKey through
 * the generic putBoolean. The store is static and the constructor is not private, so the singleton
 * and any directly created instance read and write the same data.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.os.Parcelable;

import sharedprefs.PrefsFactory;
import sharedprefs.SharedPrefs;

public class ServingPreference implements SharedPrefs {

    public final static String prefsName = "serving_preference";

    /**
     * Created when the class loads, before getInstance is first called.
     */
    public final static SharedPrefs preferences = PrefsFactory.create(prefsName);


    public static ServingPreference instance = null;

    /**
     * Saved values live under these key strings; renaming one leaves values already stored under
     * the old key unread.
     */
    public static final String chargingOidKey = "charging_oid";

    public static final String daemonServiceKey = "daemon_service";

    public static final String broadcastTtsKey = "is_broadcast_tts";

    /**
     * Only read and removed by this class's own helpers; setting it goes through the generic
     * putBoolean with this key.
     */
    public static final String confirmProtocolKey = "confirmProtocolFlag";

    public synchronized static ServingPreference getInstance() {
        if (instance == null) {
            instance = new ServingPreference();
        }
        return instance;
    }


    /**
     * Returns null when no charging order has been saved.
     */
    public String getChargingOid() {
        return this.getString(chargingOidKey, null);
    }

    public void setChargingOid(String oid) {
        this.putString(chargingOidKey, oid);
    }

    public void setBroadcastTts(boolean isBroadcastTts) {
        putBoolean(broadcastTtsKey, isBroadcastTts);
    }

    /**
     * Defaults to false until setBroadcastTts has written a value.
     */
    public boolean isBroadcastTts() {
        return getBoolean(broadcastTtsKey,false);
    }

    public boolean isProtocolConfirmed() {
        return getBoolean(confirmProtocolKey, false);
    }

    /**
     * Removes the key instead of writing false, so isProtocolConfirmed falls back to its false
     * default.
     */
    public void clearProtocolConfirmed() {
        remove(confirmProtocolKey);
    }

    /**
     * Each override below passes its arguments straight to the shared store, with no caching or
     * changes.
     */
    @Override
    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        preferences.putFloat(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        preferences.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        preferences.putLong(key, value);
    }

    @Override
    public void putString(String key, String value) {
        preferences.putString(key, value);
    }

    @Override
    public <T extends Parcelable> void putParcelable(String key, T value) {
        preferences.putParcelable(key, value);
    }

    @Override
    public void putObject(String key, Object value) {
        preferences.putObject(key, value);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void remove(String key) {
        preferences.remove(key);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public void clear() {
        preferences.clear();
    }

    /**
     * Chained writers return the shared store, not this wrapper, so further chained calls act on
     * the store directly.
     */
    @Override
    public SharedPrefs putStringChained(String key, String value) {
        return preferences.putStringChained(key, value);
    }

    @Override
    public SharedPrefs putIntChained(String key, int value) {
        return preferences.putIntChained(key, value);
    }

    @Override
    public SharedPrefs putLongChained(String key, long value) {
        return preferences.putLongChained(key, value);
    }

    @Override
    public SharedPrefs putFloatChained(String key, float value) {
        return preferences.putFloatChained(key, value);
    }

    @Override
    public SharedPrefs putBooleanChained(String key, boolean value) {
        return preferences.putBooleanChained(key, value);
    }

    @Override
    public <T extends Parcelable> SharedPrefs putParcelableChained(String key, T value) {
        return preferences.putParcelableChained(key, value);
    }

    @Override
    public SharedPrefs putObjectChained(String key, Object value) {
        return preferences.putObjectChained(key, value);
    }

    @Override
    public Object getObject(String key, Object defaultObj) {
        return preferences.getObject(key, defaultObj);
    }

    @Override
    public <T extends Parcelable> T getParcelable(String key, T defaultValue) {
        return preferences.getParcelable(key, defaultValue);
    }

    /**
     * The listener is registered on the shared store, so it covers every key in it, not just the
     * ones named here.
     */
    @Override
    public void registerListener(Listener callback) {
        preferences.registerListener(callback);
    }
}
