/*
 * Returns a fixed list of order tab types that holds only HH_SELECTOR.
 */
package qj

import com.didi.sdk.business.core.orderselector.constants.OrderTabType

class OrderTabTypeProvider {
    companion object {

        fun getTabTypes(): List<OrderTabType> {
            return listOf(
                OrderTabType.HH_SELECTOR,
            )
        }
    }
}
