/*
 * Each call sends a new scene card request and writes its answer to the attached view. Nothing
 * cancels an earlier request, so with overlapping calls the answer that arrives last wins.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.content.Context
import android.view.View
import com.didi.sdk.business.view.base.IPresenter
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView

/**
 * Loads the scene card of an order into its view: shown with the card's data, hidden when there
 * is none or the request fails.
 */
class SceneCardPresenter(context: Context) : IPresenter<ISceneCardView>(context) {

    fun requestSceneCard(orderId: String?) {
        SceneCardRequest().requestSceneCard(orderId, object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(id: String?, response: SceneCardResponse?) {
                // Data counts only when the answer parsed and errno is 0. A refused answer that
                // still has data yields null, which clears the text and hides the card.
                val data = if (response != null && response.errno == 0) response.data else null
                view?.setSceneCardInfo(data)
                view?.setViewVisible(if (data == null) View.GONE else View.VISIBLE)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                // On failure only the visibility changes; the text left by an earlier answer stays
                // in place.
                view?.setViewVisible(View.GONE)
            }
        })
    }
}
