/*
 * Pairs each request type with the handler that builds its request and a flag that buildReqParams
 * reads. GET and POST get the common params and login params; SIMPLE_GET_DATA gets only the
 * session id and the caller's params.
 */
package com.didi.sdk.foundation.net.core;

/**
 * How a request is sent. SIMPLE_GET_DATA is a plain GET of a url's data, without the common params.
 */
public enum NetRequestType {
    GET(new GetRequestHandler(), true),
    POST(new PostRequestHandler(), true),
    SIMPLE_GET_DATA(new SimpleGetRequestHandler(), false);

    public final NetNewRequestHandler handler;
    public final boolean withCommonParams;

    NetRequestType(NetNewRequestHandler handler, boolean withCommonParams) {
        this.handler = handler;
        this.withCommonParams = withCommonParams;
    }

    public static NetRequestType getDefault() {
        return GET;
    }
}
