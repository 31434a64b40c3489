/*
 * Changes a Glide RequestBuilder<Drawable> in place, in three separate steps. Callers use the
 * single shared instance in the companion and apply the callback, the shape and the cache mode to
 * the same builder.
 */
package com.didi.sdk.tools.imageloader.display

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * Applies the caller's callback, shape and cache mode to a request built by [Display].
 */
class RequestConfigurer private constructor() {

    fun applyCallback(builder: RequestBuilder<Drawable>, callback: ImageLoader.Callback?) {
        // Without a callback, no listener is set.
        callback ?: return
        builder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                callback.onFailed(e)
                // Returning false in both cases lets Glide go on and deliver to the target as
                // usual, so the callback only observes the outcome.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                callback.onSuccess(resource)
                return false
            }
        })
    }

    fun applyShape(builder: RequestBuilder<Drawable>, shape: ImageLoader.Shape?) {
        when (shape) {
            ImageLoader.Shape.CIRCLE -> builder.circleCrop()
            // Null adds no transform.
            null -> Unit
        }
    }

    /** Only NONE skips the memory cache; DISK and ALL keep the source and the resized image on disk. */
    fun applyCacheMode(builder: RequestBuilder<Drawable>, cacheMode: ImageLoader.CacheMode) {
        when (cacheMode) {
            ImageLoader.CacheMode.NONE -> builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            // MEMORY keeps the memory cache but writes nothing to disk.
            ImageLoader.CacheMode.MEMORY -> builder.diskCacheStrategy(DiskCacheStrategy.NONE)
            ImageLoader.CacheMode.DISK, ImageLoader.CacheMode.ALL -> builder.diskCacheStrategy(DiskCacheStrategy.ALL)
        }
    }

    companion object {
        val configurer = RequestConfigurer()
    }
}
