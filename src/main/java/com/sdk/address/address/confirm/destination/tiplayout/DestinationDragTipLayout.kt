/*
 * Shows a drag hint bubble only until it has been shown once, recording that in SharedPreferences.
 * showDropTipLayout reads the stored flag: on the first call it makes the view visible, stores
 * true and reports onViewShow to the listener, and on later calls it keeps the view hidden. The
 * close button hides the view and reports onCloseClick. The setVisibility override turns every
 * hidden state into INVISIBLE and makes the close button clickable only while the bubble is
 * visible.
 */
package com.sdk.address.address.confirm.destination.tiplayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R

/**
 * ============================================================
 * 类：DestinationDragTipLayout
 * 目的地页面的拖拽引导气泡，只在首次展示
 * ============================================================
 */
class DestinationDragTipLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * SP存储
         */
        private const val DESTINATION_DRAG_SP_NAME = "map_destination_drag_tip_sp_name"
        /**
         * Boolean set to true once the bubble has been shown; a missing key reads as never shown.
         */
        private const val DESTINATION_DRAG_SP_KEY_DRAG_SHOW = "map_destination_drag_tip_show"
    }

    /**
     * 监听
     */
    var mDestinationDragTipLayoutListener: DestinationDragTipLayoutListener? = null

    /**
     * 关闭按钮
     */
    private var mDestinationTipClose: ImageView? = null

    /**
     * 监听接口
     */
    interface DestinationDragTipLayoutListener {
        fun onViewShow()
        fun onCloseClick()
    }

    init {
        LayoutInflater.from(this.context).inflate(R.layout.destination_guide_drag_tip_layout, this)
        // The !! throws during construction if the inflated layout has no such text view.
        findViewById<TextView>(R.id.destination_tip_content)!!.apply {
            setText(R.string.destination_drag_tip_content)
        }
        mDestinationTipClose = findViewById<ImageView>(R.id.destination_tip_close)?.apply {
            setOnClickListener {
                // Goes through the setVisibility override below, which also makes this button
                // non-clickable.
                this@DestinationDragTipLayout.visibility = View.INVISIBLE
                mDestinationDragTipLayoutListener?.onCloseClick()
            }
        }
        // Starts hidden; this runs the override after the close button is found, so the button
        // also starts non-clickable.
        visibility = View.INVISIBLE
    }

    /**
     * Any value but VISIBLE, GONE included, becomes INVISIBLE, so the bubble keeps its layout
     * space.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            super.setVisibility(View.VISIBLE)
            mDestinationTipClose?.isClickable = true
        } else {
            super.setVisibility(View.INVISIBLE)
            mDestinationTipClose?.isClickable = false
        }
    }

    /**
     * 未显示过时显示拖拽引导气泡
     */
    fun showDropTipLayout() {
        if (!hasDropTipShowBySharedPreferences()) {
            this.visibility = View.VISIBLE
            // Visibility is set before the listener runs, so onViewShow sees a visible view; a
            // failed write is only logged, so the bubble would show again next time.
            setDropTipShowToSharedPreferences()
            mDestinationDragTipLayoutListener?.onViewShow()
        } else {
            this.visibility = View.INVISIBLE
        }
    }

    /**
     * 隐藏拖拽引导气泡
     */
    fun setDropTipInVisible() {
        this.visibility = View.INVISIBLE
    }

    /**
     * 显示的话存储在本地
     */
    private fun setDropTipShowToSharedPreferences() {
        try {
            val sp = context.getSharedPreferences(DESTINATION_DRAG_SP_NAME, Context.MODE_PRIVATE)
            sp.edit().putBoolean(DESTINATION_DRAG_SP_KEY_DRAG_SHOW, true).apply()
        } catch (e: Exception) {
            Log.i(
                "DestinationGuideDrop",
                "setDropTipShowToSharedPreferences exception: ${e.message}"
            )
        }
    }

    /**
     * 本地查询是否显示过
     */
    private fun hasDropTipShowBySharedPreferences(): Boolean {
        // Stays false if reading throws, so a failed read counts as never shown and the bubble
        // appears.
        var hasGuideTipShow = false
        try {
            val sp = context.getSharedPreferences(DESTINATION_DRAG_SP_NAME, Context.MODE_PRIVATE)
            hasGuideTipShow = sp.getBoolean(DESTINATION_DRAG_SP_KEY_DRAG_SHOW, false)
        } catch (e: Exception) {
            Log.i(
                "DestinationGuideDrop",
                "hasDropTipShowBySharedPreferences exception: ${e.message}"
            )
        }
        return hasGuideTipShow
    }
}
