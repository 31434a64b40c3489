/*
 * Adapts the RPC library's success and failure callbacks to two abstract methods, so subclasses
 * implement handleSuccess and handleFailure rather than the library interface.
 */
package app.maptrack;

import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class RpcResultCallback<T> implements RpcService.Callback<T> {


    @Override
    public void onSuccess(T response) {
        handleSuccess(response);
    }

    @Override
    public void onFailure(IOException e) {
        handleFailure(e);
    }

    public abstract void handleSuccess(T response);

    public abstract void handleFailure(IOException e);

}
