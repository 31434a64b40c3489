// Stand-in for the message SDK's dispatcher (not served): opens where the clicked message says, through RouteManager.
package msgdispatch;

import android.content.Context;

import com.didi.sdk.business.api.RouteManager;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

/** Opens the page of a clicked message: its button's url for a button click, else its portal url. */
public final class MsgSender {
    /** The click of a message's button; other types are clicks of the message itself. */
    private static final int TYPE_BUTTON = 1;

    private MsgSender() {
    }

    public static void send(Context context, HomeMsg msg, int type) {
        String url = type == TYPE_BUTTON && msg.mActionButton != null ? msg.mActionButton.mUrl : msg.mPortalUrl;
        RouteManager.getInstance().open(context, url);
    }
}
