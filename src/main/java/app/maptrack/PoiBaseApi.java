/*
 * Declares the POI client's calls. Each takes a request model, sometimes with a chosen RpcPoi or
 * RpcPoiBaseInfo, and reports through a callback typed by its answer model. Most lookups answer
 * with RpcRecSug, while calls that only record or change data answer with HttpResultBase. Many
 * calls come in two forms, one on PoiSelectParam and one on AddressParam, such as textSearch and
 * textSearchAddress; these are separate entries that each need an implementation. reverseGeoTop is
 * the only call that uses RpcService.Callback instead of ResultCallback.
 */
package app.maptrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PickupAdditionInfo;
import com.sdk.poibase.PickupAdditionParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.homecompany.param.GuessDestSwitchParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.commute.CommuteParam;
import com.sdk.poibase.model.commute.CommuteResult;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;
import com.sdk.poibase.model.poi.PoiInfoParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;
import com.sdk.poibase.model.poi.StartModifyParam;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;

import reversetop.ReverseTopResult;
import guideinfo.GuideParam;
import poicallback.ResultCallback;

/**
 * The POI requests: geocode and reverse geocode, recommendations and search, history, commute,
 * stations and airports, home, company and common addresses.
 */
public interface PoiBaseApi {

    /**
     * The PoiSelectParam form; geocodePoi takes an AddressParam with the same RpcPoi and the same
     * RpcRecSug answer.
     */
    void geocode(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<RpcRecSug> callback);

    void geocodePoi(AddressParam param, RpcPoi rpcPoi, ResultCallback<RpcRecSug> callback);

    /**
     * Has its own param and result models, apart from reverseGeoTop, which uses different models
     * and a different callback type.
     */
    void reverseGeo(ReverseGeoParam param, ResultCallback<ReverseGeoResult> callback);

    /**
     * Passes the RpcPoi along with the selection param. deletePoiAddress is the AddressParam form,
     * and deleteCommon takes a flag instead of a poi.
     */
    void deletePoi(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback);

    void recordClickPoi(PoiSelectParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback);

    /**
     * Annotated so that the commute param must not be null and the callback may be null;
     * implementations must therefore accept a missing callback.
     */
    void getCommuteInfo(@NonNull CommuteParam commuteParam, @Nullable ResultCallback<CommuteResult> callback);

    void modifyStartInfo(StartModifyParam param, ResultCallback<HttpResultBase> callback);

    /**
     * Has the same nullness contract as getCommuteInfo and the same CommuteResult answer.
     */
    void updateCommuteInfo(@NonNull CommuteParam commuteParam, @Nullable ResultCallback<CommuteResult> callback);

    void getAirportList(AirportParam param, ResultCallback<AirportList> callback);

    /**
     * The only call with an extra plain string, sugConfig, next to its param. getPoiStations
     * shares the param and the ReverseStationsInfo answer but has no such string.
     */
    void getPoiInfo(PoiInfoParam param, String sugConfig, ResultCallback<ReverseStationsInfo> callback);

    /**
     * Also answers with ReverseStationsInfo, but takes a StartInfoParam.
     */
    void getStartInfo(StartInfoParam param, ResultCallback<ReverseStationsInfo> callback);

    /**
     * Takes the same ParkLineParam type that a ParkLineConfig carries.
     */
    void getParkLine(ParkLineParam param, ResultCallback<ParkLineInfo> callback);

    void getSceneInfo(SceneInfoParam param, ResultCallback<SceneDataInfo> callback);

    void getGuideInfo(GuideParam guideParam, ResultCallback<PoiGuideInfo> callback);

    void getEndInfo(DestinationPointParam param, ResultCallback<DestinationPointInfo> callback);

    void getHomeAndCompany(PoiSelectParam param, ResultCallback<RpcRecSug> callback);

    void getCommonPlaces(PoiSelectParam param, ResultCallback<RpcRecSug> callback);

    void getHomeAndCompanyAddress(AddressParam param, ResultCallback<RpcRecSug> callback);

    /**
     * Sends a chosen RpcPoiBaseInfo with an AddressParam; sendSelectHistory is the PoiSelectParam
     * counterpart, and both answer with HttpResultBase.
     */
    void sendHistory(AddressParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback);

    void recordClickPoiAddress(AddressParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback);

    void textSearchAddress(AddressParam param, ResultCallback<RpcRecSug> callback);

    void recordClickAddress(AddressParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback);

    void sendAddressPoi(AddressParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback);

    void getAddressRecOperation(AddressParam param, ResultCallback<RpcRecOperation> callback);

    /**
     * The only write that answers with AddCollection rather than HttpResultBase.
     */
    void updateCommon(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<AddCollection> callback);

    void deletePoiAddress(AddressParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback);

    /**
     * Takes a boolean isHybrid in place of a poi.
     */
    void deleteCommon(PoiSelectParam param, boolean isHybrid, ResultCallback<HttpResultBase> callback);

    void sendSelectHistory(PoiSelectParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback);

    /**
     * Takes the chosen RpcPoi with a PoiSelectParam and answers with HttpResultBase.
     */
    void recordClickSolmeLio(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback);

    void sendPoiHistory(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback);

    void getRecPoiOperation(PoiSelectParam param, ResultCallback<RpcRecOperation> callback);

    void recommendAddress(AddressParam param, ResultCallback<RpcRecSug> callback);

    void recommendPoi(PoiSelectParam param, ResultCallback<RpcRecSug> callback);

    void textSearch(PoiSelectParam param, ResultCallback<RpcRecSug> callback);

    /**
     * Takes one BatchUpdateParam rather than a single poi, and answers with HttpResultBase.
     */
    void updateBatchCommon(BatchUpdateParam param, ResultCallback<HttpResultBase> callback);

    void getGuessDestSwitch(GuessDestSwitchParam switchParam, ResultCallback<GuessDestSwitchInfo> callback);

    void getPickupAdditionInfo(PickupAdditionParam pickupAdditionParam, ResultCallback<PickupAdditionInfo> callback);

    void getPoiStations(PoiInfoParam param, ResultCallback<ReverseStationsInfo> callback);

    /**
     * Unlike every other call, uses RpcService.Callback from the RPC library and ReverseTopResult
     * from the reversetop package.
     */
    void reverseGeoTop(ReverseParam param, RpcService.Callback<ReverseTopResult> callback);
}
