// Stand-in for the foundation HTTP RPC SDK (not served): the type INetResponseInterceptor passes on; no member is read.
package com.didichuxing.foundation.net.rpc.http;

public class LocationConfig {
}
