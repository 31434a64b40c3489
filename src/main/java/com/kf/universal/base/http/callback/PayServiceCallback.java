/*
 * Receives a universal pay request's outcome through one of two methods, one for data and one for
 * an error.
 */
package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

/**
 * Answer of a universal pay request: the parsed data, or the error.
 */
public interface PayServiceCallback<T> {
    void onSuccess(T data);

    void onFail(Error error);
}
