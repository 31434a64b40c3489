package com.didi.map.nettransformation;

/**
 * The interceptor that RPC services and clients name: switches https to http as UrlOkInterceptor does.
 */
public class UrlRpcInterceptorV2 extends UrlOkInterceptor {
}
