/*
 * Declares image-loading operations on request builders: tracking and untracking builders,
 * preloading, and loading either into a target wrapper or into an ImageView.
 */
package n7

import android.widget.ImageView

import zenvoro.ImageBuilder
import zenvoro.ImageRequestBuilder
import o7.TargetWrapper

import uz.ServiceInterface

/**
 * 功能描述：Glide 辅助方法
 */
@ServiceInterface
interface GlideHelper {
    fun track(builder: ImageBuilder)
    fun untrack(builder: ImageBuilder)
    fun <R> into(builder: ImageRequestBuilder<R>, targetWrapper: TargetWrapper<R>)
    fun <R> preload(builder: ImageRequestBuilder<R>)
    fun <R> into(requestBuilder: ImageRequestBuilder<R>, imageView: ImageView)
}
