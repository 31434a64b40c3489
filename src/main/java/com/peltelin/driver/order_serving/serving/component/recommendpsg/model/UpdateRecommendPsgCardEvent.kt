package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

/**
 * Posted on the event bus when the view of a priority is hidden, so the recommended-passenger
 * card can update.
 */
data class UpdateRecommendPsgCardEvent(val hidden: Boolean, val priority: Int)
