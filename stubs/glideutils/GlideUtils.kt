// Stand-in for the Glide utils module (not served): request managers and model loading on Glide.
package glideutils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import java.io.File

class GlideUtils private constructor() {

    /** Null when the context is an activity that is finishing or destroyed. */
    fun managerFor(context: Context): RequestManager? {
        val activity = findActivity(context)
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
            return null
        }
        return Glide.with(context)
    }

    fun managerFor(view: View): RequestManager? {
        findActivity(view.context)?.let { if (it.isFinishing || it.isDestroyed) return null }
        return Glide.with(view)
    }

    /** Null when the fragment is not attached. */
    fun withFragment(fragment: Fragment): RequestManager? {
        if (!fragment.isAdded || fragment.activity == null) {
            return null
        }
        return Glide.with(fragment)
    }

    fun loadResource(manager: RequestManager, res: Any): RequestBuilder<Drawable> = when (res) {
        is String -> manager.load(res)
        is Int -> manager.load(res)
        is Uri -> manager.load(res)
        is File -> manager.load(res)
        is Bitmap -> manager.load(res)
        is Drawable -> manager.load(res)
        is ByteArray -> manager.load(res)
        else -> manager.load(res)
    }

    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    companion object {
        @JvmStatic
        val loader = GlideUtils()
    }
}
