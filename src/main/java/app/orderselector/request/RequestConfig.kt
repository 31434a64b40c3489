/*
 * Bundles a request scene and an operation type as two read-only values.
 */
package app.orderselector.request

import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene

class RequestConfig(
    val requestScene: RequestScene,
    val operationType: OperationType
)
