// Stand-in for the foundation RPC SDK (not served): type bound of RpcClient.
package com.didichuxing.foundation.rpc;

public interface RpcResponse {
}
