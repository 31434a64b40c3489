package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/**
 * 服务中推荐乘客view层接口
 */
interface IRecommendPsgView : IBaseView {
    /**
     * 设置presenter
     */
    fun setPresenter(presenter: RecommendPsgPresenter?)

    /**
     * 设置推荐乘客信息
     */
    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    /**
     * 设置推荐乘客view可见
     */
    fun setViewVisible(visibleValue: Int)
}
