// Stand-in for the message module's network part (module not in the tree): sends a message's action to the driver backend as "dMsgAction".
package msgnet;

import android.content.Context;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;

public final class MsgNetRequester {

    private MsgNetRequester() {
    }

    @SuppressWarnings("unchecked")
    public static Object request(Context context, int type, int code, int oid, NetRequestCallback callback) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl("dMsgAction")
                .setRequestType(NetRequestType.POST)
                .setLoginRequired(true)
                .setSessionId(AccountApi.getInstance().getSessionId())
                .addParam("type", type)
                .addParam("code", code)
                .addParam("oid", oid)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }
}
