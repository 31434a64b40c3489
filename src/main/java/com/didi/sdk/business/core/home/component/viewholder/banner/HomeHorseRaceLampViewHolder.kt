/*
 * Binds a home list item of type 11 to a vertical carousel of reward banners, reached through
 * either a full bind or a payload bind under key "dt". Both paths end in bindBanner, which
 * compares the new reward list, serialized by Gson, with the list stored in DataCache under
 * "hh_mkt_resource_sw". The carousel is reset, the cache updated and show events sent only on a
 * first bind for this holder, a missing cache entry or a difference. The click listener is set on
 * every bind that has a reward list.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.NaviBridge
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.FastJsonComparator
import com.didi.sdk.business.core.home.util.HomeAdTrackHelper
import com.didi.sdk.business.core.home.util.HomeSwitch
import com.didi.sdk.business.core.home.util.HomeTracker
import com.didi.sdk.business.core.home.api.HomeListItem
import com.didi.sdk.tools.utils.DataCache
import com.didi.sdk.tools.utils.FastClickGuard
import com.google.gson.Gson

class HomeHorseRaceLampViewHolder(itemView: View) :
    HHHomeListAdapter.BaseViewHolder(itemView) {

    companion object {
        private val LAYOUT_ID = R.layout.hh_home_layout_horse_race_lamp

        fun create(layoutInflater: LayoutInflater, root: ViewGroup?): HomeHorseRaceLampViewHolder {
            val view = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeHorseRaceLampViewHolder(view)
        }
    }

    private val verticalMarquee = itemView.findViewById<VerticalCarouselView>(R.id.carouselView)
    private val gson = Gson()
    /**
     * Becomes true once this holder has loaded a list and stays true. Because the cache key is
     * shared, a new holder could otherwise find the same list already cached and never fill its
     * empty carousel.
     */
    private var carouselBound = false

    /**
     * Only the "dt" entry is read and other keys are ignored. Its value is cast to BannerInfo, so
     * any other type throws ClassCastException.
     */
    override fun bindPayloads(payloads: MutableMap<String, Any?>, position: Int) {
        payloads["dt"]?.let { item ->
            bindBanner(item as HomePageInfo.BannerInfo)
        }
    }

    /**
     * Compares two lists in order, field by field, over activityId, jumpUrl, jumpUrlType, content
     * and title. For example, two one-element lists that differ only in title give false.
     */
    private fun isSameRewardList(
        oldRewardList: MutableList<HomeRewardInfo.Data.Banner>?,
        newRewardList: ArrayList<HomeRewardInfo.Data.Banner>?
    ): Boolean {
        if (oldRewardList?.size != newRewardList?.size) {
            return false
        }
        // Two null lists or two empty lists count as different.
        if (oldRewardList == null || newRewardList == null || oldRewardList.isEmpty()) {
            return false
        }

        var same = true
        for (i in 0 until oldRewardList.size) {
            val oldItem = if (oldRewardList[i] is HomeRewardInfo.Data.Banner) {
                oldRewardList[i] as HomeRewardInfo.Data.Banner
            } else {
                same = false
                break
            }
            val newItem = newRewardList[i]

            same = ((oldItem.activityId == newItem.activityId)
                    && (oldItem.jumpUrl == newItem.jumpUrl)
                    && (oldItem.jumpUrlType == newItem.jumpUrlType)
                    && (oldItem.content == newItem.content)
                    && (oldItem.title == newItem.title))
            if (!same) {
                break
            }
        }
        return same
    }

    private fun bindBanner(banner: HomePageInfo.BannerInfo) {
        // A null rewardList skips the whole bind, so the previous carousel content and listener
        // stay in place.
        banner.rewardList?.let { list ->
            // Rebind when the cached resource list is missing or differs from the new one, or
            // when this holder has not shown any list yet
            if (!carouselBound || DataCache.getInstance().get("hh_mkt_resource_sw") == null || !FastJsonComparator.isSame(
                    gson.toJson(DataCache.getInstance().get("hh_mkt_resource_sw")),
                    gson.toJson(banner.rewardList)
                )) {
                carouselBound = true
                // The list object itself is stored, not its JSON, so the next bind serializes it
                // again.
                DataCache.getInstance().put("hh_mkt_resource_sw", list)

                // Show events are sent only when the list really changed or this holder shows it
                // first. Rebinding identical data does not count as a new impression.
                if (HomeSwitch.isEnabled) {
                    banner.rewardList?.forEach {
                        // One show event per banner, tagged with the current city and business
                        // line.
                        HomeTracker.trackResourceShow(
                            it.logData,
                            it.title,
                            CityInfoProvider.getInstance().cityId,
                            BusinessEnv.getInstance().businessLine
                        )
                    }
                }

                verticalMarquee.setCarouselInterval(banner.interval, false)
                verticalMarquee.setData(list)
            }

            // Reset on every bind, even when the data is unchanged.
            verticalMarquee.setOnItemClickListener { item ->
                if (FastClickGuard.isFastClick()) {
                    // Throttled taps return before any tracking, so they are neither counted nor
                    // routed.
                    return@setOnItemClickListener
                }

                HomeTracker.trackRewardItemClick(item.logData, item.title)

                HomeAdTrackHelper.trackClicks(item.clickTracks)

                // Only "h5" and "applets" navigate. Any other type, null included, is tracked but
                // opens nothing.
                when (item.jumpUrlType) {
                    "h5" -> {
                        RouteManager.getInstance().open(itemView.context, item.jumpUrl)
                    }
                    "applets" -> {
                        NaviBridge.getInstance().open(item.jumpUrl)
                    }
                }
            }
        }
    }

    override fun bindItem(itemData: HomeListItem.Item, position: Int) {
        // A mismatch throws in debuggable builds and is only logged otherwise, which leaves the
        // view showing its previous content.
        if (itemData.type != 11) {
            val msg = "The type(${itemData.type}) mismatch, expect type is 11"
            if (AppInfo.getInstance().isDebuggable) {
                throw IllegalStateException(msg)
            } else {
                LogFacade.l().logError(msg)
            }
        } else {
            // This cast throws if the data of a type-11 item is not a BannerInfo.
            val banner = itemData.data as HomePageInfo.BannerInfo
            bindBanner(banner)
        }
    }
}
