/*
 * Base class for tooltip-style popups shown below an anchor view. Subclasses supply the layout,
 * the offsets, the tip text formatting and whether outside touches count. The content view is
 * inflated once, at construction, and each PopupWindow that showAsDropDown creates reuses it.
 * mPopupWindow holds the current window, so showing again while it is visible returns that window
 * instead of stacking a second one.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(
    val context: Context
) {

    @SuppressLint("InflateParams")
    val mView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)

    protected var mPopupWindow: PopupWindow? = null
    protected var mCloseListener: (() -> Unit)? = null

    fun dismiss() {
        mPopupWindow?.dismiss()
    }

    /**
     * Unlike dismiss, this also clears the stored window, but only when it is showing.
     */
    fun dismissPopup() {
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
    }

    fun setTipsText(text: String) {
        // Throws if the subclass layout has no pay_tips_text view.
        val tips = mView.findViewById<TextView>(R.id.pay_tips_text)!!
        tips.text = formatTipsText(text)
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getXOffset(anchor: View): Int
    abstract fun getYOffset(anchor: View): Int
    abstract fun formatTipsText(text: String): CharSequence
    abstract fun isOutsideTouchable(): Boolean

    fun setVisible(isShow: Boolean) {
        mView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setCloseListener(listener: () -> Unit) {
        mCloseListener = listener
    }

    fun showAsDropDown(anchor: View): PopupWindow {
        if (mPopupWindow?.isShowing == true) {
            return mPopupWindow!!
        }
        val popWindow = PopupWindow(
            mView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isOutsideTouchable = isOutsideTouchable()
        popWindow.isTouchable = true // 设置此参数才能响应tooltip内部的点击事件
        // Not focusable, so the popup does not take key focus from the screen beneath it.
        popWindow.isFocusable = false
        popWindow.showAsDropDown(
            anchor,
            getXOffset(anchor),
            getYOffset(anchor)
        )
        return popWindow.also { mPopupWindow = it }
    }
}
