/*
 * Keeps one LiveData flag for the pending-order banner, set from PendingOrderUtil. It opens the
 * pending order through the order-serving service that ServiceLoader finds.
 */
package com.peltelin.driver.home.banner

import androidx.lifecycle.MutableLiveData
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil
import serviceloader.ServiceLoader
import servingapi.OrderServingService

/**
 * The home's banner of the order the driver left unfinished: it shows while the serving side
 * remembers a pending order. [HomeBannerPendingOrderReceiver] has it checked again when a
 * running-order check fails, which keeps the order an earlier check found, or finds none, which
 * clears it (a found one resumes into its serving page); its click opens the order's serving page.
 */
object HomeBanner {
    /** Whether the pending-order banner shows; the home observes it. */
    @JvmField
    val pendingOrderShown = MutableLiveData<Boolean>()

    @JvmStatic
    fun checkPendingOrder() {
        // postValue lets this run on any thread; until the first check the LiveData has no value,
        // so the banner stays hidden.
        pendingOrderShown.postValue(PendingOrderUtil.hasPendingOrder())
    }

    /** Takes the pending order into the serving flow of the order-serving service. */
    @JvmStatic
    fun openPendingOrder() {
        // With no pending order id, or no service or flow provider, nothing happens.
        val oid = PendingOrderUtil.pendingOrderId ?: return
        ServiceLoader.load(OrderServingService::class.java).get()?.orderFlowProvider?.flowServingOrder(oid)
    }
}
