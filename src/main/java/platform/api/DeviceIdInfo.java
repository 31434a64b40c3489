/*
 * Declares getters for a device id and an OAID string.
 */
package platform.api;

public interface DeviceIdInfo {
    String getDeviceId();

    String getOaid();
}
