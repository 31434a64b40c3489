/*
 * Forwards the popup request to the attached view along with the presenter's context; with no view
 * attached the call does nothing, because view is read with a safe call.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import com.didi.sdk.business.view.base.IPresenter
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView

/**
 * Presenter of the recommended-passenger card: opens the card's popup on its view.
 */
class RecommendPsgCardPresenter(context: Context) : IPresenter<IRecommendPsgCardView>(context) {

    fun showPopup(info: RecommendPsgPopupViewBean) {
        view?.showPopup(context, info)
    }
}
