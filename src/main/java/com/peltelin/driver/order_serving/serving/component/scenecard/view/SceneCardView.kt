/*
 * A TextView that shows the scene card's text and takes its visibility from SceneCardPresenter.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * The scene card of the serving page: shows the card's title and content.
 */
class SceneCardView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), ISceneCardView {

    private var presenter: SceneCardPresenter? = null

    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue
    }

    override fun setPresenter(presenter: SceneCardPresenter?) {
        this.presenter = presenter
    }

    override fun setSceneCardInfo(info: SceneCardResponse.Data?) {
        // Joins whichever of title and content is not null with a line break. Title A and content
        // B give A, a line break, then B; title alone gives just A; a null info gives empty text.
        text = listOfNotNull(info?.title, info?.content).joinToString("\n")
    }
}
