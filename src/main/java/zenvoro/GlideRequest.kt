/*
 * Builds one image request by chaining: load, the as* calls and listener each set a field and
 * return the same instance. The terminal calls into and preload hand the whole request to ZenvoRo,
 * so every setting must be made before them. Which host field is non-null is up to the caller.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import glidetarget.TargetWrapper

/**
 * One image request: the hosts copied from a [RequestBuilder], the url and the result type. The
 * chosen provider does the loading.
 */
class GlideRequest<R>(
    val context: Context?,
    val activity: Activity?,
    val fragmentActivity: FragmentActivity?,
    val xFragment: Fragment?,
    val fragment: android.app.Fragment?,
    val view: View?
) {

    /**
     * The result kind set by the as* calls; it stays DRAWABLE unless one of them is called.
     */
    enum class Type { DRAWABLE, BITMAP, FILE, GIF }

    /**
     * The setters are private, so url, type and listener change only through the chained calls
     * below.
     */
    var url: String? = null
        private set
    var type: Type = Type.DRAWABLE
        private set
    var listener: GlideRequestListener<R>? = null
        private set

    /**
     * A null url is stored as given; the call still returns this for chaining.
     */
    fun load(url: String?): GlideRequest<R> {
        this.url = url
        return this
    }

    fun asDrawable(): GlideRequest<R> = apply { type = Type.DRAWABLE }

    fun asBitmap(): GlideRequest<R> = apply { type = Type.BITMAP }

    fun asFile(): GlideRequest<R> = apply { type = Type.FILE }

    fun asGif(): GlideRequest<R> = apply { type = Type.GIF }

    fun listener(listener: GlideRequestListener<R>?): GlideRequest<R> = apply { this.listener = listener }

    fun into(imageView: ImageView) {
        // Passes this request as it stands, together with the target view, to ZenvoRo.
        ZenvoRo.into(this, imageView)
    }

    fun into(targetWrapper: TargetWrapper<R>) {
        ZenvoRo.intoTarget(this, targetWrapper)
    }

    /** Loads into the caches only. */
    fun preload() {
        ZenvoRo.load(this)
    }
}
