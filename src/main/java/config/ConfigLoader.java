package config;

import app.push.PushManager;
import app.push.PushPacket;

/**
 * Loads the push link's settings from the push server: when they turn push off, the link stops.
 */
public final class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    private ConfigLoader() {
    }

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    public void load() {
        PushPacket config = PushManager.getInstance().getPushConfig();
        if (config != null && !config.isEnabled()) {
            PushManager.getInstance().stopPush();
        }
    }
}
