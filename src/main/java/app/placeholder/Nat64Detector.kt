/*
 * Runs the NAT64 detection checks for a link in order and publishes a ProbeResult to Nat64Mapper.
 * The IPv6-only and link-address checks run only when their flags are on, and a failing check ends
 * detection early. The finally block still stores the partial result, as it does after any
 * throwable, whose message is recorded.
 */
package app.placeholder

import android.net.LinkProperties
import com.didiglobal.teemo.ipstack.Nat64PrefixUtil

object Nat64Detector {

    fun detect(
        properties: LinkProperties?
    ) {
        val result = ProbeResult()
        try {
            if (ProbeFlags.checkIpv6Only()) {
                result.setIpv6Only(Ipv6OnlyChecker.accept(properties))
                if (!result.isIpv6Only()) {
                    return
                }
            }

            if (ProbeFlags.checkLinkAddress()) {
                result.setLinkAddressOk(LinkAddressUtil.checkLinkAddresses(properties))
                if (!result.isLinkAddressOk()) {
                    return
                }
            }

            val prefixUtil = Nat64PrefixUtil()
            result.setNat64(prefixUtil.detect(properties))
            // 手动关闭的情况下不标记为Nat64
            if (!ProbeFlags.isNat64Enabled()) {
                result.setNat64(false)
            }
            // The prefix and message are still recorded when the NAT64 flag forced the result to
            // false.
            result.setNat64Prefix(prefixUtil.getPrefix())
            result.setMessage(prefixUtil.getMessage())
        } catch (e: Throwable) {
            result.setMessage(e.message ?: "")
        } finally {
            // the outcome is published even when a check stops detection early
            Nat64Mapper.result = result.toResult()
        }
    }
}
