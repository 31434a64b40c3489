/*
 * Declares the asynchronous calls to the POI server for home and company addresses; each call
 * delivers its answer through a ResultCallback rather than returning it.
 */
package wd0;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.recsug.RpcRecSug;

import xd0.ResultCallback;

/**
 * The POI server's side of home and company: fetch both, or write both with the switch in one batch.
 */
public interface RemoteSource {

    void getHomeAndCompany(PoiSelectParam param, ResultCallback<RpcRecSug> callback);

    void doBatchUpdate(BatchUpdateParam param, ResultCallback<HttpResultBase> callback);
}
