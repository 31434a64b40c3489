/*
 * Turns the RPC layer's BaseResponse callbacks into calls on a typed PayServiceCallback. An errno
 * of 0 with data that parses into T leads to onSuccess. A transport failure, a nonzero errno, a
 * null parse result or an exception inside the handler all lead to onFail. When callback is null,
 * outcomes are only logged.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.JsonElement;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

public class HttpCallback<T> implements RpcService.Callback<BaseResponse> {

    public static final String TAG = "HttpCallback";

    /**
     * Used only to label log lines; it is empty unless a caller sets it.
     */
    public String requestTag = "";

    public final Class<T> clazz;

    public final Context context;

    public final PayServiceCallback<T> callback;

    public HttpCallback(Context context, Class<T> clazz, PayServiceCallback<T> callback) {
        this.clazz = clazz;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(IOException e) {
        LogUtil.d(TAG, "fail [" + requestTag + "] : " + e.getMessage());
        if (this.callback != null) {
            // Transport failures are reported with code -1 and the localized network-failure text.
            this.callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        try {
            if (response.errno == 0) {
                JsonElement responseData = response.data;
                // A response without data is parsed as "{}", so it can still yield a T with
                // default field values.
                String data = "{}";
                if (responseData != null) {
                    data = responseData.toString();
                }
                LogUtil.d(TAG, "success [" + requestTag + "] : " + data);
                if (this.callback != null) {
                    T entry = JsonUtil.objectFromJson(data, clazz);
                    // A null parse result is reported as a network failure rather than passed on
                    // as null.
                    if (entry != null) {
                        this.callback.onSuccess(entry);
                    } else {
                        this.callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
                    }
                }
            } else {
                LogUtil.d(TAG, "fail [" + requestTag + "] : " + response.errno + " - " + response.errmsg);
                if (this.callback != null) {
                    // The server's errno and errmsg are passed through unchanged.
                    this.callback.onFail(new Error(response.errno, response.errmsg));
                }
            }
        } catch (Exception e) {
            // This also catches anything thrown by the caller's onSuccess, in which case onFail
            // follows that onSuccess call.
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFail(new Error(-1, context.getString(R.string.universal_net_failed)));
            }
        }
    }
}
