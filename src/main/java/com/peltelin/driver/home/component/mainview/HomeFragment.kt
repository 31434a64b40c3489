/*
 * Builds the page in code and ties its work to the fragment's start and stop. onStart registers
 * two receivers, asks the serving service for a pending-order check, reloads the message list and
 * starts a round of all home parts. onStop cancels that round and unregisters both receivers. The
 * presenter owns the repository and keeps each part's last answer by flag, and the banner's
 * visibility follows HomeBanner's LiveData.
 */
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
import com.didi.sdk.business.core.home.util.HomeConstants
import com.didi.sdk.business.core.msg.db.HomeMsgDb
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.banner.HomeBanner
import com.peltelin.driver.home.banner.HomeBannerPendingOrderReceiver
import com.peltelin.driver.home.component.mainview.widgets.title.HomeTitleView
import serviceloader.ServiceLoader
import servingapi.OrderServingService

/**
 * The home page: the title bar (personal centre, message centre) over the list of active message
 * cards, and the banner of an unfinished order. The list reloads when the page starts and when the
 * broadcast orders change; each start also loads the home's parts (header, place, hot map, reward)
 * through [HomeRepository] and has the serving side check for an unfinished order: a found one
 * resumes into its serving page; after a failed check the banner offers the order an earlier check
 * found, and no order hides it.
 */
class HomeFragment : Fragment() {
    private val presenter = HomePresenter(this)
    private val receiver = HomeFragmentReceiver(this)
    private val bannerReceiver = HomeBannerPendingOrderReceiver()
    internal val adapter = HomeListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(HomeTitleView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val list = RecyclerView(context)
        list.layoutManager = HomeFragmentLayoutManager(this).invoke()
        list.adapter = adapter
        // Height 0 with weight 1 lets the list fill the room between the title and the banner.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val banner = TextView(context)
        banner.setText(R.string.hh_home_pending_order_banner)
        // Hidden until the LiveData reports a pending order; a null value also counts as hidden.
        banner.visibility = View.GONE
        banner.setOnClickListener { HomeBanner.openPendingOrder() }
        root.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Observed with the view's owner, so the observer goes with the view and is not doubled
        // when the view is recreated.
        HomeBanner.pendingOrderShown.observe(viewLifecycleOwner) { shown ->
            banner.visibility = if (shown == true) View.VISIBLE else View.GONE
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // Both receivers are in place before the check and the loads start, so a result arriving
        // during them is heard.
        BroadcastUtil.registerReceiver(receiver, IntentFilter(BroadOrderActions.ACTION_REFRESH))
        BroadcastUtil.registerReceiver(bannerReceiver, IntentFilter(HomeConstants.ACTION_RUNNING_ORDER_RESULT))
        // A missing service or provider skips the check.
        ServiceLoader.load(OrderServingService::class.java).get()?.pendingOrderProvider?.checkPendingOrder(null)
        presenter.reload()
        // FLAG_ALL includes FLAG_FINISH, so the end of the round is reported too.
        presenter.repository.request(HomeRepository.FLAG_ALL)
    }

    override fun onStop() {
        // The round's cancel action runs before the receivers are removed, and super.onStop runs
        // last.
        presenter.repository.cancel()
        BroadcastUtil.unregisterReceiver(receiver)
        BroadcastUtil.unregisterReceiver(bannerReceiver)
        super.onStop()
    }

    /** Loads the active messages off the main thread and shows them; keeps the home parts' answers. */
    class HomePresenter(private val fragment: HomeFragment) : HomeRepository.Listener {
        val repository = HomeRepository(this)

        /** The last answer of each home part, by its flag (null: the load failed). */
        val parts = HashMap<Int, BaseNetResponse?>()

        override fun onLoaded(part: Int, response: BaseNetResponse?) {
            // A later answer for the same flag replaces the earlier one; a failed load stores
            // null.
            parts[part] = response
        }

        override fun onRequestFinished(started: Int) {
            // The page shows no progress of the loads; their answers arrive through onLoaded.
        }

        fun reload() {
            // The database query runs off the main thread; each message is wrapped as a
            // HomeMsgCard before the adapter gets the list.
            Schedulers.runAsync(Runnable {
                val msgs = HomeMsgDb.queryAll()
                fragment.adapter.refresh(msgs.map { HomeMsgCard(it) })
            })
        }
    }

    companion object {
        /**
         * Gives other code access to the presenter, which is private to the fragment.
         */
        @JvmStatic
        fun presenter(fragment: HomeFragment): HomePresenter = fragment.presenter
    }
}
