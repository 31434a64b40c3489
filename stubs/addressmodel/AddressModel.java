// Stand-in for the address SDK's models (not served): common addresses of the user on the POI server.
package addressmodel;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;

public interface AddressModel {
    void fetchCommonAddress(AddressParam<?, ?> param, RpcService.Callback<RpcCommon> callback);

    void syncCommonAddress(PoiSelectParam param, boolean switchOn, RpcService.Callback<HttpResultBase> callback);

    void deleteAddress(AddressParam<?, ?> param, RpcPoi poi, RpcService.Callback<RpcCommon> callback);

    /** The last common addresses the server gave for the user, or null. */
    RpcCommon getCachedCommon(String uid);
}
