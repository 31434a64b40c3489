/*
 * Declares the POI operations a caller drives with a PoiSelectParam: recommendation and suggestion
 * fetches, name resolution, POI reports and clicks, common data and recording-state uploads. Each
 * of them delivers its result through a callback. parseCommon is the only member that returns a
 * value directly, turning a JSON string into RpcCommon.
 */
package solmelio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import app.maptrack.RpcResultCallback;

public interface SolmeLioApi {

    void fetchRecSug(PoiSelectParam input, RpcResultCallback<RpcRecSug> callback);

    /**
     * Unlike the other fetches, it reports through poicallback.SugListCallback instead of
     * RpcResultCallback.
     */
    void fetchSugList(
            final PoiSelectParam input,
            final poicallback.SugListCallback<RpcRecSug> callback);


    void resolvePoiName(PoiSelectParam input, RpcPoi rpcPoi, RpcResultCallback<String> callback);


    void reportPoi(PoiSelectParam selectRpcParam, RpcPoi rectifiedPoi, RpcResultCallback<HttpResultBase> callback);

    void fetchRecommend(PoiSelectParam selectRpcParam, RpcResultCallback<RpcRecSug> callback);

    void fetchCommonData(PoiSelectParam selectRpcParam, RpcResultCallback<RpcCommon> callback);

    void fetchPoiRecSug(PoiSelectParam selectParam, RpcPoi poi, RpcResultCallback<RpcRecSug> callback);


    RpcCommon parseCommon(String jsonString);

    /**
     * The param is annotated non-null, while the callback may be null, so callers can submit
     * without waiting for a result.
     */
    void submitRequest(@NonNull PoiSelectParam<?, ?> param, @Nullable RpcResultCallback<HttpResultBase> callback);

    void reportPoiClick(PoiSelectParam selectRpcParam, RpcPoi rpcPoi, RpcResultCallback<RpcCommon> coreResultCallback);

    void uploadRecordState(PoiSelectParam model, boolean isRecording, RpcResultCallback<HttpResultBase> callback);
}
