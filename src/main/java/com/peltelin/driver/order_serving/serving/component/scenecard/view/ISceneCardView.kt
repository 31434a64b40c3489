/*
 * Declares what a scene card view must support so its presenter can drive it: take the presenter,
 * switch visibility by an Int value, and show card data that may be null.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

interface ISceneCardView: IBaseView {

    /**
     * 设置view可见性
     */
    fun setViewVisible(visibleValue:Int)

    /**
     * 设置presenter
     */
    fun setPresenter(presenter: SceneCardPresenter?)

    /**
     * 设置场景化卡片view信息
     */
    fun setSceneCardInfo(info: SceneCardResponse.Data?)
}
