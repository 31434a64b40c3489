/*
 * Process-wide singleton that holds the SDK's event logger, host app config and an integer init
 * state, starting at -1 until set. Setting a non-null config also initializes ContextHolder from
 * it, which getContext then reads.
 */
package sdk.tracking;

import android.content.Context;

@SuppressWarnings({"unused", "WeakerAccess"})
public class SdkManager {

    public static SdkManager INSTANCE = new SdkManager();

    public EventLogger eventLogger;
    public AppConfig appConfig;
    public int initState = -1;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public int getInitState() {
        return initState;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    // False when no config has been set.
    public boolean isDebugMode() {
        return (appConfig != null) && appConfig.isDebug();
    }

    @Deprecated
    public void setAppConfig(AppConfig config) {
        new StringBuilder().append("DFAppConfig#setAppConfig, config====").append(config);
        appConfig = config;
        // A null config clears the stored config but leaves any earlier ContextHolder Context in
        // place.
        if (appConfig != null) {
            ContextHolder.init(appConfig.getAppContext());
        }
    }

    // Returns the value just stored, so a caller can set and read it in one expression.
    public int setInitState(int initState) {
        return this.initState = initState;
    }

    public Context getContext() {
        return ContextHolder.getContext();
    }

    public void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }
}
