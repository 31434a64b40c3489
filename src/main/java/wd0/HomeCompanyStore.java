/*
 * All values live in one private preferences file, each key built as the name, an underscore and
 * the user id, so users on one device never share entries. POIs are stored as Gson JSON strings
 * and read back into RpcPoi. Every write uses apply, so it is queued to disk while later reads see
 * the new value at once.
 */
package wd0;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sdk.poibase.model.RpcPoi;

/**
 * Home, company, their update time and the loaded mark, kept per user in preferences (POIs as JSON).
 */
public final class HomeCompanyStore {

    private static final String PREFS = "poi_home_company";
    private static final Gson GSON = new Gson();

    private HomeCompanyStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String key(String name, String userId) {
        // e.g. name home and user 42 give the key home_42; a null user id gives home_null.
        return name + "_" + userId;
    }

    public static boolean hasHomePoi(Context context, String userId) {
        // True only while a home JSON string is stored; saving a null POI removes it, so a cleared
        // home reads as absent.
        return prefs(context).contains(key("home", userId));
    }

    /** Marks that the server's home/company state has been loaded for the user. */
    public static void saveHomeCompanySwitch(Context context, String userId, boolean loaded) {
        prefs(context).edit().putBoolean(key("switch", userId), loaded).apply();
    }

    /** True once the server's home/company state has been loaded for the user. */
    public static boolean isFirstLoad(Context context, String userId) {
        // Defaults to false when never saved, so a new user reads as not loaded until
        // saveHomeCompanySwitch is called with true.
        return prefs(context).getBoolean(key("switch", userId), false);
    }

    public static void saveHomePoi(Context context, String userId, RpcPoi poi) {
        savePoi(context, key("home", userId), poi);
    }

    public static RpcPoi getHomePoi(Context context, String userId) {
        return getPoi(context, prefs(context).getString(key("home", userId), null));
    }

    public static void saveCompanyPoi(Context context, String userId, RpcPoi poi) {
        savePoi(context, key("company", userId), poi);
    }

    public static RpcPoi getCompanyPoi(Context context, String userId) {
        return getPoi(context, prefs(context).getString(key("company", userId), null));
    }

    public static void saveUpdateTime(Context context, String userId, int updateTime) {
        prefs(context).edit().putInt(key("update_time", userId), updateTime).apply();
    }

    public static int getUpdateTime(Context context, String userId) {
        // Zero when no time was stored, so callers cannot tell an unset time from a stored 0.
        return prefs(context).getInt(key("update_time", userId), 0);
    }

    public static void removeHomePoi(Context context, String userId) {
        prefs(context).edit().remove(key("home", userId)).apply();
    }

    public static void removeCompanyPoi(Context context, String userId) {
        prefs(context).edit().remove(key("company", userId)).apply();
    }

    public static void removeHomeCompanySwitch(Context context, String userId) {
        prefs(context).edit().remove(key("switch", userId)).apply();
    }

    public static void removeUpdateTime(Context context, String userId) {
        prefs(context).edit().remove(key("update_time", userId)).apply();
    }

    public static RpcPoi getPoi(Context context, String poiStr) {
        // Null and empty strings both give null without calling Gson; malformed JSON is not caught
        // here, so Gson's exception reaches the caller.
        return TextUtils.isEmpty(poiStr) ? null : GSON.fromJson(poiStr, RpcPoi.class);
    }

    public static String serializePoi(Context context, RpcPoi poi) {
        return poi == null ? null : GSON.toJson(poi);
    }

    /** A null POI clears the slot. */
    private static void savePoi(Context context, String key, RpcPoi poi) {
        // A null POI removes the key, so hasHomePoi then reads false and the matching getter
        // returns null.
        if (poi == null) {
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putString(key, serializePoi(context, poi)).apply();
        }
    }
}
