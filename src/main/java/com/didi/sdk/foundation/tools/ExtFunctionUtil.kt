/*
 * Resolves strings, drawables, dimensions and colors through the context held by AppContextHolder,
 * fetches ViewModels from a store owner, and inflates layouts with one shared inflater. Several
 * lookups return an empty string or 0 for an id of zero or below instead of calling Resources.
 */
package com.didi.sdk.foundation.tools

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

/**
 *
 * @Description: 工具类
 */
class ExtFunctionUtil {

    companion object {
        /**
         * Created once from AppContextHolder.getAppContext() on first use, so that context must be set before
         * any inflate call.
         */
        private val layoutInflater: LayoutInflater by lazy {
            LayoutInflater.from(AppContextHolder.getAppContext())
        }
    }

    fun getString2(resId: Int): String {
        return if (resId <= 0) "" else AppContextHolder.getAppContext().getString(resId)
    }

    fun getDrawable2(resId: Int): Drawable {
        return AppContextHolder.getAppContext().resources.getDrawable(resId)
    }

    fun getPixelSize(resId: Int): Int {
        return AppContextHolder.getAppContext().resources.getDimensionPixelSize(resId)
    }

    @ColorInt
    fun getColor(resId: Int): Int {
        return if (resId <= 0) 0 else AppContextHolder.getAppContext().resources.getColor(resId)
    }

    @ColorInt
    fun parseColor(colorString: String?, @ColorInt defaultColor: Int = 0): Int {
        return try {
            // A null string yields defaultColor, and so does an unparsable one such as "xyz",
            // because the exception is caught.
            colorString?.let { Color.parseColor(it) } ?: defaultColor
        } catch (e: Throwable) {
            defaultColor
        }
    }

    fun getFormattedString(resId: Int, vararg params: Any): String {
        return if (resId <= 0) "" else AppContextHolder.getAppContext().resources.getString(resId, *params)
    }

    /**
     * 获取当前ViewModel
     */
    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
        // ViewModelProvider returns the owner's cached instance for T, so configLiveData runs
        // again on an existing ViewModel at every call.
        val vm = ViewModelProvider(this).get(T::class.java)
        vm.configLiveData()
        return vm
    }

    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {
        val vm = ViewModelProvider(owner).get(T::class.java)
        vm.configLiveData()
        return vm
    }

    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
        // With attachToParent true, LayoutInflater returns the parent, not the inflated root, and
        // T must match whichever is returned or the cast fails.
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }

    fun inflate3(@LayoutRes layout: Int, group: ViewGroup? = null, attachToParent: Boolean = false): View {
        // With a null group, the root's layout_ attributes are not turned into layout params.
        return layoutInflater.inflate(layout, group, attachToParent)
    }

    /**
     * dp转px
     */
    fun Number.dpToPx() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
