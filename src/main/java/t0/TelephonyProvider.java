/*
 * A stateless singleton: every call re-reads the app context, SDK level and permission, so the
 * answer follows a permission granted or revoked at runtime.
 */
package t0;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppContextHolder;

/**
 * The TelephonyManager that device-id reads may use. There is one only while the app may read the
 * device id: READ_PHONE_STATE granted and a system below Android 10, which keeps that id from apps.
 */
public class TelephonyProvider {

    private static final TelephonyProvider INSTANCE = new TelephonyProvider();

    public static TelephonyProvider getInstance() {
        return INSTANCE;
    }

    public TelephonyManager getTelephonyManager() {
        Context context = AppContextHolder.getInstance().getAppContext();
        // The checks run in order and short-circuit: a missing context returns null before the
        // permission check could use it, and on Android 10 (Q) or later the permission is never
        // asked.
        if (context == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
