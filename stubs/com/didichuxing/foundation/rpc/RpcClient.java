// Stand-in for the foundation RPC SDK (not served): a client for one scheme, handed out by RpcServiceFactory.
package com.didichuxing.foundation.rpc;

public interface RpcClient<Req extends RpcRequest, Resp extends RpcResponse> {
}
