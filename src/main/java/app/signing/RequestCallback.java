/*
 * Callback base that forwards each successful response to RequestSigner's listeners; overrides of
 * onSuccess must call super to keep that, and failures are ignored by default.
 */
package app.signing;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class RequestCallback<T extends BaseResponse> implements RpcService.Callback<T> {

    @Override
    public void onSuccess(T response) {
        RequestSigner.notifyResponse(response);
    }

    @Override
    public void onFailure(IOException exception) {
    }


}
