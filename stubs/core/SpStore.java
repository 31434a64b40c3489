// Stand-in for the identity-collect SDK's store (not served): a named SharedPreferences file.
package core;

import android.content.Context;
import android.content.SharedPreferences;

public class SpStore {
    private final SharedPreferences prefs;

    public SpStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor remove(String key) {
        return prefs.edit().remove(key);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return prefs.edit().putInt(key, value);
    }
}
