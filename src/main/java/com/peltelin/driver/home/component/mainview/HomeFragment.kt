package com.peltelin.driver.home.component.mainview

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.broadorder.BroadOrderActions
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.core.msg.db.HomeMsgDb
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.home.component.mainview.widgets.title.HomeTitleView

/**
 * The home page: the title bar (personal centre, message centre) over the list of active message
 * cards. The list reloads when the page starts and when the broadcast orders change.
 */
class HomeFragment : Fragment() {
    private val presenter = HomePresenter(this)
    private val receiver = HomeFragmentReceiver(this)
    internal val adapter = HomeCardAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(HomeTitleView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val list = RecyclerView(context)
        list.layoutManager = HomeFragmentLayoutManager(this).invoke()
        list.adapter = adapter
        root.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return root
    }

    override fun onStart() {
        super.onStart()
        BroadcastUtil.registerReceiver(receiver, IntentFilter(BroadOrderActions.ACTION_REFRESH))
        presenter.reload()
    }

    override fun onStop() {
        BroadcastUtil.unregisterReceiver(receiver)
        super.onStop()
    }

    /** Loads the active messages off the main thread and shows them. */
    class HomePresenter(private val fragment: HomeFragment) {
        fun reload() {
            Schedulers.runAsync(Runnable {
                val msgs = HomeMsgDb.queryAll()
                Schedulers.runOnMain(Runnable { fragment.adapter.setMsgs(msgs) })
            })
        }
    }

    /** One row per message: its title and text. */
    class HomeCardAdapter : RecyclerView.Adapter<HomeCardAdapter.CardHolder>() {
        val msgs = ArrayList<HomeMsg>()

        fun setMsgs(newMsgs: List<HomeMsg>) {
            msgs.clear()
            msgs.addAll(newMsgs)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(TextView(parent.context))

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val msg = msgs[position]
            holder.text.text = if (msg.mTitle.isNullOrEmpty()) msg.mText else msg.mTitle + "\n" + (msg.mText ?: "")
        }

        override fun getItemCount() = msgs.size

        class CardHolder(val text: TextView) : RecyclerView.ViewHolder(text)
    }

    companion object {
        @JvmStatic
        fun presenter(fragment: HomeFragment): HomePresenter = fragment.presenter
    }
}
