/*
 * Declares getters for language, version name and code, and app name.
 */
package platform.api;

public interface AppInfo {
    String getLang();

    String getVersion();

    int getVersionCode();

    String getAppName();
}
