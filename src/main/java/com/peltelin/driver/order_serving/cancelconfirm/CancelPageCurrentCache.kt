/*
 * One process-wide mutable slot that callers set and reset to null.
 */
package com.peltelin.driver.order_serving.cancelconfirm

/**
 * The order whose cancel-confirm page is open, null when none is.
 */
object CancelPageCurrentCache {
    var currentOrderId: String? = null
}
