/*
 * Stateless helper that scans a network link's addresses for one that can route beyond the link.
 */
package app.placeholder

import android.net.LinkProperties
import java.net.Inet6Address

internal object LinkAddressUtil {

    /**
     * True when the link holds a global IPv6 address: not loopback, link-local, site-local or
     * unique-local (fc00::/7), so NAT64 traffic can leave the link.
     */
    fun checkLinkAddresses(properties: LinkProperties?): Boolean {
        // A null link counts as having no usable address.
        if (properties == null) return false
        return properties.linkAddresses.map { it.address }.any {
            // Worked: fd00::1 has first byte 0xfd, and 0xfd and 0xfe is 0xfc, so it is rejected,
            // as is fc00::1. 2001:db8::1 gives 0x20 and passes. The mask also drops the sign bits
            // of the signed byte.
            it is Inet6Address && !it.isLoopbackAddress && !it.isLinkLocalAddress &&
                !it.isSiteLocalAddress && (it.address[0].toInt() and 0xfe) != 0xfc
        }
    }
}
