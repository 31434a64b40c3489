// Stand-in for the foundation RPC SDK (not served): base of the annotated service interfaces.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {

    /**
     * Answer of one call: the parsed reply, or the transport/HTTP/parse failure.
     */
    interface Callback<T> {
        void onSuccess(T value);

        void onFailure(IOException e);
    }
}
