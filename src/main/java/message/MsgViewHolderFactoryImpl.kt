/*
 * Builds message list view holders. The view type picks a layout, which is inflated against the
 * parent and wrapped in the matching holder together with the caller's callback. Nothing is
 * cached, so each call inflates a new view.
 */
package message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.didi.sdk.business.core.msg.api.config.MsgViewHolder
import com.didi.sdk.business.core.msg.api.config.MsgViewHolderFactory
import com.peltelin.driver.R
import messageholder.ImageMessageViewHolder
import messageholder.MessageViewHolder
import messageholder.ServiceNoticeViewHolder
import messageholder.SpeakerMessageViewHolder
import messageholder.TextMessageViewHolder

class MsgViewHolderFactoryImpl : MsgViewHolderFactory {

    // View types: 0 text, 1 speaker, 2 image, 3 service notice; any other type yields null.
    override fun createViewHolder(parent: ViewGroup, viewType: Int, callBack: MsgViewHolderFactory.CallBack): MsgViewHolder? {
        // Typed as the shared MessageViewHolder base so every branch can assign its own subclass.
        var msgViewHolder: MessageViewHolder? = null
        when (viewType) {
            0 -> {
                // Passing the parent with attachToRoot false applies the parent's layout
                // parameters without adding the view to it yet.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.hh_main_msgbox_list_item_text, parent, false)
                msgViewHolder = TextMessageViewHolder(view, callBack)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.hh_main_msgbox_list_item_speaker, parent, false)
                msgViewHolder = SpeakerMessageViewHolder(view, callBack)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.hh_main_msgbox_list_item_image, parent, false)
                msgViewHolder = ImageMessageViewHolder(view, callBack)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.hh_main_msgbox_list_item_service_notice, parent, false)
                msgViewHolder = ServiceNoticeViewHolder(view, callBack)
            }
        }
        // A null result is returned as is, with no fallback to a default holder.
        return msgViewHolder
    }

}
