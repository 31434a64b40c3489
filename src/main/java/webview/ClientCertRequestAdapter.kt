/*
 * Adapts the platform ClientCertRequest to the ClientCertRequest2 interface by forwarding every
 * call to origin. When origin is null, cancel, ignore and proceed do nothing, the getters return
 * null, and the port falls back to -1.
 */
package webview

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import app.hybrid.ClientCertRequest2
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * The class-level API 21 requirement covers members that carry no annotation of their own, such as
 * getKeyTypes.
 */
@RequiresApi(21)
class ClientCertRequestAdapter(val origin: ClientCertRequest?) : ClientCertRequest2 {

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun cancel() {
        origin?.cancel()
    }

    override fun getKeyTypes(): Array<String?>? {
        return origin?.keyTypes
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun getPort(): Int {
        // A null origin yields -1 instead of a real port, so callers must check for it before use.
        return (origin?.port)?:-1
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun ignore() {
        origin?.ignore()
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        // The key and chain are passed on unchanged, and both may be null.
        origin?.proceed(privateKey, chain)
    }

    override fun getData(): Any? {
        // Returns the wrapped platform request itself, which may be null, for callers that need
        // the native object.
        return origin
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun getPrincipals(): Array<Principal?>? {
        return origin?.principals
    }

    @RequiresApi(
        Build.VERSION_CODES.LOLLIPOP
    )
    override fun getHost(): String? {
        return origin?.host
    }


}
