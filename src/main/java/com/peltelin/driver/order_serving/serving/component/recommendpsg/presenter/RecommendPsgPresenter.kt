/*
 * Fetches a passenger recommendation for an order when RecommendPsgUtil.isEnabled() allows it,
 * then updates an attached IRecommendPsgView and sends the data out as a local broadcast. Call
 * setView before bindView and before a reply arrives, because every view call is skipped while
 * mView is null. A reply with showType 1 and a non-empty message is kept in mData, shown and
 * tracked. onCardDismiss later sends the kept data out again with the auto flag set to false.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import android.os.Bundle
import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.net.RecommendPsgRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.utils.RecommendPsgUtil
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView
import com.peltelin.driver.util.TrackLogUtil

class RecommendPsgPresenter(context: Context) {
    /**
     * Set only by a reply that passes the showType and message checks, so onCardDismiss finds null
     * until such a reply arrives.
     */
    private var mData: RecommendPsgResponse.Data? = null
    private var mView: IRecommendPsgView? = null

    fun onDestroy() {
    }

    /**
     * When the feature check fails, no request is made and no callback runs, so the view keeps
     * whatever visibility it already had.
     */
    fun requestRecommend(oid: String) {
        if (RecommendPsgUtil.isEnabled()) {
            RecommendPsgRequest().request(oid, null, object : NetRequestCallback<RecommendPsgResponse?> {
                override fun onReceiveError(str2: String?, baseNetResponse: BaseNetResponse?) {
                    if (this@RecommendPsgPresenter.mView != null) {
                        this@RecommendPsgPresenter.mView!!.setViewVisible(8)
                    }
                }

                override fun onReceiveResponse(str2: String?, recommendPsgResponse: RecommendPsgResponse?) {
                    // errno 0 is the only success case; a null response or any other errno falls
                    // through to the setViewVisible(8) call at the end.
                    if (recommendPsgResponse != null && recommendPsgResponse.errno == 0) {
                        val data = recommendPsgResponse.data
                        if (data != null) {
                            // Example: showType 2 with a message, or showType 1 with an empty
                            // message, skips display and calls setViewVisible(8), but the data
                            // still reaches the broadcast below.
                            if (data.showType == 1 && !TextUtil.isEmpty(data.message)) {
                                this@RecommendPsgPresenter.mData = data
                                if (this@RecommendPsgPresenter.mView != null) {
                                    this@RecommendPsgPresenter.mView!!.setViewVisible(0)
                                }
                                if (this@RecommendPsgPresenter.mView != null) {
                                    this@RecommendPsgPresenter.mView!!.setRecommendInfo(data)
                                }
                                if (!TextUtil.isEmpty(data.trackId)) {
                                    // A null scene is passed on as 0.
                                    TrackApi.getInstance().track(data.trackId, TrackApi.getInstance().toScene(data.scene ?: 0))
                                }
                                TrackLogUtil.logRecommendPsgShow()
                            } else if (this@RecommendPsgPresenter.mView != null) {
                                this@RecommendPsgPresenter.mView!!.setViewVisible(8)
                            }
                            // The callback's str2 becomes the request id extra; show_auto is true
                            // here, while onCardDismiss sends false.
                            this@RecommendPsgPresenter.sendLocalBroadcast(oid, str2, data, true)
                            return
                        } else if (this@RecommendPsgPresenter.mView != null) {
                            this@RecommendPsgPresenter.mView!!.setViewVisible(8)
                            return
                        } else {
                            return
                        }
                    }
                    if (this@RecommendPsgPresenter.mView != null) {
                        this@RecommendPsgPresenter.mView!!.setViewVisible(8)
                    }
                }
            })
        }
    }

    fun bindView() {
        val iRecommendPsgView = this.mView
        if (iRecommendPsgView != null) {
            iRecommendPsgView.setPresenter(this)
        }
    }

    /**
     * Broadcasts only when a shown reply was stored and its cardUrl is non-empty; the oid and
     * request id extras go out as null.
     */
    fun onCardDismiss() {
        val data = this.mData
        if (data != null && !TextUtil.isEmpty(data.cardUrl)) {
            sendLocalBroadcast(null, null, data, false)
            TrackLogUtil.logRecommendPsgDismiss()
        }
    }

    fun setView(iRecommendPsgView: IRecommendPsgView) {
        this.mView = iRecommendPsgView
    }

    /**
     * The Bundle is built once and added to the Intent inside the lambda given to BroadcastUtil; a
     * null flag is stored as false.
     */
    private fun sendLocalBroadcast(str: String?, str2: String?, data: RecommendPsgResponse.Data?, bool: Boolean?) {
        val bundle = Bundle()
        bundle.putString("param_recommend_psg_oid", str)
        bundle.putString("param_recommend_psg_req_id", str2)
        bundle.putBoolean("param_recommend_psg_show_auto", bool ?: false)
        bundle.putSerializable("param_recommend_psg_data", data)
        BroadcastUtil.sendBroadcast("action_recommend_psg_data_process", { intent -> intent.putExtras(bundle) })
    }
}
