// Stand-in for the message box's row holders (module not in the tree): binds a message's title, text and time.
package messageholder;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.core.msg.api.config.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.config.MsgViewHolderFactory;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.peltelin.driver.R;

public abstract class MessageViewHolder extends MsgViewHolder {

    protected final MsgViewHolderFactory.CallBack callBack;
    private final TextView titleView;
    private final TextView textView;
    private final TextView timeView;

    public MessageViewHolder(View itemView, MsgViewHolderFactory.CallBack callBack) {
        super(itemView);
        this.callBack = callBack;
        titleView = itemView.findViewById(R.id.msg_title);
        textView = itemView.findViewById(R.id.msg_text);
        timeView = itemView.findViewById(R.id.msg_time);
    }

    @Override
    public void bind(HomeMsg homeMsg, int position) {
        titleView.setText(homeMsg.mTitle);
        textView.setText(homeMsg.mText);
        timeView.setText(DateFormat.format("MM-dd HH:mm", homeMsg.mPushTimeInSeconds * 1000L));
    }
}
