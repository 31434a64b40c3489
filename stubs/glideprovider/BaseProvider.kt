// Stand-in for the Glide wrapper's provider interface (not served): what ZenvoRo hands its requests to.
package glideprovider

import android.widget.ImageView
import glidetarget.TargetWrapper
import zenvoro.GlideRequest
import zenvoro.RequestBuilder

interface BaseProvider {
    fun track(builder: RequestBuilder)
    fun untrack(builder: RequestBuilder)
    fun <R> load(builder: GlideRequest<R>)
    fun <R> into(builder: GlideRequest<R>, imageView: ImageView)
    fun <R> intoTarget(builder: GlideRequest<R>, targetWrapper: TargetWrapper<R>)
}
