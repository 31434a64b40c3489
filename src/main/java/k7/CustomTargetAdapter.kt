/*
 * Bridges Glide's CustomTarget callbacks to a TargetWrapper, with a fixed width and height passed
 * to the base class. Most callbacks run the base implementation first and then forward the same
 * argument to the wrapper. A null wrapper turns all forwarding into a no-op.
 */
package k7

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import o7.TargetWrapper

/**
 * 适配器模式
 */
internal class CustomTargetAdapter<T>(
    private val mTargetWrapper: TargetWrapper<T>?,
    width: Int,
    height: Int
): CustomTarget<T>(width, height) {

    override fun onDestroy() {
        super.onDestroy()
        mTargetWrapper?.onDestroy()
    }

    /**
     * No super call here, since CustomTarget leaves onLoadCleared for subclasses to implement.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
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
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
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
