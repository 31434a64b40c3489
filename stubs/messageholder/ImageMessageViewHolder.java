// Stand-in for the message box's row holders (module not in the tree): an image message; no message field names its image, so the row shows its text.
package messageholder;

import android.view.View;

import com.didi.sdk.business.core.msg.api.config.MsgViewHolderFactory;

public class ImageMessageViewHolder extends MessageViewHolder {

    public ImageMessageViewHolder(View itemView, MsgViewHolderFactory.CallBack callBack) {
        super(itemView, callBack);
    }
}
