/*
 * Handles the response of an AddressParam recommendation request. On success it caches the
 * recommended POIs and the home and company suggestion, stores the server's history-support value
 * and tracks the result. When history upload is not supported it lets PoiHistoryManager rebuild
 * the POI list and delivers through RecPoiHandler; otherwise it notifies the caller directly,
 * saves the recommendation on errno 0 and reports with type 1. Failures reach the caller and are
 * tracked and reported.
 */
package app.maptrack;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;

import poihistory.PoiHistoryManager;
import poihelper.PoiTrack;
import poihelper.PoiUtils;
import poihelper.HomeCompanyHelper;
import homecompany.HomeCompanyManager;
import poicallback.ResultCallback;

public class RecommendCallback implements RpcService.Callback<RpcRecSug> {

    private final PoiBaseApiImpl api;
    private final AddressParam   param;
    private final ResultCallback callback;

    public RecommendCallback(PoiBaseApiImpl api, AddressParam param, ResultCallback callback) {
        this.api = api;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RpcRecSug rpcRecSug) {
        if (rpcRecSug != null) {
            //保存上次推荐地址
            PoiCacheSaver.saveRecPoi(rpcRecSug.countryId, rpcRecSug.countryCode,
                    rpcRecSug.rec_poi_list, rpcRecSug.result);
            //缓存家和公司地址
            HomeCompanyManager.getInstance(PoiBaseApiImpl.getContext(api))
                    .saveHcSuggest(rpcRecSug, HomeCompanyHelper.getAddressSource(param));

            PoiUtils.setSupportHistory(PoiBaseApiImpl.getContext(api), rpcRecSug.isSupportHistory == 1);
            PoiTrack.report("recommend", true, rpcRecSug.errno, null);
        }

        //根据服务器返回是否启用客户端保存的历史数据处理逻辑
        if (rpcRecSug != null && !PoiUtils.isSupportSendHistory(PoiBaseApiImpl.getContext(api))) {
            PoiHistoryManager.getInstance().fetchRecPoiList(rpcRecSug.rec_poi_list,
                    rpcRecSug.city_id, param.addressType,
                    param.getSearchId(), new RecPoiHandler(rpcRecSug));
        } else {
            // A null response lands here and reaches the caller as null, with no caching, no save
            // and no report.
            if (callback != null) {
                callback.onSuccess(rpcRecSug);
            }

            if (rpcRecSug != null && rpcRecSug.errno == 0) {
                PoiHistoryManager.getInstance().saveAddressRecommend(param, PoiUtils.isSupportSendHistory(PoiBaseApiImpl.getContext(api)));
            }
            // The report id is the user's phone, or the string "null" when there is no user info
            // provider.
            String msg = param.getUserInfoCallback != null ? param.getUserInfoCallback.getPhone() : "null";
            if (rpcRecSug != null) {
                PoiBaseApiImpl.report(api, msg, param.productid, rpcRecSug.errno, 1);
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        PoiTrack.report("recommend", false, -1, e);
        String msg = param.getUserInfoCallback != null ? param.getUserInfoCallback.getPhone() : "null";
        PoiBaseApiImpl.report(api, msg, param.productid, PoiUtils.getErrorCode(e != null ? e.getCause() : null), 1);
    }

    // 客户端历史数据处理完成后回调结果
    private class RecPoiHandler implements PoiHistoryManager.PoiListCallback {

        private final RpcRecSug sug;

        RecPoiHandler(RpcRecSug sug) {
            this.sug = sug;
        }

        @Override
        public void onPoiList(ArrayList<RpcPoi> pois) {

            // Replaces the server's list on the same response object, so the caller gets the
            // locally processed list.
            sug.rec_poi_list = pois;

            if (callback != null) {
                callback.onSuccess(sug);
            }
            if (sug != null && sug.errno == 0) {
                PoiHistoryManager.getInstance().saveAddressRecommend(param, PoiUtils.isSupportSendHistory(PoiBaseApiImpl.getContext(api)));
            }
        }

    }
}
