/*
 * Resolves a set of host names through an HTTP DNS server without blocking the caller. It builds
 * the server URL from HttpDnsManager's config, posts the hosts as one form field on the config's
 * OkHttpClient, and hands the parsed DnsRecord list to the callback. Empty input, a network error,
 * a non-200 status, a nonzero error code, no usable records or a parse exception all end with the
 * callback getting an empty list. HttpDnsManager.config must be set before calling, since each
 * access uses !!.
 */
package k50

import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse
import java.io.IOException
import java.net.HttpURLConnection
import log.AppLog
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

/**
 * 发送http请求
 */
object HttpSender {

    const val tag = "HttpSender"

    /**
     * 异步请求域名的dns
     */
    @JvmStatic
    fun requestDns(list: Set<String>, dnsCallback: (List<DnsRecord>) -> Unit) {
        // Empty input calls back at once with an empty list and sends no request.
        if (list.isEmpty()) {
            dnsCallback.invoke(mutableListOf())
            return
        }
        // An empty uid is sent as an empty value.
        val urlString = StringBuilder()
            .append(HttpDnsManager.config!!.serverUrl()).append("?v=1.0.0").append("&ipv6=1")
            .append("&uid=").append(HttpDnsManager.config!!.uid().takeIf { it.isNotEmpty() } ?: "")
            .toString()
        // Hosts are joined by single spaces in the set's iteration order, so {"a.com", "b.com"}
        // becomes "a.com b.com".
        val hostsString = StringBuilder().apply {
            list.forEachIndexed { index, host ->
                if (index != 0) {
                    append(" ")
                }
                append(host)
            }
        }.toString()
        val formBody = FormBody.Builder().add("hosts", hostsString).build()
        // FORCE_NETWORK skips any cached response, so each lookup reaches the server.
        val httpRequest = Request.Builder().url(urlString).post(formBody)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
        HttpDnsManager.config!!.okHttpClient().newCall(httpRequest)
            .enqueue(object : Callback {
                // OkHttp calls this on its own thread, so the callback does not run on the
                // caller's thread.
                override fun onFailure(call: Call, e: IOException) {
                    AppLog.logError(tag, "onFailure", e)
                    dnsCallback.invoke(mutableListOf())
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            val dnsResponse = GsonHolder.gson().fromJson(
                                response.body()?.string(),
                                DnsResponse::class.java
                            )
                            // Records with an empty host or a ttl of zero or less are dropped
                            // before the success check, so a response whose records are all
                            // invalid counts as a failure.
                            val responseList: List<DnsRecord>? =
                                dnsResponse.dnsList()
                                    ?.filter { it.host().isNotEmpty() && it.ttl() > 0 }
                            if (dnsResponse.errorCode() == 0 && !responseList.isNullOrEmpty()) {
                                responseList.forEach {
                                    // Null ip lists are replaced with a new empty list, so callers
                                    // never get null ips.
                                    if (it.ips().isNullOrEmpty()) {
                                        it.setIps(mutableListOf())
                                    }
                                }
                                dnsCallback.invoke(responseList)
                                return
                            }
                        }
                    } catch (e: Exception) {
                        AppLog.logError(tag, "onResponse error", e)
                    }
                    // Reached for a non-200 status, a nonzero errorCode, an empty filtered list or
                    // any caught exception.
                    dnsCallback.invoke(mutableListOf())
                }
            })
    }
}
