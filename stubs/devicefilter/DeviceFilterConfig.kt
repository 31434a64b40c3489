// Stand-in for the device-filter config SDK (not served): no remote list is fetched, so the filter is on and excludes no device.
package devicefilter

class DeviceFilterConfig private constructor() {
    fun isEnabled(): Boolean = true

    fun excludedDevices(): List<String> = emptyList()

    companion object {
        @JvmStatic
        val instance = DeviceFilterConfig()
    }
}
