// Stand-in for the message box's row holders (module not in the tree): a service notice with its subtitle.
package messageholder;

import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.core.msg.api.config.MsgViewHolderFactory;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.peltelin.driver.R;

public class ServiceNoticeViewHolder extends MessageViewHolder {

    private final TextView subTitleView;

    public ServiceNoticeViewHolder(View itemView, MsgViewHolderFactory.CallBack callBack) {
        super(itemView, callBack);
        subTitleView = itemView.findViewById(R.id.msg_sub_title);
    }

    @Override
    public void bind(HomeMsg homeMsg, int position) {
        super.bind(homeMsg, position);
        subTitleView.setText(homeMsg.mSubTitle);
    }
}
