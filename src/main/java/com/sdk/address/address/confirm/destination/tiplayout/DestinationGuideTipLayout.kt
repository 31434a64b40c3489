/*
 * Shows a guide bubble only until it has been shown once, using its own SharedPreferences file and
 * key to remember that. It inflates the same layout as the drag tip but sets different text,
 * starts GONE, and its close button sets it GONE again. showGuideTipLayout shows the bubble and
 * stores true only when the flag is unset, and otherwise keeps it GONE. It has no listener and
 * leaves the close button's clickability unchanged.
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
 * 类：DestinationGuideTipLayout
 * 目的地页面的引导气泡，只在首次展示
 * ============================================================
 */
class DestinationGuideTipLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * SP存储
         */
        private const val DESTINATION_GUIDE_SP_NAME = "map_destination_guide_tip_sp_name"
        /**
         * Boolean set to true on first display; a missing key reads as never shown.
         */
        private const val DESTINATION_GUIDE_SP_KEY_GUIDE_SHOW = "map_destination_guide_tip_show"
    }

    /**
     * 内容
     */
    private val mDestinationTipContent: TextView

    /**
     * 关闭按钮
     */
    private val mDestinationTipClose: ImageView

    init {
        LayoutInflater.from(this.context).inflate(R.layout.destination_guide_drag_tip_layout, this)
        // The !! throws during construction if the layout lacks this view; the same holds for the
        // close button.
        mDestinationTipContent = findViewById(R.id.destination_tip_content)!!
        mDestinationTipContent.setText(R.string.destination_guide_tip_content)
        mDestinationTipClose = findViewById(R.id.destination_tip_close)!!
        visibility = View.GONE
        mDestinationTipClose.setOnClickListener {
            // Hides the bubble but does not touch the stored flag, which was already written when
            // it was shown.
            visibility = View.GONE
        }
    }

    /**
     * 未显示过时显示引导气泡
     */
    fun showGuideTipLayout() {
        if (!hasGuideTipShowBySharedPreferences()) {
            this.visibility = View.VISIBLE
            // A write that throws is only logged, so the bubble would show again on the next call.
            setGuideTipShowToSharedPreferences()
        } else {
            this.visibility = View.GONE
        }
    }

    /**
     * 显示的话存储在本地
     */
    private fun setGuideTipShowToSharedPreferences() {
        try {
            val sp = context.getSharedPreferences(DESTINATION_GUIDE_SP_NAME, Context.MODE_PRIVATE)
            sp.edit().putBoolean(DESTINATION_GUIDE_SP_KEY_GUIDE_SHOW, true).apply()
        } catch (e: Exception) {
            Log.i(
                "DestinationGuideDrop",
                "setGuideTipShowToSharedPreferences exception: ${e.message}"
            )
        }
    }

    /**
     * 本地查询是否显示过
     */
    private fun hasGuideTipShowBySharedPreferences(): Boolean {
        // Stays false if reading throws, so the bubble is then shown.
        var hasGuideTipShow = false
        try {
            val sp = context.getSharedPreferences(DESTINATION_GUIDE_SP_NAME, Context.MODE_PRIVATE)
            hasGuideTipShow = sp.getBoolean(DESTINATION_GUIDE_SP_KEY_GUIDE_SHOW, false)
        } catch (e: Exception) {
            Log.i(
                "DestinationGuideDrop",
                "hasGuideTipShowBySharedPreferences exception: ${e.message}"
            )
        }
        return hasGuideTipShow
    }
}
