/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, with static helpers
 * that read and write the config last-modify stamp and the first camera-permission request time.
 * Every helper goes through getInstance, so the Context passed on the first call decides which
 * preferences are opened.
 */
package pp;

import android.content.Context;
import android.content.SharedPreferences;

public class ReportPrefs {

    /**
     * SharedPreferences名称
     */
    public static final String PREFS_NAME = "key_report";

    /**
     * 获取配置上次更新时间
     */
    public static final String KEY_LAST_MODIFY = "fetch_config_last_modify";

    /**
     * 相机权限的第一次请求时间
     */
    public static final String KEY_FIRST_CAM_PERMISSION_REQUEST = "first_time_request_cam_per";

    /**
     * SharedPreferences实例
     */
    public final SharedPreferences prefs;

    /**
     * 单例实例
     */
    public static ReportPrefs instance;

    public ReportPrefs(Context context) {
        // MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setLastModify(Context context, String lastModify) {
        // apply updates memory at once and writes to disk in the background, returning no success
        // result.
        getInstance(context).prefs.edit().putString(KEY_LAST_MODIFY, lastModify).apply();
    }

    public static String getLastModify(Context context) {
        return getInstance(context).prefs.getString(KEY_LAST_MODIFY, "");
    }

    public static void setFirstCamPermTime(Context context, long time) {
        getInstance(context).prefs.edit().putLong(KEY_FIRST_CAM_PERMISSION_REQUEST, time).apply();
    }

    public static synchronized ReportPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportPrefs.class) {
                if (instance == null) {
                    instance = new ReportPrefs(context);
                }
            }
        }
        return instance;
    }

    public static long getFirstCamPermTime(Context context) {
        // Returns 0 when no time has been stored yet.
        return getInstance(context).prefs.getLong(KEY_FIRST_CAM_PERMISSION_REQUEST, 0);
    }
}
