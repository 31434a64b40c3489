package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

/**
 * 服务中推荐乘客卡片相关view接口
 */
interface IRecommendPsgCardView : IBaseView {

    /**
     * 设置页面交互回调
     */
    fun setPresenter(presenter: RecommendPsgCardPresenter)

    /**
     * 展示弹框
     */
    fun showPopup(context: Context?, info: RecommendPsgPopupViewBean)

}
