/*
 * getVersion gives the version as text, and getVersionCode gives it as an int.
 */
package platform.api;

/**
 * The app's language and version as the push link reports them.
 */
public interface SystemInfoProvider {
    String getLang();

    String getVersion();

    int getVersionCode();
}
