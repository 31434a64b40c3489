/*
 * Rewrites IPv4 addresses into NAT64 IPv6 addresses using the prefix from the last published probe
 * result, and keeps per-thread records of each mapping. mapAddresses clears the calling thread's
 * records and maps each address through mapToNat64. That call adds every produced IPv6 host string
 * to a thread-local list and keeps a reference to the shared result. drainInfo then reads and
 * clears those records on the same thread. initApollo sets up a one-shot cache listener, and reset
 * swaps in an empty result.
 */
package app.placeholder

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.peltelin.driver.util.PrivacyHookUtil
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

@RequiresApi(Build.VERSION_CODES.M)
object Nat64Mapper {

    /**
     * compareAndSet lets only the first initApollo call register the listener.
     */
    private val inited = AtomicBoolean(false)

    /**
     * Written by Nat64Detector and reset; volatile so other threads read the newest instance.
     */
    @Volatile
    internal var result: ProbeResult = ProbeResult.empty()

    private val localList = ThreadLocal<MutableList<String>>()

    private val localResult = ThreadLocal<ProbeResult>()

    fun mapToNat64(ipv4: InetAddress): InetAddress {
        if (!ProbeFlags.isEnabled() || ipv4 is Inet6Address) return ipv4
        try {
            if (!result.isNat64Available() || result.getNat64Prefix().length <= 0) {
                return ipv4
            }

            val components = PrivacyHookUtil.getHostAddress(ipv4)?.split(".")

            if (components.isNullOrEmpty() || components.size != 4) {
                return ipv4
            }

            val nat64Address = StringBuilder()
            // NAT64
            nat64Address.append(result.getNat64Prefix())
            // IPv4
            components.forEachIndexed { index, octet ->
                val hexOctet = octet.toInt().toString(16)

                if (hexOctet.length == 1) {
                    // zero padding
                    nat64Address.append("0")
                }

                nat64Address.append(hexOctet)
                if (index != components.size - 1 && index % 2 == 1) {
                    nat64Address.append(":")
                }
            }

            // mapping Nat64 address to IPv6
            val nat64IpAddress = InetAddress.getByName(nat64Address.toString())
            // The per-thread list of mapped host strings is created lazily for drainInfo to read.
            if (localList.get() == null) {
                localList.set(ArrayList())
            }
            localList.get()!!.add(PrivacyHookUtil.getHostAddress(nat64IpAddress)!!)
            // Only the first result reference seen on this thread since the last clear is kept.
            if (localResult.get() == null) {
                localResult.set(result)
            }
            return nat64IpAddress
        } catch (e: Throwable) {
            // On failure the IPv4 address is returned, and the error is written into the shared
            // result object.
            result.setMessage("map error:${e.message}")
            if (localResult.get() == null) {
                localResult.set(result)
            }
            return ipv4
        }
    }

    fun initApollo(
        context: Context,
        apolloName: String,
    ) {
        if (inited.compareAndSet(false, true)) {
            Apollo.addCacheLoadedListener(object : OnCacheLoadedListener {
                override fun onCacheLoaded() {
                    // Removing itself first means the listener acts on only one cache load.
                    Apollo.removeCacheLoadedListener(this)

                    ProbeFlags.setApolloName(apolloName)

                    if (ProbeFlags.isEnabled()) {
                        ProbeReporter.report(context)
                    }
                }
            })
        }
    }

    fun reset() {
        result = ProbeResult.empty()
    }

    fun mapAddresses(ipAddresses: List<InetAddress>): List<InetAddress> {
        localList.remove()
        localResult.remove()
        val resultList = ArrayList<InetAddress>()
        for (address in ipAddresses) {
            resultList.add(mapToNat64(address))
        }
        return resultList
    }

    // Returns the current thread's mapping details and clears them.
    fun drainInfo(): List<String> {
        val resultList: List<String> = if (ProbeFlags.isEnabled()) {
            // Missing thread data reads as "no" or "[]", and the records are then cleared so the
            // next drain starts empty.
            val addressInfo: String = localResult.get()?.getAddressInfo() ?: "no"
            val ipv6Message: String = localResult.get()?.getMessage() ?: "no"
            val mappingInfo: String = localList.get()?.toString() ?: "[]"
            localList.remove()
            localResult.remove()
            listOf(addressInfo, ipv6Message, mappingInfo)
        } else {
            listOf("", "", "")
        }
        return resultList
    }

}
