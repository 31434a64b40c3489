/*
 * Checks whether a context holds every permission in a list.
 */
package o;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    @TargetApi(23)
    public static boolean checkPermissions(@NonNull Context context, @NonNull String[] permissions) {
        // Loops over all entries without stopping early; any denied one makes the result false,
        // and an empty array yields true.
        boolean result = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }

    public static boolean hasPermissions(@NonNull Context context, @NonNull String[] permissions) {
        // A null context or array reports not granted instead of checking.
        if (context != null && permissions != null) {
            return checkPermissions(context, permissions);
        }
        return false;
    }
}
