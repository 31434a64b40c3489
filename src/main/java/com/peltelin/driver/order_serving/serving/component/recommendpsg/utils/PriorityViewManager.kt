/*
 * Keeps one View for each integer priority and switches which one shows, hiding the previously
 * shown view when another is selected. currentPriority holds the last priority passed to
 * showPriority, and hideAll resets it to Int.MIN_VALUE. Visibility checks compare against 0
 * (View.VISIBLE), and hides use 8 (View.GONE).
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.utils

import android.view.View
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.UpdateRecommendPsgCardEvent
import org.greenrobot.eventbus.EventBus

class PriorityViewManager {
    private val viewMap: MutableMap<Int, View?> = HashMap<Int, View?>()
    /**
     * Starts at Int.MAX_VALUE, which no companion constant uses, so the first showPriority call
     * normally finds nothing to hide.
     */
    private var currentPriority = Int.MAX_VALUE

    /**
     * A null view is ignored; adding a view under an existing priority replaces the old one
     * without touching its visibility.
     */
    fun addView(view: View?, i: Int) {
        if (view != null) {
            this.viewMap[i] = view
        }
    }

    fun removeView(i: Int) {
        if (this.viewMap.containsKey(i)) {
            this.viewMap.remove(i)
        }
    }

    /**
     * Unknown priorities are ignored. Example: with views at 2 and 6, showPriority(2) then
     * showPriority(6) hides view 2, shows view 6 and leaves currentPriority at 6.
     */
    fun showPriority(i: Int) {
        if (!this.viewMap.containsKey(i)) {
            return
        }
        val view = this.viewMap[this.currentPriority]
        if (view != null) {
            view.setVisibility(8)
        }
        val view2 = this.viewMap[i]
        if (view2 != null) {
            view2.setVisibility(0)
        }
        this.currentPriority = i
    }

    fun hideAll() {
        for (view in this.viewMap.values) {
            if (view != null) {
                view.setVisibility(8)
            }
        }
        this.currentPriority = Int.MIN_VALUE
    }

    fun clearAll() {
        hideAll()
        this.viewMap.clear()
    }

    fun isVisible(i: Int): Boolean {
        val view = this.viewMap[i]
        return view != null && view.getVisibility() == 0
    }

    fun hideView(i: Int) {
        val view = this.viewMap[i]
        if (view != null && view.getVisibility() == 0) {
            view.setVisibility(8)
        }
        // The event is posted even when no view is registered for i or the view was already
        // hidden.
        EventBus.getDefault().post(UpdateRecommendPsgCardEvent(true, i))
    }

    /**
     * Smaller numbers rank higher here: the result is true when any view with a key below i is
     * visible, e.g. a visible view at 1 when i = 3.
     */
    fun hasVisibleHigherPriority(i: Int): Boolean {
        for (entry in this.viewMap.entries) {
            if (entry.key < i) {
                val value = entry.value
                if (value != null && value.getVisibility() == 0) {
                    return true
                }
            }
        }
        return false
    }

    companion object {
        const val PRIORITY_ARRIVE_STOP_OVER_POINT: Int = 1
        const val PRIORITY_DRIVER_RECOMMEND_PASSENGER_CARD: Int = 2
        const val PRIORITY_DRIVER_RECOMMEND_PASSENGER_HINT: Int = 3
        const val PRIORITY_DRUNK_REPORT: Int = 4
        const val PRIORITY_DRUNK_WAKE: Int = 5
        const val PRIORITY_SCENE_CARD: Int = 6
        const val PRIORITY_SERIAL_CARD_HINT: Int = 7
        const val PRIORITY_VOICE_ASSISTANT: Int = 8
    }
}
