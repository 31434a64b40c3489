/*
 * Declares the home business service, which the proxy resolves by this interface from the
 * registry. Every method is marked RemoteCall and returns nothing, so fetchPage and fetchData
 * report back only through Callback, whose success and failure values are untyped Objects.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import annotation.ServiceApi;
import remote.RemoteCall;

@ServiceApi
public interface HomeBusinessApi {

	@RemoteCall
    void clearCache();

	@RemoteCall
    void initialize();

	@RemoteCall
    void openPage(String page, Context context);

	@RemoteCall
    void stop();

	@RemoteCall
    void registerCallback(OrderStatusEvents.Callback callback);

	@RemoteCall
    void fetchPage(String page, int page_num, HomeBusinessApi.Callback callback);

	@RemoteCall
    void fetchData(String route, HomeBusinessApi.Callback callback);

	interface Callback {

	    void onSuccess(Object result);

	    void onFail(Object error);
	}
}
