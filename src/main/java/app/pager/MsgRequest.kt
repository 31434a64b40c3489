/*
 * Forwards load calls to a PagerLoader it owns and passes the loader's callbacks on to the current
 * listener.
 */
package app.pager

import com.didi.sdk.business.core.msg.api.model.PagerInfo
import hj.PagerLoader

/**
 * Loads one message-box page through [PagerLoader] and reports it to the listener.
 */
class MsgRequest : PagerLoader.PagerCallback {
    /**
     * The callback is set as the object is built, so every load reports back through this
     * instance.
     */
    private val loader = PagerLoader().also { it.setCallback(this) }
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun load(tabType: Int, pageNumber: Int) {
        loader.loadPage(tabType, pageNumber)
    }

    /**
     * With no listener set, results and errors are dropped; a new listener replaces the old one.
     */
    override fun onSuccess(pagerInfo: PagerInfo?) {
        listener?.onResult(pagerInfo)
    }

    override fun onError() {
        listener?.onFailure()
    }

    interface Listener {
        fun onResult(info: PagerInfo?)

        fun onFailure()
    }
}
