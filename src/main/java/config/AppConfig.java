/*
 * Keeps one AppConfig per group name in a static map shared by all callers, creating a
 * configimpl.AppConfigImpl the first time a group is asked for. getInstanceForApp uses the package
 * name as the group.
 */
package config;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import configcore.ConfigSource;

@Deprecated
public abstract class AppConfig implements ConfigSource {
    public static final Object lock = new Object();
    public static final Map<String, AppConfig> instances = new HashMap<String, AppConfig>();

    public abstract void loadStream(InputStream stream);

    public abstract void saveEntry(String key, String entry);

    public abstract void setResource(LazyStreamSource resource);

    public abstract void bindCallback(configcore.ConfigCallback callback);

    public static AppConfig getInstance(Context context, String groupName) {
        // Lookup and insert both run under the lock, so concurrent callers asking for the same
        // group get one shared instance.
        synchronized (lock) {
            AppConfig instance = instances.get(groupName);
            if (instance == null) {
                instance = new configimpl.AppConfigImpl(context, groupName);
                instances.put(groupName, instance);
            }
            return instance;
        }
    }

    public static AppConfig getInstanceForApp(Context context) {
        // Uses the application context when there is one, and reads the package name from that
        // same context.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        return getInstance(context, context.getPackageName());
    }
}
