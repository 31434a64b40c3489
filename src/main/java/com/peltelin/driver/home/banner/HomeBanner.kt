package com.peltelin.driver.home.banner

import androidx.lifecycle.MutableLiveData
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil

/**
 * The home's banner of the order the driver left unfinished: it shows while the serving side
 * remembers a pending order. [HomeBannerPendingOrderReceiver] has it checked again when a
 * running-order check ends without recovering an order.
 */
object HomeBanner {
    /** Whether the pending-order banner shows; the home observes it. */
    @JvmField
    val pendingOrderShown = MutableLiveData<Boolean>()

    @JvmStatic
    fun checkPendingOrder() {
        pendingOrderShown.postValue(PendingOrderUtil.hasPendingOrder())
    }
}
