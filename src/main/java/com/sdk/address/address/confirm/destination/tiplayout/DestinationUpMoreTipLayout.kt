/*
 * A LinearLayout tip view that shows only while a stored flag is unset: showUpMoreLayout hides it
 * unless the count reaches the threshold and no earlier showing was recorded, and showing it
 * records the flag in a private SharedPreferences file. Read and write errors are logged.
 */
package com.sdk.address.address.confirm.destination.tiplayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sdk.address.R

class DestinationUpMoreTipLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DESTINATION_UP_MORE_SP_NAME = "map_destination_up_more_sp_name"
        private const val DESTINATION_UP_MORE_SP_KEY = "map_destination_up_more_sp_showed"
        /**
         * The threshold is inclusive: a count of 5 shows the tip, while 4 hides it.
         */
        private const val SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT = 5
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.destination_guide_up_more_tip_layout, this)
        setBackgroundResource(R.drawable.destination_up_more_tip_layout_bg)
    }

    fun showUpMoreLayout(recommendCount: Int) {
        // The count check short-circuits, so preferences are read only when the count is at least
        // 5.
        if (recommendCount < SHOW_UP_MORE_LAYOUT_BY_DATA_COUNT || hasUpMoreLayoutShowBySharedPreferences()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // The flag is recorded as soon as the tip is shown, so later calls hide it whatever
            // the count.
            setUpMoreLayoutShowToSharedPreferences()
        }
    }

    private fun setUpMoreLayoutShowToSharedPreferences() {
        try {
            val preferences = context.getSharedPreferences(DESTINATION_UP_MORE_SP_NAME, Context.MODE_PRIVATE)
            preferences.edit().putBoolean(DESTINATION_UP_MORE_SP_KEY, true).apply()
        } catch (e: Exception) {
            Log.i("DestinationUpMoreTip", "setUpMoreLayoutShowToSharedPreferences exception: ${e.message}")
        }
    }

    private fun hasUpMoreLayoutShowBySharedPreferences(): Boolean {
        return try {
            val preferences = context.getSharedPreferences(DESTINATION_UP_MORE_SP_NAME, Context.MODE_PRIVATE)
            preferences.getBoolean(DESTINATION_UP_MORE_SP_KEY, false)
        } catch (e: Exception) {
            Log.i("DestinationUpMoreTip", "hasUpMoreLayoutShowBySharedPreferences exception: ${e.message}")
            // If preferences can't be read, the tip counts as not yet shown and may appear.
            false
        }
    }
}
