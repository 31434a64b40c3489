package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Callback of a serving step's request (arrived, begin charge): every answer that parses comes to
 * onReceiveResponse, refused ones (non-zero errno) too; failures come to onReceiveError.
 */
public interface TravelBaseResponseListener<T> extends NetRequestCallback<T> {
}
