// Stand-in for the address SDK's models (not served): asks the POI server for the user's common addresses and keeps the last answer per user.
package addressmodel;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.sdk.address.util.ServerUrls;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.maptrack.UserInfoProvider;

public class CommonAddressModel implements AddressModel {
    private static final Map<String, RpcCommon> CACHE = new ConcurrentHashMap<>();

    private final CommonAddressRpc api;
    private final boolean globalRequest;

    public CommonAddressModel(Context context, boolean globalRequest) {
        this.api = new RpcServiceFactory(context).sevenlmrzxps(CommonAddressRpc.class, ServerUrls.poiUrl);
        this.globalRequest = globalRequest;
    }

    @Override
    public void fetchCommonAddress(AddressParam<?, ?> param, RpcService.Callback<RpcCommon> callback) {
        Map<String, Object> query = query(param.getUserInfoCallback, param.productid, param.callerId);
        api.getCommon(query, caching(uid(param.getUserInfoCallback), callback));
    }

    @Override
    public void syncCommonAddress(PoiSelectParam param, boolean switchOn, RpcService.Callback<HttpResultBase> callback) {
        Map<String, Object> query = query(param.getUserInfoCallback, param.productid, param.callerId);
        query.put("switch_status", switchOn ? 1 : 0);
        api.syncCommon(query, callback);
    }

    @Override
    public void deleteAddress(AddressParam<?, ?> param, RpcPoi poi, RpcService.Callback<RpcCommon> callback) {
        Map<String, Object> query = query(param.getUserInfoCallback, param.productid, param.callerId);
        query.put("address_type", param.addressType);
        if (poi != null && poi.base_info != null) {
            query.put("poi_id", poi.base_info.poi_id);
        }
        api.deleteCommon(query, caching(uid(param.getUserInfoCallback), callback));
    }

    @Override
    public RpcCommon getCachedCommon(String uid) {
        return uid == null ? null : CACHE.get(uid);
    }

    private Map<String, Object> query(UserInfoProvider user, int productId, String callerId) {
        Map<String, Object> query = new HashMap<>();
        if (user != null) {
            query.put("uid", user.getUid());
            query.put("token", user.getToken());
        }
        query.put("product_id", productId);
        query.put("caller_id", callerId);
        query.put("is_global", globalRequest ? 1 : 0);
        return query;
    }

    private static String uid(UserInfoProvider user) {
        return user == null ? null : user.getUid();
    }

    private static RpcService.Callback<RpcCommon> caching(String uid, RpcService.Callback<RpcCommon> callback) {
        return new RpcService.Callback<RpcCommon>() {
            @Override
            public void onSuccess(RpcCommon value) {
                if (uid != null && value != null && value.errno == 0) {
                    CACHE.put(uid, value);
                }
                callback.onSuccess(value);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        };
    }
}
