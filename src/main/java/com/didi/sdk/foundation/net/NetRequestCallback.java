/*
 * A two-method callback, generic in the parsed response type T; errors are typed as
 * BaseNetResponse, so they carry only errno and errmsg.
 */
package com.didi.sdk.foundation.net;

/**
 * Result of a request sent through {@link NetRequestManager}. The id is the request key (host and
 * base url). A response body that parses is always delivered to onReceiveResponse, whatever its
 * errno; transport failures, HTTP errors and unparseable bodies go to onReceiveError.
 */
public interface NetRequestCallback<T> {

    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse response);
}
