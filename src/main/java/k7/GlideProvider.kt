/*
 * Implements the image provider on Glide. Each load resolves a RequestManager from the most
 * specific host it was given, builds a typed Glide request, then preloads it, shows it in an
 * ImageView or delivers it to a wrapped target. A request with no host at all is dropped without
 * any callback, because managerOf returns null. track and untrack act on a host rather than on one
 * load: track resumes the paused requests of the host's manager, and untrack clears the view's
 * load.
 */
package k7

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException
import glideprovider.BaseProvider
import glidetarget.TargetWrapper
import zenvoro.GlideRequest
import zenvoro.RequestBuilder

/**
 * The Glide-backed provider behind ZenvoRo: picks the request manager from the most specific host
 * (view, fragment, activity, context) and runs the request on it.
 */
class GlideProvider : BaseProvider {

    /** Resumes the paused requests of the builder's host. */
    override fun track(builder: RequestBuilder) {
        // getFragment fills the AndroidX fragment slot and getAppFragment the platform one, so a
        // view wins, then the fragments, then the activities, then the context.
        managerOf(builder.getView(), builder.getFragment(), builder.getAppFragment(),
            builder.getFragmentActivity(), builder.getActivity(), builder.getContext())?.resumeRequests()
    }

    /** Clears the load of the builder's view, if it has one. */
    override fun untrack(builder: RequestBuilder) {
        val view = builder.getView() ?: return
        // Clearing cancels the view's pending load and releases its resource; without a view there
        // is nothing to clear.
        Glide.with(view).clear(view)
    }

    override fun <R> load(builder: GlideRequest<R>) {
        // preload fetches into Glide's caches without showing the result anywhere.
        request(builder)?.preload()
    }

    override fun <R> into(builder: GlideRequest<R>, imageView: ImageView) {
        request(builder)?.into(imageView)
    }

    override fun <R> intoTarget(builder: GlideRequest<R>, targetWrapper: TargetWrapper<R>) {
        // SIZE_ORIGINAL has Glide decode at the source's own size instead of a target size.
        request(builder)?.into(CustomTargetAdapter(targetWrapper, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> request(builder: GlideRequest<R>): com.bumptech.glide.RequestBuilder<R>? {
        // This returns null when the builder names no host, and every caller then skips the load.
        val manager = managerOf(builder.view, builder.xFragment, builder.fragment,
            builder.fragmentActivity, builder.activity, builder.context) ?: return null
        // The type picks the resource class, and the unchecked cast assumes the builder's R
        // matches it, for example BITMAP with R = Bitmap.
        val typed = when (builder.type) {
            GlideRequest.Type.DRAWABLE -> manager.asDrawable()
            GlideRequest.Type.BITMAP -> manager.asBitmap()
            GlideRequest.Type.FILE -> manager.asFile()
            GlideRequest.Type.GIF -> manager.asGif()
        } as com.bumptech.glide.RequestBuilder<R>
        val listener = builder.listener
        if (listener != null) {
            typed.listener(object : RequestListener<R> {
                // Glide's exception is wrapped with its message and cause, and a null exception
                // stays null. The listener's answer is returned, so true stops Glide from handling
                // the failure on the target.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean =
                    listener.onException(e?.let { GlideWrapperException(it.message, it) }, model, isFirstResource)

                // Target and data source are dropped; only the resource, the model and the
                // first-resource flag reach the listener.
                override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
                    listener.onResourceReady(resource, model, isFirstResource)
            })
        }
        // url becomes Glide's model; nothing loads until the caller's preload or into runs.
        return typed.load(builder.url)
    }

    /**
     * Glide.with for a platform Fragment is deprecated, so the deprecation warning is suppressed.
     */
    @Suppress("DEPRECATION")
    private fun managerOf(
        view: android.view.View?,
        xFragment: androidx.fragment.app.Fragment?,
        fragment: android.app.Fragment?,
        fragmentActivity: androidx.fragment.app.FragmentActivity?,
        activity: android.app.Activity?,
        context: android.content.Context?
    ): RequestManager? = when {
        // The first non-null host wins; for example, given both a view and an activity, the view's
        // manager is used.
        view != null -> Glide.with(view)
        xFragment != null -> Glide.with(xFragment)
        fragment != null -> Glide.with(fragment)
        fragmentActivity != null -> Glide.with(fragmentActivity)
        activity != null -> Glide.with(activity)
        context != null -> Glide.with(context)
        else -> null
    }
}
