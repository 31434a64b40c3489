/*
 * Decides whether a native feature can run on this device by checking the OS API level range, the
 * CPU ABI list and a device exclusion filter.
 */
package abi

import android.content.Context
import android.os.Build
import android.text.TextUtils
import devicefilter.DeviceFilterConfig
import device.DeviceInfo

fun supportedAbis(): Array<String> {
    val abis = Build.SUPPORTED_ABIS
    if (abis.isNotEmpty()) {
        return abis
    }
    // Older devices may report an empty SUPPORTED_ABIS, so the legacy CPU_ABI pair is used
    // instead, and CPU_ABI2 is added only when it is non-empty.
    val abi2 = Build.CPU_ABI2
    return if (!TextUtils.isEmpty(abi2)) {
        arrayOf(Build.CPU_ABI, abi2)
    } else arrayOf(Build.CPU_ABI)
}

fun isAvailable(
    minSdk: Int,
    maxSdk: Int,
    requireAbi: String,
    context: Context,
): Boolean {
    return matchesSdkAndAbi(minSdk, maxSdk, requireAbi) &&
            DeviceFilterConfig.instance.let {
                // the filter has to be enabled and the device must not be in its list
                it.isEnabled() && !it.excludedDevices().toSet().contains(DeviceInfo.deviceKey(context))
            }
}

fun matchesSdkAndAbi(
    minSdk: Int,
    maxSdk: Int,
    requireAbi: String,
): Boolean {
    // Both bounds are inclusive, so minSdk 21 and maxSdk 30 match on SDK 30, and the ABI must
    // equal one reported entry exactly.
    return (minSdk <= Build.VERSION.SDK_INT) &&
            (maxSdk >= Build.VERSION.SDK_INT) &&
            supportedAbis().toSet().contains(requireAbi)
}
