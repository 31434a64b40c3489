/*
 * Binds notification items into RecyclerView rows that show the title, the formatted time and the
 * label, and it reports show and click events to StateTracker. Tapping the label registers an
 * activity lifecycle listener. When an activity next resumes, the listener shows a success toast
 * and invokes the constructor callback with the position that was captured at tap time.
 */
package app.welrofen

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.tools.utils.FastClickGuard
import com.didi.sdk.tools.utils.TextUtil
import fl.NotifyItems
import gl.DetectItemBinding
import hl.StateTracker
import me.drakeet.multitype.ItemViewBinder
import wg.ActivityLifecycleWatcher
import wg.ActivityMonitor

/**
 * 每条通知
 */
class DetectNotifyBinder(
    val callback: (position: Int) -> Unit
) : ItemViewBinder<NotifyItems.Item, DetectNotifyBinder.Holder>() {

    //发送通知
    private fun sendNotify(position: Int) = ActivityMonitor.getInstance()
        .addListener(object : ActivityLifecycleWatcher.Listener {
            // Per-listener flag so the toast and callback fire only on the first resume after
            // registration; later resumes return early.
            private var notified = false

            override fun onActivityPaused(activity: Activity?) {}

            override fun onActivityResumed(activity: Activity?) {
                if (notified) return
                notified = true
                ToastUtil.showConfirmLong(R.string.hh_state_detection_new_state_detect_message_notify_success)
                callback(position)
            }
        })

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): Holder = DetectItemBinding.inflate(inflater, parent, false).run {
        Holder(this)
    }

    override fun onBindViewHolder(
        holder: Holder,
        item: NotifyItems.Item,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, item, payloads)
    }

    override fun onBindViewHolder(
        holder: Holder,
        item: NotifyItems.Item
    ) {
        // Runs on every bind, so a row that is scrolled back into view reports its show again.
        StateTracker.reportShow(0, item.type)
        holder.binding.run {
            title.text = item.title
            time.text = TextUtil.formatTime(item.time, AppInfo.getInstance().timeZone)
            // A null extra or label leaves the content text empty.
            content.text = item.extra?.label
            content.setOnClickListener {
                // Taps that the guard treats as fast are dropped, so they do not register
                // additional listeners.
                if (!FastClickGuard.Checker.isFastClick()) {
                    // The position is read at tap time, so the callback gets the row's current
                    // adapter position rather than its position when it was bound.
                    sendNotify(holder.adapterPosition)
                    // A null extra or label is reported as an empty string.
                    val s = item.extra?.label ?: ""
                    StateTracker.reportClick(0, item.type, s)
                }
            }
        }
    }

    class Holder(val binding: DetectItemBinding) : RecyclerView.ViewHolder(binding.root)
}
