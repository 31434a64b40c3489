/*
 * Shows toasts for the whole app through static methods that share one stored application context
 * and an optional injected factory. Each styled show method turns a message, given as a string or
 * a string resource, into a call to performShow with an icon and a duration. performShow then runs
 * on the main thread, builds a view from a ToastFactory, fills in the text and icon, and shows it
 * with CustomToast. The factory comes from the call if one is given, then from init, then from the
 * default. init must run first, because any access to the lateinit context before then throws.
 */
package com.didi.sdk.business.view.toast

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.didi.sdk.business.api.ToastApi.ToastFactory
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.view.R
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.TextUtil

class ToastUtil private constructor() {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, factory: ToastFactory? = null) {
            // The application context is stored rather than the passed context, so this static
            // field does not keep an Activity alive. Calling init again replaces both values, and
            // passing a null factory clears a factory injected earlier.
            sAppContext = context.applicationContext
            sInjectedFactory = factory
        }

        @JvmStatic
        @JvmOverloads
        fun showInfoShort(msg: String?, factory: ToastFactory? = null) {
            performShow(msg, ICON_INFO, Toast.LENGTH_SHORT, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showInfoShort(@StringRes msgResId: Int, factory: ToastFactory? = null) {
            // The resource is resolved on the caller's thread before anything is scheduled. This
            // throws if init has not run or if the id is unknown. The other resource overloads
            // behave the same way.
            performShow(
                sAppContext.getString(msgResId),
                ICON_INFO,
                Toast.LENGTH_SHORT,
                factory
            )
        }

        @JvmStatic
        @JvmOverloads
        fun showErrorShort(msg: String?, factory: ToastFactory? = null) {
            performShow(msg, ICON_ERROR, Toast.LENGTH_SHORT, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showErrorShort(@StringRes msgResId: Int, factory: ToastFactory? = null) {
            performShow(
                sAppContext.getString(msgResId),
                ICON_ERROR,
                Toast.LENGTH_SHORT,
                factory
            )
        }

        @JvmStatic
        @JvmOverloads
        fun showConfirmShort(msg: String?, factory: ToastFactory? = null) {
            performShow(msg, ICON_CONFIRM, Toast.LENGTH_SHORT, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showConfirmShort(@StringRes msgResId: Int, factory: ToastFactory? = null) {
            performShow(
                sAppContext.getString(msgResId),
                ICON_CONFIRM,
                Toast.LENGTH_SHORT,
                factory
            )
        }

        @JvmStatic
        @JvmOverloads
        fun showPlainShort(msg: String?, factory: ToastFactory? = null) {
            performShow(msg, ICON_NONE, Toast.LENGTH_SHORT, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showPlainShort(@StringRes msgResId: Int, factory: ToastFactory? = null) {
            performShow(sAppContext.getString(msgResId), ICON_NONE, Toast.LENGTH_SHORT, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showInfoLong(msg: String?, factory: ToastFactory? = null) {
            performShow(msg, ICON_INFO, Toast.LENGTH_LONG, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showInfoLong(@StringRes msgResId: Int, factory: ToastFactory? = null) {
            performShow(
                sAppContext.getString(msgResId),
                ICON_INFO,
                Toast.LENGTH_LONG,
                factory
            )
        }

        @JvmStatic
        @JvmOverloads
        fun showErrorLong(msg: String?, factory: ToastFactory? = null) {
            performShow(msg, ICON_ERROR, Toast.LENGTH_LONG, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showErrorLong(@StringRes msgResId: Int, factory: ToastFactory? = null) {
            performShow(sAppContext.getString(msgResId), ICON_ERROR, Toast.LENGTH_LONG, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showConfirmLong(msg: String?, factory: ToastFactory? = null) {
            performShow(msg, ICON_CONFIRM, Toast.LENGTH_LONG, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showConfirmLong(@StringRes msgResId: Int, factory: ToastFactory? = null) {
            performShow(
                sAppContext.getString(msgResId),
                ICON_CONFIRM,
                Toast.LENGTH_LONG,
                factory
            )
        }

        @JvmStatic
        @JvmOverloads
        fun showPlainLong(msg: String?, factory: ToastFactory? = null) {
            performShow(msg, ICON_NONE, Toast.LENGTH_LONG, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showPlainLong(@StringRes msgResId: Int, factory: ToastFactory? = null) {
            performShow(sAppContext.getString(msgResId), ICON_NONE, Toast.LENGTH_LONG, factory)
        }

        @JvmStatic
        @JvmOverloads
        fun showRawShort(msg: String?, factory: ToastFactory? = null) {
            // The raw variants use the platform's default toast view, with no icon and no
            // highlighting. They call Toast directly instead of going through Schedulers, so they
            // run on the caller's thread.
            Toast.makeText(sAppContext, msg, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showRawShort(@StringRes msgResId: Int, factory: ToastFactory? = null) {
            Toast.makeText(sAppContext, msgResId, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showRawLong(msg: String?) {
            Toast.makeText(sAppContext, msg, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showRawLong(@StringRes msgResId: Int) {
            Toast.makeText(sAppContext, msgResId, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        private fun performShow(
            msg: String?,
            @DrawableRes iconResId: Int?,
            duration: Int,
            factory: ToastFactory? = null
        ) {
            // The empty check and all view work happen inside the block posted to the main thread,
            // so the show methods return at once on any thread.
            Schedulers.runOnMain {
                // A null message, or one rejected by TextUtil.isEmpty, produces no toast and no
                // error.
                if (msg == null || TextUtil.isEmpty(msg)) {
                    return@runOnMain
                }
                // For example, a per-call factory wins even when init injected one. With neither,
                // DEFAULT_FACTORY is used.
                val f = factory ?: sInjectedFactory ?: DEFAULT_FACTORY
                // A new holder, and with it a new view, is built for every toast. Views are not
                // reused between toasts.
                val holder = f.create(sAppContext)
                val tv = holder.textView
                tv.text = TextUtil.highlight(msg, "#FF3636")
                // The content description keeps the unstyled message, while the visible text is
                // the result of TextUtil.highlight.
                tv.contentDescription = msg
                val iv = holder.iconView
                // If a factory's holder has no icon view, icon handling is skipped entirely.
                if (iv != null) {
                    // A null or non-positive id hides the icon. For example, showPlainShort passes
                    // ICON_NONE (-1), which fails the > 0 check, so the icon view is set to GONE.
                    if (iconResId != null && iconResId > 0) {
                        ImageLoader.loadImage(sAppContext, iv, iconResId)
                        iv.visibility = View.VISIBLE
                    } else {
                        iv.visibility = View.GONE
                    }
                }
                val toast = CustomToast(sAppContext)
                toast.duration = duration
                toast.view = holder.contentView
                // Only horizontal centering is requested, with zero offsets. The vertical position
                // is not set by this call.
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                toast.show()
            }
        }

        // The default icon set is used unless the configured style is 1.
        @JvmStatic
        fun isDefaultStyle(): Boolean {
            // A missing config also counts as default: a null config makes the style null, and
            // null != 1 is true.
            return ToastHelper2.getInstance().getConfig()?.style != 1
        }

        /**
         * The lazy value is computed once, on first use. If the configured style changes later,
         * the icon does not switch for the rest of the process. The other two icons behave the
         * same way.
         */
        private val ICON_INFO by lazy {
            if (isDefaultStyle()) {
                R.drawable.hh_toast_icon_info
            } else {
                R.drawable.kf_toast_icon_info
            }
        }

        private val ICON_CONFIRM by lazy {
            if (isDefaultStyle()) {
                R.drawable.hh_toast_icon_confirm
            } else {
                R.drawable.kf_toast_icon_confirm
            }
        }
        
        private val ICON_ERROR by lazy {
            if (isDefaultStyle()) {
                R.drawable.hh_toast_icon_error
            } else {
                R.drawable.kf_toast_icon_error
            }
        }

        /**
         * This marks "no icon" and is filtered out by the iconResId > 0 check in performShow.
         */
        private const val ICON_NONE = -1

        /**
         * Set only by init. Every path that shows a toast reads it.
         */
        private lateinit var sAppContext: Context

        private val DEFAULT_FACTORY = DefaultToastFactory()

        /**
         * Set by init and checked after the per-call factory and before DEFAULT_FACTORY.
         */
        private var sInjectedFactory: ToastFactory? = null
    }
}
