// Stand-in for the config library (not served): a config group kept in SharedPreferences, filled from properties streams.
package configimpl;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import config.AppConfig;
import config.LazyStreamSource;
import configcore.ConfigCallback;

/** Entries of one group; a loaded stream is read as properties (key=entry lines). */
public class AppConfigImpl extends AppConfig {
    private final SharedPreferences preferences;
    private ConfigCallback callback;

    public AppConfigImpl(Context context, String groupName) {
        preferences = context.getSharedPreferences("config_" + groupName, Context.MODE_PRIVATE);
    }

    @Override
    public String getEntry(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public void loadStream(InputStream stream) {
        if (stream == null) {
            return;
        }
        Properties properties = new Properties();
        try {
            properties.load(stream);
        } catch (IOException e) {
            return;
        }
        for (String key : properties.stringPropertyNames()) {
            saveEntry(key, properties.getProperty(key));
        }
    }

    @Override
    public void saveEntry(String key, String entry) {
        String old = preferences.getString(key, null);
        preferences.edit().putString(key, entry).apply();
        if (callback != null && (old == null ? entry != null : !old.equals(entry))) {
            callback.onEntryChanged(key, entry);
        }
    }

    @Override
    public void setResource(LazyStreamSource resource) {
        try {
            loadStream(resource.getStream());
        } finally {
            resource.close();
        }
    }

    @Override
    public void bindCallback(ConfigCallback callback) {
        this.callback = callback;
    }
}
