/*
 * Calls the POI server for commute settings through an RPC proxy built once per model. Each call
 * turns a CommuteParam into a request map using the context, then adapts the RPC callback to the
 * app's Callback.
 */
package model;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.model.commute.CommuteParam;
import com.sdk.poibase.model.commute.CommuteResult;

import java.io.IOException;

import app.maptrack.PoiApiConfig;
import app.maptrack.RpcServiceProvider;
import callback.Callback;
import poiservice.SecondaryRpcService;

/**
 * Reads and updates the user's commute settings (work and home times, trip reminder) on the POI
 * server.
 */
public class CommuteInfoModel extends RpcServiceProvider {
    private final SecondaryRpcService api;

    public CommuteInfoModel(Context context) {
        super(context);
        // The proxy is bound to PoiApiConfig.BASE_URL at construction, so every call of this model
        // goes there.
        api = createProxy(SecondaryRpcService.class, PoiApiConfig.BASE_URL);
    }

    public void getCommuteInfo(CommuteParam param, Callback<CommuteResult> callback) {
        api.getCommute(CommuteParam.toMap(getContext(), param), forward(callback));
    }

    public void requestCommuteInfo(CommuteParam param, Callback<CommuteResult> callback) {
        // Uses the same parameter conversion and callback adapter as getCommuteInfo; only the RPC
        // endpoint differs.
        api.updateCommute(CommuteParam.toMap(getContext(), param), forward(callback));
    }

    private static RpcService.Callback<CommuteResult> forward(final Callback<CommuteResult> callback) {
        return new RpcService.Callback<CommuteResult>() {
            @Override
            public void onSuccess(CommuteResult value) {
                // Success passes the result on unchanged, and an IOException goes to onFail.
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFail(e);
            }
        };
    }
}
