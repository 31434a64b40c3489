// Stand-in for the message box's row holders (module not in the tree): a plain text message.
package messageholder;

import android.view.View;

import com.didi.sdk.business.core.msg.api.config.MsgViewHolderFactory;

public class TextMessageViewHolder extends MessageViewHolder {

    public TextMessageViewHolder(View itemView, MsgViewHolderFactory.CallBack callBack) {
        super(itemView, callBack);
    }
}
