// Stand-in for the hybrid engine's preference util (not served): reads the app's shared preferences.
package fc;

import android.content.Context;

import com.didi.onehybrid.FusionEngine;

/** Values from the named preference file of the app that runs the engine. */
public final class SharedPreferenceUtil {
    private SharedPreferenceUtil() {
    }

    /** The stored value of the key, of the default's type, or the default when absent. */
    public static Object getValue(String file, String key, Object defaultValue) {
        Context context = FusionEngine.sevenrbfxobrui();
        if (context == null) {
            return defaultValue;
        }
        Object value = context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get(key);
        return value != null && (defaultValue == null || defaultValue.getClass().isInstance(value)) ? value : defaultValue;
    }
}
