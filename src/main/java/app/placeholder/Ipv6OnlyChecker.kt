/*
 * Accepts link properties only for an IPv6-only link: every address with a non-empty host string
 * must be IPv6, and at least one such address must exist.
 */
package app.placeholder

import android.net.LinkProperties
import java.net.Inet6Address
import com.peltelin.driver.util.PrivacyHookUtil

internal object Ipv6OnlyChecker : LinkAddressFilter {
    override fun accept(properties: LinkProperties?): Boolean {
        if (properties == null) return false
        val addresses = properties.linkAddresses.map { it.address }
        var hasIpv6 = false
        for (address in addresses) {
            // Addresses without a host string are skipped and count toward neither outcome.
            if (PrivacyHookUtil.getHostAddress(address).isNullOrEmpty()) continue
            if (address !is Inet6Address) {
                return false
            } else {
                hasIpv6 = true
            }
        }

        return hasIpv6
    }
}
