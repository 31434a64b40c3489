// Stand-in for the upgrade SDK's id provider (not served): one random id per install, kept in preferences.
package x40;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextHolder;

import java.util.UUID;

/** The install's own id for upgrade requests. */
public final class IdProvider {
    private static final IdProvider INSTANCE = new IdProvider();

    private IdProvider() {
    }

    public static IdProvider getInstance() {
        return INSTANCE;
    }

    public synchronized String getOid() {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("upgrade_id", Context.MODE_PRIVATE);
        String oid = prefs.getString("oid", null);
        if (oid == null) {
            oid = UUID.randomUUID().toString();
            prefs.edit().putString("oid", oid).apply();
        }
        return oid;
    }
}
