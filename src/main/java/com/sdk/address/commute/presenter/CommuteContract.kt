package com.sdk.address.commute.presenter

/**
 * Contract of the commute reminder page: work and home times and the trip-reminder switch.
 */
interface CommuteContract {

    interface View {
        fun showLoading(cancelable: Boolean)

        fun hideLoading()

        fun isFinished(): Boolean

        fun setWorkTime(time: String)

        fun setHomeTime(time: String)

        fun setTripMessageTips(isOpen: Boolean)

        fun setCommuteLoaded(success: Boolean)
    }

    interface Presenter {
        fun getCommuteInfo()

        fun updateWorkTime(oldTime: String, newTime: String?)

        fun updateHomeTime(oldTime: String, newTime: String?)

        fun updateTripMessageTips(isSwitchOn: Boolean)
    }
}
