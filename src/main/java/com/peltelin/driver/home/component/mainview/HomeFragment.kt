package com.peltelin.driver.home.component.mainview

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.broadorder.BroadOrderActions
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
    internal val adapter = HomeListAdapter()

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
                fragment.adapter.refresh(msgs.map { HomeMsgCard(it) })
            })
        }
    }

    companion object {
        @JvmStatic
        fun presenter(fragment: HomeFragment): HomePresenter = fragment.presenter
    }
}
