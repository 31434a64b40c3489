/*
 * Extension helpers that resolve strings, drawables, colors and dimensions through the context
 * from AppContextHolder, parse color strings, inflate layouts, fetch ViewModels and convert dp to
 * pixels. The extensions are members of ExtFunctionUtil, so callers need an instance in scope,
 * such as inside with(ExtFunctionUtil()). Both inflate helpers share one LayoutInflater held in
 * the companion object.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.foundation.tools.AppContextHolder

class ExtFunctionUtil {

    companion object {

        /**
         * The inflater is built lazily on the first inflate call, so AppContextHolder must already
         * hold a context by then.
         */
        private val layoutInflater by lazy {
            LayoutInflater.from(AppContextHolder.getAppContext())
        }

    }

    fun Int.getStringById(): String {
        // Non-positive ids return an empty string without touching resources.
        return if (this <= 0) ""
        else AppContextHolder.getAppContext().getString(this)
    }

    fun Int.getDrawableById(): Drawable {
        return AppContextHolder.getAppContext().resources.getDrawable(this)
    }

    @ColorInt
    fun Int.getColorById(): Int {
        // Non-positive ids give 0, fully transparent, instead of a lookup.
        return if (this <= 0) 0
        else AppContextHolder.getAppContext().resources.getColor(this)
    }

    fun Int.getDimensionPixelSizeById(): Int {
        return AppContextHolder.getAppContext().resources.getDimensionPixelSize(this)
    }

    //解析颜色【解析失败就返回默认色】
    @ColorInt
    fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int {
        return if (this == null) {
            default
        } else {
            // parseColor throws on malformed input, which runCatching turns into the default, so
            // "abc" yields default.
            kotlin.runCatching { Color.parseColor(this) }.getOrDefault(default)
        }
    }

    //获取带有格式的资源String
    fun Int.getFormattedString(vararg params: Any?): String {
        return if (this <= 0) ""
        else AppContextHolder.getAppContext().resources.getString(this, *params)
    }

    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T {
        // ViewModelProvider hands back the owner's existing instance if one exists, so
        // configLiveData runs again on every call.
        return ViewModelProvider(owner).get(T::class.java).apply {
            configLiveData()
        }
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
        configLiveData: T.() -> Unit = {}
    ): T {
        return ViewModelProvider(this).get(T::class.java).apply {
            configLiveData()
        }
    }

    fun Int.inflateLayout(
        parent: ViewGroup? = null, attachToParent: Boolean = false
    ) = layoutInflater.inflate(this, parent, attachToParent)

    @Suppress("UNCHECKED_CAST")
    fun <T : View> ViewGroup.inflateView(
        @LayoutRes layout: Int, attachToParent: Boolean = false
    ): T = layoutInflater.inflate(layout, this, attachToParent) as T


    /**
     * Uses system display metrics, and toInt truncates, so 3 dp at density 1.5 gives 4.5 and then
     * 4.
     */
    fun Number.dpToPx(): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()

}
