/*
 * Stores navigation settings and display data in one private SharedPreferences file through a
 * lazily created singleton. Each setter creates the shared editor on first use, stages one value
 * and calls applyEditor. Getters read values back with defaults of false, empty string, zero or
 * null. release flushes pending edits and drops the editor, the preferences and the singleton.
 */
package navi.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import util.CollectionUtils;

public class NaviPrefs {
    public static final String PREF_NAME = "map_DidiNaviPref";
    public static final String DEFAULT_PREF_NAME = "DidiNaviPref";
    /**
     * Set by getInstance and cleared by release; the next getInstance after release builds a fresh
     * object.
     */
    public static NaviPrefs instance;

    public static final String KEY_LAST_NAVI_IS_FAST = "LAST_NAVI_IS_FAST";
    public static final String KEY_REMIND_MSG = "LIVE_VIEW_REMIND_MSG";
    public static final String KEY_PIC_POI_ID = "LIVE_VIEW_PIC_POI_ID";
    public static final String KEY_MARKER_NIGHT_URL = "LIVE_VIEW_MARKER_NIGHT_URL";
    public static final String KEY_MARKER_DAY_URL = "LIVE_VIEW_MARKER_DAY_URL";
    public static final String KEY_PHOTOS_URL_DAY = "LIVE_VIEW_PHOTOS_URL_DAY";
    public static final String KEY_PHOTOS_URL_NIGHT = "LIVE_VIEW_PHOTOS_URL_NIGHT";
    public static final String KEY_TOUCH_CLOSE_GUIDE_TIMES = "NAV_TOUCH_TO_CLOSE_GUIDE_TIMES";
    public static final String KEY_ZOOMALL_TIP_TIMES = "ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES";

    public SharedPreferences prefs;
    /**
     * Created on first write and reused by every setter until release; each setter stages its
     * change on it and then applies it.
     */
    public SharedPreferences.Editor editor;

    public NaviPrefs(Context context) {
        // Opens the file by name through the application context, so any Context from the same app
        // reaches the same store.
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds the singleton under a class lock with a second null check, so concurrent first calls
     * create one object; only the context of the call that creates it is used, and later contexts
     * are ignored.
     */
    public static NaviPrefs getInstance(Context context) {
        if(instance == null){
            synchronized (NaviPrefs.class){
                if(instance == null){
                    instance = new NaviPrefs(context);
                }
            }
        }

        return instance;
    }

    public void setLastNaviIsFast(boolean b) {
        Logger2.log("DidiNaviPref","setLastNaviIsFast:" + b);
        if(editor == null){
            editor = prefs.edit();
        }
        editor.putBoolean(KEY_LAST_NAVI_IS_FAST,b);

        applyEditor();
    }

    public boolean isLastNaviFast() {
        return prefs.getBoolean(KEY_LAST_NAVI_IS_FAST,false);
    }

    public void setRemindMsg(String remindMsg) {
        if(editor == null){
            editor = prefs.edit();
        }
        editor.putString(KEY_REMIND_MSG,remindMsg);

        applyEditor();
    }


    public String getRemindMsg() {
        return prefs.getString(KEY_REMIND_MSG, "");
    }

    public void setPicPoiId(String picPoiId) {
        if(editor == null){
            editor = prefs.edit();
        }
        editor.putString(KEY_PIC_POI_ID,picPoiId);

        applyEditor();
    }
    public String getPicPoiId() {
        return prefs.getString(KEY_PIC_POI_ID, "");
    }

    public void setMarkerNightUrl(String markernighturl) {
        if(editor == null){
            editor = prefs.edit();
        }
        editor.putString(KEY_MARKER_NIGHT_URL,markernighturl);

        applyEditor();
    }
    public String getMarkerNightUrl() {
        return prefs.getString(KEY_MARKER_NIGHT_URL, "");
    }

    public void setMarkerDayUrl(String markerdayurl) {
        if(editor == null){
            editor = prefs.edit();
        }
        editor.putString(KEY_MARKER_DAY_URL,markerdayurl);

        applyEditor();
    }
    public String getMarkerDayUrl() {
        return prefs.getString(KEY_MARKER_DAY_URL, "");
    }

    public void setPhotosUrlDaySet(Set<String> set) {
        if(editor == null){
            editor = prefs.edit();
        }
        // A set that CollectionUtils.isEmpty reports as empty deletes the key instead of being
        // stored, so getPhotosUrlDaySet then returns null rather than an empty set.
        if (CollectionUtils.isEmpty(set)) {
            editor.remove(KEY_PHOTOS_URL_DAY);
        } else {
            editor.putStringSet(KEY_PHOTOS_URL_DAY, set);
        }

        applyEditor();
    }
    public Set<String> getPhotosUrlDaySet() {
        return prefs.getStringSet(KEY_PHOTOS_URL_DAY, null);
    }

    public void setPhotosUrlNightSet(Set<String> set) {
        if(editor == null){
            editor = prefs.edit();
        }
        if (CollectionUtils.isEmpty(set)) {
            editor.remove(KEY_PHOTOS_URL_NIGHT);
        } else {
            editor.putStringSet(KEY_PHOTOS_URL_NIGHT, set);
        }

        applyEditor();
    }

    public Set<String> getPhotosUrlNightSet() {
        return prefs.getStringSet(KEY_PHOTOS_URL_NIGHT, null);
    }

    /**
     * apply updates memory at once and writes to disk in the background without reporting failure;
     * nothing happens while no editor exists yet.
     */
    public final void applyEditor() {
        if (editor != null) {
            editor.apply();
        }
    }


    public void setTouchCloseGuideTimes(int count) {
        if(editor == null){
            editor = prefs.edit();
        }

        // Negative counts are clamped, so -3 is stored as 0; setZoomallTipTimes has no such clamp
        // and stores negatives as given.
        if(count < 0){
            count = 0;
        }
        editor.putInt(KEY_TOUCH_CLOSE_GUIDE_TIMES,count);

        applyEditor();
    }

    public int getTouchCloseGuideTimes() {
        return prefs.getInt(KEY_TOUCH_CLOSE_GUIDE_TIMES, 0);
    }

    public void setZoomallTipTimes(int times) {
        if(editor == null){
            editor = prefs.edit();
        }

        editor.putInt(KEY_ZOOMALL_TIP_TIMES, times);

        applyEditor();
    }

    public int getZoomallTipTimes() {
        return prefs.getInt(KEY_ZOOMALL_TIP_TIMES, 0);
    }

    /**
     * Applies any staged edits before dropping the references; getInstance must be called again
     * afterwards to get a usable object.
     */
    public void release() {
        applyEditor();

        editor = null;
        prefs = null;
        instance = null;
    }
}
