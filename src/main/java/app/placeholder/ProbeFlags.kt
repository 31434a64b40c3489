/*
 * Reads the NAT64 probe switches from a toggle whose name is set at runtime and looked up again on
 * every call. Until setApolloName runs, isEnabled is false and every check reports on.
 */
package app.placeholder

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle

/**
 * Switches of the NAT64 probe: the Apollo toggle the app names (Nat64Mapper.initApollo) turns it
 * on; its params "check_ipv6_only", "check_link_address" and "nat64" (1 on, 0 off; on by
 * default) switch the single checks.
 */
internal object ProbeFlags {

    @Volatile
    private var apolloName: String? = null

    fun setApolloName(name: String) {
        apolloName = name
    }

    fun isEnabled(): Boolean = toggle()?.allow() == true

    fun checkIpv6Only(): Boolean = param("check_ipv6_only")

    fun checkLinkAddress(): Boolean = param("check_link_address")

    fun isNat64Enabled(): Boolean = param("nat64")

    private fun toggle(): IToggle? = apolloName?.let { Apollo.getToggle(it) }

    private fun param(name: String): Boolean {
        // An unnamed, absent or disallowed toggle turns every check on. A param of 0 turns a check
        // off; any other value, such as 2, or a missing experiment keeps it on.
        val toggle = toggle()?.takeIf { it.allow() } ?: return true
        return toggle.experiment?.getParam(name, 1) != 0
    }
}
