package pritetix;

import com.didi.sdk.foundation.net.NetRequestCallback;

import app.orderselector.request.RequestPolicy;

/**
 * Sends the grab (strive) request of an order; the raw reply goes to the callback.
 */
public interface StriveRequester {
    /** Returns the request's tag, by which it can be cancelled. */
    Object requestStrive(String oid, String pushToken, RequestPolicy policy, boolean isGrabFromDmcMsg,
            NetRequestCallback<String> callback);
}
