/*
 * Describes a client-certificate request: callers read host, port, key types and principals, and
 * answer it through proceed, cancel or ignore.
 */
package app.hybrid

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

interface ClientCertRequest2: PlatformWrapper {

    fun cancel()

    fun ignore()

    fun getPort(): Int

    fun getKeyTypes(): Array<String?>?

    fun getPrincipals(): Array<Principal?>?

    fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?)

    fun getHost(): String?
}
