/*
 * Builds image-load requests bound to a view, activity, context or fragment, and hands their
 * loading, tracking and delivery to one BaseProvider found through ProviderLoader. Each with* call
 * starts a fresh RequestBuilder tied to a single host. The internal methods only forward builders
 * and requests to that provider. The provider is resolved once, when the object is first
 * initialised, so every request shares it.
 */
package zenvoro

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import glideprovider.BaseProvider
import glidetarget.TargetWrapper
import spi.ProviderLoader

/**
 * 统一的Glide图片加载工具类。
 */
object ZenvoRo {

    @JvmStatic
    fun withView(view: View): RequestBuilder {
        return RequestBuilder().setView(view)
    }

    @JvmStatic
    fun withActivity(activity: Activity): RequestBuilder {
        return RequestBuilder().setActivity(activity)
    }

    @JvmStatic
    fun withContext(context: Context): RequestBuilder {
        return RequestBuilder().setContext(context)
    }

    @JvmStatic
    fun withFragmentActivity(activity: FragmentActivity): RequestBuilder {
        return RequestBuilder().setFragmentActivity(activity)
    }

    @JvmStatic
    fun withFragment(fragment: Fragment): RequestBuilder {
        // Takes the framework android.app.Fragment; AndroidX fragments go through
        // withSupportFragment.
        return RequestBuilder().setAppFragment(fragment)
    }

    @JvmStatic
    fun withSupportFragment(xFragment: androidx.fragment.app.Fragment): RequestBuilder {
        return RequestBuilder().setFragment(xFragment)
    }

    internal fun track(builder: RequestBuilder) {
        sBaseProvider.track(builder)
    }

    internal fun untrack(builder: RequestBuilder) {
        sBaseProvider.untrack(builder)
    }

    /**
     * Runs before any member is used, so the provider lookup happens once, on first access to
     * ZenvoRo.
     */
    init {
        loadProvider()
    }

    /**
     * Stays unset if ProviderLoader yields no implementation, and any forwarding call then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sBaseProvider : BaseProvider

    // 遍历加载到的所有 BaseProvider 实现，保留最后一个
    private fun loadProvider() {
        val iterable = ProviderLoader.load(BaseProvider::class.java)
        val iterator = iterable.iterator()
        while (iterator.hasNext()) {
            sBaseProvider = iterator.next()
        }
    }

    internal fun <R> load(builder: GlideRequest<R>) {
        sBaseProvider.load(builder)
    }

    internal fun <R> into(builder: GlideRequest<R>, imageView: ImageView) {
        sBaseProvider.into(builder, imageView)
    }

    /**
     * Unlike into, this delivers the result to a TargetWrapper of the same type R instead of an
     * ImageView.
     */
    internal fun <R> intoTarget(builder: GlideRequest<R>, targetWrapper: TargetWrapper<R>) {
        sBaseProvider.intoTarget(builder, targetWrapper)
    }
}
