/*
 * Declares getters for device model, operating system and brand strings.
 */
package platform.api;

public interface SystemInfo {
    String getModel();

    String getOS();

    String getBrand();
}
