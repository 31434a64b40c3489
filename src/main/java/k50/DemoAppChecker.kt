/*
 * Checks whether the running package name equals one fixed demo package. A null name never
 * matches, and any exception gives false.
 */
package k50

import device.DeviceInfo

internal object DemoAppChecker {

    fun isDemoApp(): Boolean {
        var isDemoApp: Boolean
        try {
            isDemoApp = (DeviceInfo.packageName() ?: "") == "com.didiglobal.lolly.demo"
        } catch (e: Exception) {
            isDemoApp = false
            e.printStackTrace()
        }
        return isDemoApp
    }


}
