/*
 * Declares getters for operating system name and version strings.
 */
package platform.api;

public interface PlatformInfo {
    String getOsName();

    String getOsVersion();
}
