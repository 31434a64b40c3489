// Stand-in for the tools image loader facade (not served): loads through Glide by the app's Display.
package com.didi.sdk.tools.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.didi.sdk.tools.imageloader.display.Display

object ImageLoader {

    enum class CacheMode { NONE, MEMORY, DISK, ALL }

    enum class Shape { CIRCLE }

    /** Told of the outcome of one load. */
    interface Callback {
        fun onSuccess(drawable: Drawable?)
        fun onFailed(e: Exception?)
    }

    @JvmStatic
    fun loadImage(context: Context, view: ImageView, @DrawableRes resId: Int) {
        Display.display(context, view, resId)
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String) {
        Display.display(view, url)
    }
}
