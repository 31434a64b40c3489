/*
 * Wraps another ClientCertRequest2 so it can stand in wherever that interface is expected. Nothing
 * is added or cached, so each result and side effect comes from the delegate.
 */
package app.hybrid

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

// Forwards every call to the wrapped request; the context is accepted but not used.
class DelegatingClientCertRequest(private val delegate: ClientCertRequest2, context: Context) :
    ClientCertRequest2 {

    override fun cancel() {
        delegate.cancel()
    }

    override fun ignore() {
        delegate.ignore()
    }

    override fun getPort(): Int {
        return delegate.getPort()
    }

    /**
     * getData belongs to PlatformWrapper; the delegate's value is returned unchanged.
     */
    override fun getData(): Any? {
        return delegate.getData()
    }

    override fun getKeyTypes(): Array<String?>? {
        return delegate.getKeyTypes()
    }

    override fun getPrincipals(): Array<Principal?>? {
        return delegate.getPrincipals()
    }

    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        // A null key or chain passes straight through; any handling of null is left to the
        // delegate.
        delegate.proceed(privateKey ,chain)
    }

    override fun getHost(): String? {
        return delegate.getHost()
    }


}
