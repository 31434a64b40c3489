/*
 * Runs as the city-id callback of the action's round; a canceled round ignores the id.
 */
package com.peltelin.driver.home

import com.peltelin.driver.sdk.util.CityIdUtil

/**
 * Loads the city's reward for the round of [action] once the city id arrives; without a city the
 * reward flag is cleared and Unit is stored, as the action does for its other loads.
 */
class PerformRequestCityCallback(private val action: PerformRequestAction) : CityIdUtil.Callback {
    override fun onCityId(cityId: String?) {
        val handler = action.handler
        if (handler.isCanceled()) return
        // A null or empty id sends nothing. A sent reward adds one to the sent count; otherwise 8,
        // the value of FLAG_REWARD, is cleared.
        var reward: Any? = if (cityId.isNullOrEmpty()) null else handler.loadReward(handler, cityId)
        if (reward != null) {
            handler.retryCount(handler).incrementAndGet()
        } else {
            handler.clearFlag(handler, 8)
            reward = Unit
        }
        handler.storeReward(handler, reward)
    }
}
