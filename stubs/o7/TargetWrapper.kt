// Stand-in for the Glide wrapper's target type (not served): the callbacks a custom target receives.
package o7

import android.graphics.drawable.Drawable

abstract class TargetWrapper<R> {
    open fun onStart() {}
    open fun onStop() {}
    open fun onDestroy() {}
    open fun onLoadStarted(placeholder: Drawable?) {}
    open fun onLoadFailed(errorDrawable: Drawable?) {}
    open fun onLoadCleared(placeholder: Drawable?) {}
    abstract fun onResourceReady(resource: R)
}
