// Stand-in for the foundation HTTP RPC SDK (not served): an HTTP response, an OkHttp response.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.RpcResponse;

import httpbody.ResponseContent;
import okhttp3.Response;

public class sevenrhxnjjmm_2 implements RpcResponse {
    private final Response response;

    sevenrhxnjjmm_2(Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int getStatus() {
        return response.code();
    }

    /** The status message. */
    public String sevenykiev() {
        return response.message();
    }

    /** The body. */
    public ResponseContent sevenvcclib() {
        return new ResponseContent(response.body());
    }
}
