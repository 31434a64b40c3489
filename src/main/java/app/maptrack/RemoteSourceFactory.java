/*
 * Builds a RemoteSource whose two calls forward to the PoiBaseApiImpl instance: the
 * home-and-company fetch and the batch update of common addresses. The caller's xd0 callbacks are
 * converted into the API's poicallback callbacks on the way. Successes pass through unchanged, and
 * an IOException from the API reaches the caller as onFail.
 */
package app.maptrack;

import android.content.Context;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

import poicallback.ResultCallback;
import wd0.RemoteSource;

/**
 * Builds the home/company remote source over the POI API.
 */
public final class RemoteSourceFactory {

    private RemoteSourceFactory() {
    }

    public static RemoteSource create(Context context) {
        // Looked up once per create call and captured by both methods below, so they share one API
        // object.
        final PoiBaseApiImpl api = PoiBaseApiImpl.getInstance(context, false);
        return new RemoteSource() {
            @Override
            public void getHomeAndCompany(PoiSelectParam param, xd0.ResultCallback<RpcRecSug> callback) {
                api.getHomeAndCompany(param, adapt(callback));
            }

            @Override
            public void doBatchUpdate(BatchUpdateParam param, xd0.ResultCallback<HttpResultBase> callback) {
                api.updateBatchCommon(param, adapt(callback));
            }
        };
    }

    /** A null callback stays null: the API then reports to nobody. */
    private static <T> ResultCallback<T> adapt(final xd0.ResultCallback<T> callback) {
        if (callback == null) {
            return null;
        }
        // A new adapter is made per call; it holds only the caller's callback and keeps no state
        // of its own.
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(IOException e) {
                callback.onFail(e);
            }
        };
    }
}
