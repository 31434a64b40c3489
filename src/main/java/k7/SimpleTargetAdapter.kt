/*
 * Bridges Glide's SimpleTarget callbacks to a TargetWrapper, forwarding each call after the base
 * implementation where one is called. The target is built with no size arguments, so the base
 * class's default size applies.
 */
package k7

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import o7.TargetWrapper

/**
 * 适配器模式
 */
internal class SimpleTargetAdapter<Z>(private val mTargetWrapper: TargetWrapper<Z>?): SimpleTarget<Z>() {

    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }

    /**
     * Unlike the CustomTarget adapter, this one runs the base onLoadCleared before forwarding.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
        mTargetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        mTargetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        mTargetWrapper?.onLoadStarted(placeholder)
    }

    /**
     * The transition is dropped, so the wrapper only receives the non-null resource.
     */
    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
        mTargetWrapper?.onResourceReady(resource)
    }

    override fun onStart() {
        super.onStart()
        mTargetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mTargetWrapper?.onStop()
    }
}
