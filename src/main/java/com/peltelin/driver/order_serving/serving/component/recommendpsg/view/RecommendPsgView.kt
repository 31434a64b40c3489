/*
 * A TextView in the recommended-passenger card's view role, handed the card data and the
 * visibility to use. Only the message is shown; the other fields of Data are not read here.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/**
 * The recommended-passenger card of the serving page: shows the card's message.
 */
class RecommendPsgView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), IRecommendPsgView {

    private var presenter: RecommendPsgPresenter? = null

    override fun setPresenter(presenter: RecommendPsgPresenter?) {
        this.presenter = presenter
    }

    override fun setRecommendInfo(info: RecommendPsgResponse.Data) {
        text = info.message
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it unchanged.
     */
    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue
    }
}
