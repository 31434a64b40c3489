// Stand-in for the preferences library (not served): named stores kept in SharedPreferences.
package r90;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

public final class PrefsStore {

    private static final Map<String, PrefsStore> STORES = new HashMap<>();

    private final SharedPreferences preferences;

    private PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized PrefsStore getInstance(String name) {
        PrefsStore store = STORES.get(name);
        if (store == null) {
            store = new PrefsStore(AppContextHolder.getInstance().getAppContext()
                    .getSharedPreferences(name, Context.MODE_PRIVATE));
            STORES.put(name, store);
        }
        return store;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
