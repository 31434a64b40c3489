/*
 * Loads an image resource into an ImageView with Glide. Each of the three entry points gets a
 * RequestManager from a Context, a Fragment or the view itself through GlideUtils.loader, fills in
 * the default cache mode and fade setting, and hands off to the private display. The private
 * display sets the error and placeholder drawables, then has RequestConfigurer apply the callback,
 * shape and cache mode before the load starts. When no manager is returned, nothing is loaded.
 */
package com.didi.sdk.tools.imageloader.display

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.Schedulers
import glideutils.GlideUtils

class Display {

    companion object {

        /**
         * Used whenever a caller passes null for useFadeAnim, so a cross-fade is applied unless it
         * is turned off explicitly.
         */
        private const val USE_FADE_ANIM = true
        /**
         * Used whenever a caller passes null for cacheMode.
         */
        private val DEFAULT_CACHE_MODE = ImageLoader.CacheMode.DISK

        internal inline fun <reified ResType: Any> display(
                context: Context, view: ImageView, res: ResType,
                @RawRes @DrawableRes placeHolder:Int = 0,
                @RawRes @DrawableRes errorHolder:Int = 0,
                callback: ImageLoader.Callback? = null,
                cacheMode: ImageLoader.CacheMode? = null,
                useFadeAnim: Boolean? = null,
                shape: ImageLoader.Shape? = null
        ) {
            // A null manager skips the let block, so the call does nothing and RequestConfigurer
            // never sees the callback. For example, with cacheMode = null and useFadeAnim = null,
            // the request is built with DISK caching and a cross-fade.
            GlideUtils.loader.managerFor(context)?.let { display(
                    it, view, res,
                    placeHolder, errorHolder,
                    callback, cacheMode ?: DEFAULT_CACHE_MODE,
                    useFadeAnim ?: USE_FADE_ANIM,
                    shape
            )}
        }

        internal inline fun <reified ResType: Any> display(
                fragment: Fragment, view: ImageView, res: ResType,
                @RawRes @DrawableRes placeHolder:Int = 0,
                @RawRes @DrawableRes errorHolder:Int = 0,
                callback: ImageLoader.Callback? = null,
                cacheMode: ImageLoader.CacheMode? = null,
                useFadeAnim: Boolean? = null,
                shape: ImageLoader.Shape? = null
        ) {
            // Same as the Context overload, except that the manager comes from the fragment.
            GlideUtils.loader.withFragment(fragment)?.let { display(
                    it, view, res,
                    placeHolder, errorHolder,
                    callback, cacheMode ?: DEFAULT_CACHE_MODE,
                    useFadeAnim ?: USE_FADE_ANIM,
                    shape
            )}
        }

        internal inline fun <reified ResType: Any> display(
                view: ImageView, res: ResType,
                @RawRes @DrawableRes placeHolder:Int = 0,
                @RawRes @DrawableRes errorHolder:Int = 0,
                callback: ImageLoader.Callback? = null,
                cacheMode: ImageLoader.CacheMode? = null,
                useFadeAnim: Boolean? = null,
                shape: ImageLoader.Shape? = null
        ) {
            // Same as the Context overload, except that the manager comes from the target view.
            GlideUtils.loader.managerFor(view)?.let { display(
                    it, view, res,
                    placeHolder, errorHolder,
                    callback, cacheMode ?: DEFAULT_CACHE_MODE,
                    useFadeAnim ?: USE_FADE_ANIM,
                    shape
            )}
        }

        // Builds the request and loads it into the view on the main thread
        private inline fun <reified ResType: Any> display(
                it: RequestManager, view: ImageView, res: ResType,
                @RawRes @DrawableRes placeHolder:Int,
                @RawRes @DrawableRes errorHolder:Int, callback: ImageLoader.Callback?,
                cacheMode: ImageLoader.CacheMode, useFadeAnim: Boolean,
                shape: ImageLoader.Shape?
        ) {
            GlideUtils.loader.loadResource(it, res).apply {
                        // The resource ids are passed through unchanged. The defaults of 0 come
                        // from the entry points when a caller supplies none.
                        error(errorHolder)
                        placeholder(placeHolder)
                    }.also {

                        RequestConfigurer.configurer.applyCallback(it, callback)

                        if (useFadeAnim) {
                            // When useFadeAnim is false, no transition is set here, and the
                            // request keeps whatever loadResource configured.
                            it.transition(DrawableTransitionOptions().crossFade())
                        }

                        RequestConfigurer.configurer.applyShape(it, shape)

                        RequestConfigurer.configurer.applyCacheMode(it, cacheMode)

                    }
                    .run {
                        // The request is built on the calling thread. Only into(view), which binds
                        // the request to the view, is posted to the main thread.
                        Schedulers.main.runOnMain {
                            into(view)
                        }
                    }
        }
    }
}
