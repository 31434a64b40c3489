/*
 * Handles the response of a PoiSelectParam recommendation request in the same way as
 * RecommendCallback. On success it caches the recommended POIs, stores the history-support value
 * and caches the home and company suggestion under HomeCompanyHelper.getSource. When history
 * upload is not supported, PoiHistoryManager rebuilds the list before the caller is notified.
 * Otherwise the caller is notified directly, the selection is saved on errno 0, and param.phoneNum
 * is reported with type 1.
 */
package app.maptrack;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.PoiSelectParam;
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

public class RecommendSelectCallback implements RpcService.Callback<RpcRecSug> {

    private final PoiBaseApiImpl api;
    private final PoiSelectParam param;
    private final ResultCallback      callback;

    public RecommendSelectCallback(PoiBaseApiImpl api, PoiSelectParam param, ResultCallback callback) {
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
            PoiUtils.setSupportHistory(PoiBaseApiImpl.getContext(api), rpcRecSug.isSupportHistory == 1);
            //缓存家和公司地址
            HomeCompanyManager.getInstance(PoiBaseApiImpl.getContext(api))
                    .saveHcSuggest(rpcRecSug, HomeCompanyHelper.getSource(param));
            PoiTrack.report("recommend", true, rpcRecSug.errno, null);
        }

        //根据服务器返回是否启用客户端保存的历史数据处理逻辑
        if (rpcRecSug != null && !PoiUtils.isSupportSendHistory(PoiBaseApiImpl.getContext(api))) {
            PoiHistoryManager.getInstance().fetchRecPoiList(rpcRecSug.rec_poi_list,
                    rpcRecSug.city_id, param.addressType,
                    param.getSearchId(), new RecPoiHandler(rpcRecSug));
        } else {
            // A null response reaches the caller as null here, skipping the save and the report.
            if (callback != null) {
                callback.onSuccess(rpcRecSug);
            }
            if (rpcRecSug != null && rpcRecSug.errno == 0) {
                PoiHistoryManager.getInstance().saveSelectRecommend(param, PoiUtils.isSupportSendHistory(PoiBaseApiImpl.getContext(api)));
            }
            if (rpcRecSug != null) {
                PoiBaseApiImpl.report(api, param.phoneNum, param.productid, rpcRecSug.errno, 1);
            }
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        PoiTrack.report("recommend", false, -1, e);
        PoiBaseApiImpl.report(api, param.phoneNum, param.productid, PoiUtils.getErrorCode(e != null ? e.getCause() : null), 1);
    }

    // 客户端历史数据处理完成后回调结果
    private class RecPoiHandler implements PoiHistoryManager.PoiListCallback {

        private final RpcRecSug sug;

        RecPoiHandler(RpcRecSug sug) {
            this.sug = sug;
        }

        @Override
        public void onPoiList(ArrayList<RpcPoi> pois) {

            // Overwrites rec_poi_list on the response object before it is passed on, so the caller
            // sees the list rebuilt from local history.
            sug.rec_poi_list = pois;

            if (callback != null) {
                callback.onSuccess(sug);
            }
            if (sug != null && sug.errno == 0) {
                PoiHistoryManager.getInstance().saveSelectRecommend(param, PoiUtils.isSupportSendHistory(PoiBaseApiImpl.getContext(api)));
            }
        }

    }
}
