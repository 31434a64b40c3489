// Stand-in for the message SDK's service provider (not served): asks the driver backend (dGetMsgList) for message-box pages.
package yi;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;

/** Holds the message service. */
public final class MessageServiceProvider {
    private static final MessageServiceProvider INSTANCE = new MessageServiceProvider();

    private final MessageService service = new MessageService();

    public static MessageServiceProvider getInstance() {
        return INSTANCE;
    }

    public MessageService getMessageService() {
        return service;
    }

    public static final class MessageService {
        /** One page of the tab type's messages. */
        public Object requestPagerList(int tabType, int pageNo, int pageSize, NetRequestCallback<PagerInfo> callback) {
            NetParam param = new NetParam.Builder()
                    .setSessionId(AccountApi.getInstance().getSessionId())
                    .setBaseUrl("dGetMsgList")
                    .setRequestType(NetRequestType.POST)
                    .addParam("tab_type", tabType)
                    .addParam("page_no", pageNo)
                    .addParam("page_size", pageSize)
                    .build();
            return NetRequestManager.getInstance().request(param, callback);
        }
    }
}
