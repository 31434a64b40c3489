/*
 * Runs one detection on the active network's link properties, then reads the result held by
 * Nat64Mapper and sends it as one tracking event.
 */
package app.placeholder

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.didichuxing.omega.sdk.Omega

/**
 * Runs NAT64 detection on the active network and tracks its outcome.
 */
@RequiresApi(Build.VERSION_CODES.M)
internal object ProbeReporter {

    const val EVENT_ID = "tech_nat64_probe"

    fun report(context: Context) {
        // Without a connectivity service or an active network, detect receives null link
        // properties.
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        Nat64Detector.detect(cm?.activeNetwork?.let { cm.getLinkProperties(it) })
        // Read only after detect has returned.
        val result = Nat64Mapper.result
        Omega.trackEvent(
            EVENT_ID, hashMapOf(
                "address_info" to result.getAddressInfo(),
                "nat64" to result.isNat64Available(),
                "message" to result.getMessage()
            )
        )
    }
}
