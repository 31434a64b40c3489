/*
 * Stateless helper used through the shared configurer: applyCallback forwards Glide's load result
 * to an ImageLoader.Callback, and applyShape adds a circle crop for CIRCLE.
 */
package com.didi.sdk.tools.imageloader.display

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.sdk.tools.imageloader.ImageLoader

/**
 * Applies the caller's callback and shape to a request built by [Display].
 */
class RequestConfigurer private constructor() {

    fun applyCallback(builder: RequestBuilder<Drawable>, callback: ImageLoader.Callback?) {
        callback ?: return
        // listener sets the request's single listener, replacing any set earlier.
        builder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                callback.onFailed(e)
                // Returning false leaves the failure and the resource to Glide's usual target
                // handling, so error drawables and the view still update.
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
            // A null shape leaves the request unchanged.
            null -> Unit
        }
    }

    companion object {
        val configurer = RequestConfigurer()
    }
}
