// Stand-in for the message SDK's dispatcher (not served): hands the message to the app as a local broadcast.
package msgdispatch;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

/** Sends a message to whoever handles its dispatch type. */
public final class MsgSender {
    public static final String ACTION_DISPATCH = "msgdispatch.ACTION_DISPATCH";
    public static final String EXTRA_MSG = "msg";
    public static final String EXTRA_TYPE = "type";

    private MsgSender() {
    }

    public static void send(Context context, HomeMsg msg, int type) {
        Intent intent = new Intent(ACTION_DISPATCH);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MSG, msg);
        intent.putExtra(EXTRA_TYPE, type);
        context.sendBroadcast(intent);
    }
}
