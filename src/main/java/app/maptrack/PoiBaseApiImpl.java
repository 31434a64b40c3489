/*
 * Implements the POI API: each method turns its parameter object into a request map, sends it
 * through one of two RPC proxies built in the constructor, and wraps the caller's ResultCallback
 * in an RpcService.Callback. Each wrapper passes the result or IOException on to the caller when
 * the callback is non-null, and most of them also report the outcome and server errno through
 * PoiTrack. Some success paths also cache data through PoiCacheSaver or HomeCompanyManager, or
 * store the server's isSupportHistory value through PoiUtils. Many methods set or clear
 * param.currentAddress, so the caller's param object is changed by the call. The recommendation
 * endpoints hand their responses to RecommendCallback or RecommendSelectCallback, which reach back
 * through the static getContext and report helpers.
 */
package app.maptrack;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.util.AccKeyUtil;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PickupAdditionInfo;
import com.sdk.poibase.PickupAdditionParam;
import com.sdk.poibase.PoiDeleteParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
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

import poihelper.HomeCompanyHelper;
import poihelper.PoiTrack;
import poihelper.PoiUtils;
import poihistory.PoiHistoryManager;
import homecompany.HomeCompanyManager;
import poiservice.SecondaryRpcService;
import reversetop.ReverseTopResult;
import reversetop.ReverseTopService;
import guideinfo.GuideParam;
import device.DeviceInfo;
import poicallback.ResultCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PoiBaseApiImpl extends RpcServiceProvider implements PoiBaseApi {

    /**
     * Log tag passed to PoiLog when recordClickPoi, sendHistory, recordClickPoiAddress or
     * sendSelectHistory return early without sending anything.
     */
    public static final String              TAG      = "PoiBaseApiImpl";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built object.
     */
    public static volatile PoiBaseApiImpl   instance;
    /**
     * Context given at construction; every toMap call, the history-support checks and the static
     * getContext accessor read it.
     */
    public               Context            context;
    /**
     * Proxy for most endpoints in this class; it is built once in the constructor and reused for
     * every request.
     */
    public               PoiRpcService      rpcApi;
    /**
     * Proxy used only by getCommuteInfo, updateCommuteInfo and getAirportList.
     */
    public               SecondaryRpcService secondaryApi;
    public               PoiRpcService      apiService;
    /**
     * Static switch shared by all instances; while it is true getGuideInfo builds its callback but
     * sends no request, so neither onSuccess nor onError ever reaches the caller.
     */
    public static        boolean            guideInfoDisabled;

    // 构造函数
    public PoiBaseApiImpl(Context context) {
        // The superclass gets the context first because createProxy below comes from
        // RpcServiceProvider.
        super(context);
        this.context = context;
        // Both proxies use the same PoiApiConfig.BASE_URL; the interface passed in decides which
        // endpoints each one can call.
        rpcApi = createProxy(PoiRpcService.class, PoiApiConfig.BASE_URL);
        secondaryApi = createProxy(SecondaryRpcService.class, PoiApiConfig.BASE_URL);
    }

    //根据单例通过context初始化
    public static PoiBaseApiImpl getInstance(Context context, boolean isInitConfig) {
        // Double-checked locking: the unlocked check skips the lock once the instance exists, and
        // the second check stops two threads that both saw null from each building one. Only the
        // first caller's context is used; later calls get the existing instance whatever they
        // pass.
        if (instance == null) {
            synchronized (PoiBaseApiImpl.class) {
                if (instance == null) {
                    instance = new PoiBaseApiImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sends the select param plus the chosen POI's id, display name and address. rpcPoi itself
     * must be non-null, but a null base_info just sends the param map alone.
     */
    @Override
    public void geocode(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<RpcRecSug> callback) {
        Map params = param.toMap(context);
        // Cleared only after the map above has been built, so the caller's param leaves this call
        // with no current address.
        param.currentAddress = null;
        if (rpcPoi.base_info != null) {
            params.put("poi_id", rpcPoi.base_info.poi_id);
            params.put("displayname", rpcPoi.base_info.displayname);
            params.put("address", rpcPoi.base_info.address);
        }

        RpcService.Callback<RpcRecSug> thisCallback = new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                // errno -1 marks a transport failure in the tracking report, because no server
                // errno exists on this path.
                PoiTrack.report("geocode", false, -1, e);
            }

            @Override
            public void onSuccess(RpcRecSug sug) {
                if (sug != null) {
                    // The recommended POIs are cached before the caller is notified. A null
                    // response skips both the cache and the success report but is still passed to
                    // the caller as null.
                    PoiCacheSaver.saveRecPoi(sug.countryId, sug.countryCode, sug.rec_poi_list, sug.result);
                    PoiTrack.report("geocode", true, sug.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(sug);
                }
            }

        };

        rpcApi.geocode(params, thisCallback);

    }

    /**
     * Same flow as geocode but built from an AddressParam. It reports under the same "geocode"
     * event name and calls the same geocode endpoint.
     */
    @Override
    public void geocodePoi(AddressParam param, RpcPoi rpcPoi, ResultCallback<RpcRecSug> callback) {
        // Cleared before toMap runs, so the request map is built while the param has no current
        // address.
        param.currentAddress = null;
        Map params = AddressParam.toMap(context, param);

        if (rpcPoi.base_info != null) {
            params.put("poi_id", rpcPoi.base_info.poi_id);
            params.put("displayname", rpcPoi.base_info.displayname);
            params.put("address", rpcPoi.base_info.address);
        }

        RpcService.Callback<RpcRecSug> thisCallback = new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("geocode", false, -1, e);
            }

            @Override
            public void onSuccess(RpcRecSug sug) {
                if (sug != null) {
                    PoiCacheSaver.saveRecPoi(sug.countryId, sug.countryCode, sug.rec_poi_list, sug.result);
                    PoiTrack.report("geocode", true, sug.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(sug);
                }
            }

        };

        rpcApi.geocode(params, thisCallback);

    }

    /**
     * Reverse geocoding with the map from ReverseGeoParam.toMap. On success the caller is notified
     * before tracking, and the report is skipped when the response is null.
     */
    @Override
    public void reverseGeo(ReverseGeoParam param, ResultCallback<ReverseGeoResult> callback) {
        Map<String, Object> params = ReverseGeoParam.toMap(context, param);

        RpcService.Callback<ReverseGeoResult> thisCallback = new RpcService.Callback<ReverseGeoResult>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("reversegeo", false, -1, e);
            }

            @Override
            public void onSuccess(ReverseGeoResult geoResult) {
                if (callback != null) {
                    callback.onSuccess(geoResult);
                }
                if (geoResult != null) {
                    PoiTrack.report("reversegeo", true, geoResult.errno, null);
                }
            }

        };

        rpcApi.reverseGeo(params, thisCallback);
    }

    /**
     * Removes a POI from the select flow. Fields are read from rpcPoi.base_info with no null
     * check, so both rpcPoi and base_info must be non-null. The entry is written to local history
     * first, and the server is contacted only when the check below allows it.
     */
    @Override
    public void deletePoi(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        PoiDeleteParam deleteParam = new PoiDeleteParam();
        deleteParam.cityId = rpcPoi.base_info.city_id;
        deleteParam.displayName = rpcPoi.base_info.displayname;
        deleteParam.address = rpcPoi.base_info.address;
        deleteParam.lat = rpcPoi.base_info.lat;
        deleteParam.lng = rpcPoi.base_info.lng;
        deleteParam.poiId = rpcPoi.base_info.poi_id;
        deleteParam.placeType = param.addressType;
        deleteParam.srcTag = rpcPoi.base_info.srctag;

        // With no user info provider, passengerId, token and userId keep the defaults of a new
        // PoiDeleteParam, and that userId is what addHistory receives.
        UserInfoProvider userInfo = param.getUserInfoCallback;
        if (userInfo != null) {
            // passengerId and userId both come from getUid, so the server gets the same id under
            // both keys.
            deleteParam.passengerId = userInfo.getUid();
            deleteParam.token = param.getUserInfoCallback.getToken();
            deleteParam.userId = param.getUserInfoCallback.getUid();
        }

        deleteParam.productid = param.productid;
        deleteParam.accKey = param.accKey;
        deleteParam.mapType = param.mapType;
        deleteParam.coordinateType = param.coordinateType;
        deleteParam.requesterType = param.requesterType;
        deleteParam.callerId = param.callerId;
        deleteParam.passengerType = param.passengerType;
        deleteParam.lang = param.lang;

        // 搜索记录列表
        PoiHistoryManager.getInstance().addHistory(rpcPoi.base_info, deleteParam.userId, param.addressType, "car_hailing");

        // 不支持上报历史且 placeType 不为 1 时，不请求服务端，直接回调成功
        if (!PoiUtils.isSupportSendHistory(context) && deleteParam.placeType != 1) {
            // Example: history upload unsupported and placeType 2 gives the caller an empty
            // HttpResultBase with no request and no PoiTrack report; placeType 1 sends the request
            // whatever the support flag says.
            if (callback != null) {
                callback.onSuccess(new HttpResultBase());
            }
            return;
        }

        RpcService.Callback<HttpResultBase> thisCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("poidelete", false, -1, e);
            }

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTrack.report("poidelete", true, httpResultBase.errno, null);
                }
            }

        };
        // The request map comes from deleteParam, not from param.toMap, so only the fields copied
        // above are sent.
        rpcApi.poiDeleteWithTimeout(deleteParam.toMap(context), thisCallback);
    }

    /**
     * Uploads one POI click. It returns without calling the callback when param or the POI is null
     * or history upload is not supported, so a caller must not wait on the callback in those
     * cases.
     */
    @Override
    public void recordClickPoi(PoiSelectParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback) {
        if (param == null || rpcPoiBaseInfo == null || !PoiUtils.isSupportSendHistory(context)) {
            PoiLog.log(TAG, "recordClickPoi isSupportSendHistory return");
            return;
        }

        Map params = param.toMap(context);
        // city_id is sent as poi_urbo here, while the history and search methods send the city
        // under urbo.
        params.put("poi_urbo", rpcPoiBaseInfo.city_id);
        params.put("place_type", param.addressType);
        UserInfoProvider userInfo = param.getUserInfoCallback;
        if (userInfo != null) {
            String uid = userInfo.getUid();
            // passenger_id is added only for a non-empty uid; a null provider or an empty uid
            // leaves the key out.
            if (!TextUtils.isEmpty(uid)) {
                params.put("passenger_id", uid);
            }
        }
        // Device wall-clock time in milliseconds, taken when the request is built rather than when
        // it is sent.
        params.put("click_time", System.currentTimeMillis());
        params.put("poi_displayname", rpcPoiBaseInfo.displayname);
        params.put("poi_address", rpcPoiBaseInfo.address);
        params.put("poi_id", rpcPoiBaseInfo.poi_id);
        params.put("poi_lng", rpcPoiBaseInfo.lng);
        params.put("poi_lat", rpcPoiBaseInfo.lat);
        params.put("srctag", rpcPoiBaseInfo.srctag);

        RpcService.Callback<HttpResultBase> thisCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("recordclickpoi", false, -1, e);
            }

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTrack.report("recordclickpoi", true, httpResultBase.errno, null);
                }
            }
        };

        rpcApi.recordClickPoi(params, thisCallback);
    }

    /**
     * Reads commute data through secondaryApi; commuteParam is marked non-null because
     * CommuteParam.toMap reads it at once.
     */
    @Override
    public void getCommuteInfo(@NonNull CommuteParam commuteParam, @Nullable ResultCallback<CommuteResult> callback) {
        RpcService.Callback<CommuteResult> thisCallback = new RpcService.Callback<CommuteResult>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("getCommuteInfo", false, -1, e);
            }

            @Override
            public void onSuccess(CommuteResult commuteResult) {
                if (callback != null) {
                    callback.onSuccess(commuteResult);
                }
                if (commuteResult != null) {
                    PoiTrack.report("getCommuteInfo", true, commuteResult.errno, null);
                }
            }
        };

        secondaryApi.getCommute(CommuteParam.toMap(context, commuteParam), thisCallback);

    }

    /**
     * Clears currentAddress, then sends two maps, the context-based toMap and toExtraMap, to the
     * start-point modification endpoint.
     */
    @Override
    public void modifyStartInfo(StartModifyParam param, ResultCallback<HttpResultBase> callback) {
        param.currentAddress = null;
        RpcService.Callback<HttpResultBase> thisCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("orderstartsetmodified", false, -1, e);
            }

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTrack.report("orderstartsetmodified", true, httpResultBase.errno, null);
                }
            }

        };
        rpcApi.orderStartSetModified(param.toMap(context), param.toExtraMap(), thisCallback);
    }

    /**
     * Same wrapper shape as getCommuteInfo but calls updateCommute and reports as
     * "updateCommuteInfo".
     */
    @Override
    public void updateCommuteInfo(@NonNull CommuteParam commuteParam, @Nullable ResultCallback<CommuteResult> callback) {
        RpcService.Callback<CommuteResult> thisCallback = new RpcService.Callback<CommuteResult>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("updateCommuteInfo", false, -1, e);
            }

            @Override
            public void onSuccess(CommuteResult commuteResult) {
                if (callback != null) {
                    callback.onSuccess(commuteResult);
                }
                if (commuteResult != null) {
                    PoiTrack.report("updateCommuteInfo", true, commuteResult.errno, null);
                }
            }

        };
        secondaryApi.updateCommute(CommuteParam.toMap(context, commuteParam), thisCallback);
    }

    /**
     * AirportParam.toMap takes no context, so this is one of the few requests built without it.
     */
    @Override
    public void getAirportList(AirportParam param, ResultCallback<AirportList> callback) {
        Map<String, Object> airportParams = param.toMap();
        RpcService.Callback<AirportList> thisCallback = new RpcService.Callback<AirportList>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("getairport", false, -1, e);
            }

            @Override
            public void onSuccess(AirportList airPortList) {
                if (callback != null) {
                    callback.onSuccess(airPortList);
                }
                if (airPortList != null) {
                    PoiTrack.report("getairport", true, airPortList.errno, null);
                }
            }

        };
        secondaryApi.getAirports(airportParams, thisCallback);

    }

    /**
     * sugConfig goes only into the extra map; getPoiStations passes null for it. On success the
     * stations, the recommended start points and the destination are cached before the caller is
     * notified.
     */
    @Override
    public void getPoiInfo(PoiInfoParam param, String sugConfig, ResultCallback<ReverseStationsInfo> callback) {
        RpcService.Callback<ReverseStationsInfo> thisCallback = new RpcService.Callback<ReverseStationsInfo>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("poiinfo", false, -1, e);
            }

            @Override
            public void onSuccess(ReverseStationsInfo reverseStationsInfo) {
                if (reverseStationsInfo != null) {
                    PoiCacheSaver.saveStations(reverseStationsInfo.countryId, reverseStationsInfo.countryCode, reverseStationsInfo.result, reverseStationsInfo.recStartPoints, reverseStationsInfo.recDestination);
                    PoiTrack.report("poiinfo", true, reverseStationsInfo.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(reverseStationsInfo);
                }
            }

        };
        // Both maps are built when the call is made, so later changes to param do not reach this
        // request.
        rpcApi.getPoiInfo(param.toMap(context), param.toExtraMap(sugConfig), thisCallback);
    }

    /**
     * Uses the same station cache as getPoiInfo, but builds its extra map with the context and
     * reports under "startinfo".
     */
    @Override
    public void getStartInfo(StartInfoParam param, ResultCallback<ReverseStationsInfo> callback) {
        RpcService.Callback<ReverseStationsInfo> thisCallback = new RpcService.Callback<ReverseStationsInfo>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("startinfo", false, -1, e);
            }

            @Override
            public void onSuccess(ReverseStationsInfo reverseStationsInfo) {
                if (reverseStationsInfo != null) {
                    PoiCacheSaver.saveStations(reverseStationsInfo.countryId, reverseStationsInfo.countryCode, reverseStationsInfo.result, reverseStationsInfo.recStartPoints, reverseStationsInfo.recDestination);
                    PoiTrack.report("startinfo", true, reverseStationsInfo.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(reverseStationsInfo);
                }
            }

        };
        rpcApi.getStartInfo(param.toMap(context), param.toExtraMap(context), thisCallback);
    }

    @Override
    public void getParkLine(ParkLineParam param, ResultCallback<ParkLineInfo> callback) {
        // Fills in the current address only when it is missing, so an address the caller supplied
        // is kept.
        if (param.currentAddress == null) {
            param.currentAddress = PoiUtils.getCurrentAddress(context);
        }
        RpcService.Callback<ParkLineInfo> thisCallback = new RpcService.Callback<ParkLineInfo>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("getparkline", false, -1, e);
            }

            @Override
            public void onSuccess(ParkLineInfo parkLineInfo) {
                if (callback != null) {
                    callback.onSuccess(parkLineInfo);
                }
                if (parkLineInfo != null) {
                    PoiTrack.report("getparkline", true, parkLineInfo.errno, null);
                }
            }

        };

        // Sends the context map and toCommonMap as separate arguments; toCommonMap is called after
        // currentAddress has been filled in.
        rpcApi.getParkLine(param.toMap(context), param.toCommonMap(), thisCallback);
    }

    /**
     * Builds the map before the callback is created and sends it with toExtraMap to the scene
     * endpoint.
     */
    @Override
    public void getSceneInfo(SceneInfoParam param, ResultCallback<SceneDataInfo> callback) {
        Map<String, Object> map = param.toMap(context);
        RpcService.Callback<SceneDataInfo> thisCallback = new RpcService.Callback<SceneDataInfo>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("getsceneinfo", false, -1, e);
            }

            @Override
            public void onSuccess(SceneDataInfo sceneDataInfo) {
                if (callback != null) {
                    callback.onSuccess(sceneDataInfo);
                }
                if (sceneDataInfo != null) {
                    PoiTrack.report("getsceneinfo", true, sceneDataInfo.errno, null);
                }
            }

        };

        rpcApi.getSceneInfo(map, param.toExtraMap(), thisCallback);
    }

    @Override
    public void getGuideInfo(GuideParam guideParam, ResultCallback<PoiGuideInfo> callback) {
        RpcService.Callback<PoiGuideInfo> thisCallback = new RpcService.Callback<PoiGuideInfo>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("getguideinfo", false, -1, e);
            }

            @Override
            public void onSuccess(PoiGuideInfo poiGuideInfo) {
                if (callback != null) {
                    callback.onSuccess(poiGuideInfo);
                }
                if (poiGuideInfo != null) {
                    PoiTrack.report("getguideinfo", true, poiGuideInfo.errno, null);
                }
            }
        };

        // When guide info is disabled the callback built above is dropped, so no tracking report
        // and no caller notification happen.
        if (!guideInfoDisabled) {
            rpcApi.getGuideInfo(guideParam.toMap(), guideParam.toExtraMap(), thisCallback);
        }
    }

    @Override
    public void getEndInfo(DestinationPointParam param, ResultCallback<DestinationPointInfo> callback) {
        // Same address rule as getParkLine: a missing current address is fetched through PoiUtils,
        // an existing one is kept.
        if (param.currentAddress == null) {
            param.currentAddress = PoiUtils.getCurrentAddress(context);
        }

        RpcService.Callback<DestinationPointInfo> thisCallback = new RpcService.Callback<DestinationPointInfo>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("endinfo", false, -1, e);
            }

            @Override
            public void onSuccess(DestinationPointInfo destinationPointInfo) {
                if (callback != null) {
                    callback.onSuccess(destinationPointInfo);
                }
                if (destinationPointInfo != null) {
                    PoiTrack.report("endinfo", true, destinationPointInfo.errno, null);
                }
            }

        };

        rpcApi.getEndInfo(param.toMap(context), param.toCommonMap(), thisCallback);
    }

    /**
     * Asks for home and company places with place_type and is_need_common from param, at
     * api_version "1.0.2".
     */
    @Override
    public void getHomeAndCompany(PoiSelectParam param, ResultCallback<RpcRecSug> callback) {
        param.currentAddress = null;
        Map params = param.toMap(context);

        params.put("place_type", param.placeType);
        params.put("is_need_common", param.isNeedCommon);
        params.put("api_version", "1.0.2");

        RpcService.Callback<RpcRecSug> thisCallback = new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("gethomeandcompany", false, -1, e);
            }

            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                // The suggestion is cached under the source HomeCompanyHelper.getSource(param)
                // before the caller sees it. The tracking report follows the caller's callback and
                // is skipped for a null response.
                if (rpcRecSug != null) {
                    //缓存家和公司地址
                    HomeCompanyManager.getInstance(getContext(PoiBaseApiImpl.this)).saveHcSuggest(rpcRecSug, HomeCompanyHelper.getSource(param));
                }
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
                if (rpcRecSug != null) {
                    PoiTrack.report("gethomeandcompany", true, rpcRecSug.errno, null);
                }

            }

        };

        rpcApi.getHomeAndCompany(params, thisCallback);

    }

    /**
     * Calls the same endpoint as getHomeAndCompany and also sends select_time and request_scene.
     * The result goes straight to the caller with no caching and no PoiTrack report.
     */
    @Override
    public void getCommonPlaces(PoiSelectParam param, ResultCallback<RpcRecSug> callback) {
        param.currentAddress = null;
        Map params = param.toMap(context);
        params.put("place_type", param.placeType);
        params.put("is_need_common", param.isNeedCommon);
        params.put("select_time", param.selectTime);
        params.put("request_scene",param.requestScene);
        params.put("api_version", "1.0.2");

        RpcService.Callback<RpcRecSug> thisCallback = new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
            }

        };

        rpcApi.getHomeAndCompany(params, thisCallback);
    }

    /**
     * AddressParam version of the home and company request. place_type is always 8 here, whatever
     * the param holds.
     */
    @Override
    public void getHomeAndCompanyAddress(AddressParam param, ResultCallback<RpcRecSug> callback) {
        param.currentAddress = null;
        Map<String, Object> params = AddressParam.toMap(context, param);
        params.put("place_type", 8);
        params.put("api_version", "1.0.2");

        RpcService.Callback<RpcRecSug> thisCallback = new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("gethomeandcompany", false, -1, e);
            }

            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                // Cached with HomeCompanyHelper.getAddressSource, the AddressParam counterpart of
                // getSource.
                if (rpcRecSug != null) {
                    //缓存家和公司地址
                    HomeCompanyManager.getInstance(getContext(PoiBaseApiImpl.this)).saveHcSuggest(rpcRecSug, HomeCompanyHelper.getAddressSource(param));
                }
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
                if (rpcRecSug != null) {
                    PoiTrack.report("gethomeandcompany", true, rpcRecSug.errno, null);
                }
            }

        };

        rpcApi.getHomeAndCompany(params, thisCallback);
    }

    /**
     * Uploads a from/to address pair. Only param is null-checked, so rpcPoiBaseInfo and
     * param.targetAddress must be non-null; sendAddressPoi checks the POI before calling here.
     */
    @Override
    public void sendHistory(AddressParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback) {
        if (param == null || !PoiUtils.isSupportSendHistory(context)) {
            PoiLog.log(TAG, "sendHistory isSupportSendHistory  return");
            return;
        }
        param.currentAddress = null;
        Map<String, Object> params = AddressParam.toMap(context, param);

        params.put("urbo", rpcPoiBaseInfo.city_id);
        // from_displayname, from_address and from_poiid are added only when the matching target
        // field is non-empty, so a target with only a display name sends just that one from field.
        if (!TextUtils.isEmpty(param.targetAddress.displayname)) {
            params.put("from_displayname", param.targetAddress.displayname);
        }
        if (!TextUtils.isEmpty(param.targetAddress.address)) {
            params.put("from_address", param.targetAddress.address);
        }
        params.put("to_displayname", rpcPoiBaseInfo.displayname);
        params.put("to_address", rpcPoiBaseInfo.address);
        params.put("to_lat", rpcPoiBaseInfo.lat);
        params.put("to_lng", rpcPoiBaseInfo.lng);
        UserInfoProvider userInfo = param.getUserInfoCallback;
        if (userInfo != null) {
            String uid = userInfo.getUid();
            if (!TextUtils.isEmpty(uid)) {
                params.put("passenger_id", uid);
            }
        }
        params.put("if_version", 1);
        if (!TextUtils.isEmpty(param.targetAddress.poi_id)) {
            params.put("from_poiid", param.targetAddress.poi_id);
        }
        params.put("to_poiid", rpcPoiBaseInfo.poi_id);
        params.put("order_type", param.order_type);
        // The server key input_time carries param.departure_time.
        params.put("input_time", param.departure_time);
        params.put("srctag", rpcPoiBaseInfo.srctag);
        RpcService.Callback<HttpResultBase> thisCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("sendaddresshistory", false, -1, e);
            }

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTrack.report("sendaddresshistory", true, httpResultBase.errno, null);
                }
            }

        };

        rpcApi.sendAddressHistory(params, thisCallback);
    }


    /**
     * AddressParam version of recordClickPoi with the same guard, so a dropped call also never
     * reaches the callback. The POI's city goes under poi_urbo.
     */
    @Override
    public void recordClickPoiAddress(AddressParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback) {
        if (param == null || rpcPoiBaseInfo == null || !PoiUtils.isSupportSendHistory(context)) {
            PoiLog.log(TAG, "recordClickPoi2 isSupportSendHistory  return");
            return;
        }

        param.currentAddress = null;
        Map<String, Object> params = AddressParam.toMap(context, param);
        params.put("place_type", param.addressType);
        params.put("poi_displayname", rpcPoiBaseInfo.displayname);
        params.put("poi_address", rpcPoiBaseInfo.address);
        params.put("poi_id", rpcPoiBaseInfo.poi_id);
        params.put("poi_lng", rpcPoiBaseInfo.lng);
        params.put("poi_lat", rpcPoiBaseInfo.lat);
        params.put("poi_urbo", rpcPoiBaseInfo.city_id);
        // Device wall-clock milliseconds at build time, as in recordClickPoi.
        params.put("click_time", System.currentTimeMillis());
        params.put("srctag", rpcPoiBaseInfo.srctag);

        UserInfoProvider userInfo = param.getUserInfoCallback;
        if (userInfo != null) {
            String uid = userInfo.getUid();
            if (!TextUtils.isEmpty(uid)) {
                params.put("passenger_id", uid);
            }
        }

        RpcService.Callback<HttpResultBase> thisCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("recordclickpoi", false, -1, e);
            }

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTrack.report("recordclickpoi", true, httpResultBase.errno, null);
                }
            }
        };

        rpcApi.recordClickPoi(params, thisCallback);
    }

    /**
     * Keyword search for an AddressParam. A missing current address is filled in first, then
     * search options, the channel and the entrance are added to the map.
     */
    @Override
    public void textSearchAddress(AddressParam param, ResultCallback<RpcRecSug> callback) {
        if (param.currentAddress == null) {
            param.currentAddress = PoiUtils.getCurrentAddress(context);
        }
        Map<String, Object> params = AddressParam.toMap(context, param);

        // urbo is sent only when city_id is above -1. For example -1 leaves the key out, while 0
        // is sent as urbo 0.
        if (param.city_id > -1) {
            params.put("urbo", param.city_id);
        }
        params.put("place_type", param.addressType);
        params.put("query", param.query);
        params.put("order_type", param.order_type);
        params.put("assist", param.assist);
        params.put("mansearch", param.mansearch);
        params.put("is_no_cache", param.is_no_cache);
        params.put("is_test", param.is_test);
        // 渠道ID
        params.put("channel", SystemUtil.getChannelId());
        params.put("request_scene", param.entrance);
        // need_distance is set to 1 only for the one callerId value shown; other or empty
        // callerIds send no need_distance.
        if (!TextUtils.isEmpty(param.callerId) && param.callerId.equals("dolphin")) {
            params.put("need_distance", 1);
        }
        params.put("api_version", "1.0.2");

        RpcService.Callback<RpcRecSug> thisCallback = new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("textsearch", false, -1, e);
                // The report id is the user's phone number, or the literal string "null" when no
                // user info provider is set.
                String msg = param.getUserInfoCallback != null ? param.getUserInfoCallback.getPhone() : "null";
                // The error code comes from the exception's cause through PoiUtils.getErrorCode.
                // Type 2 marks text search, while the recommendation callbacks use 1.
                report(PoiBaseApiImpl.this, msg, param.productid, PoiUtils.getErrorCode(e != null ? e.getCause() : null), 2);
            }

            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null) {
                    PoiCacheSaver.saveRecPoi(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.rec_poi_list, rpcRecSug.result);
                    // Stores whether the server said history is supported (isSupportHistory equal
                    // to 1) before the caller is notified.
                    PoiUtils.setSupportHistory(getContext(PoiBaseApiImpl.this), rpcRecSug.isSupportHistory == 1);
                    PoiTrack.report("textsearch", true, rpcRecSug.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
                if (rpcRecSug != null) {
                    String msg = param.getUserInfoCallback != null ? param.getUserInfoCallback.getPhone() : "null";
                    report(PoiBaseApiImpl.this, msg, param.productid, rpcRecSug.errno, 2);
                }
            }

        };
        rpcApi.textSearch(params, thisCallback);
    }

    /**
     * Needs a POI that passes isValid. The click is added to local history first, then
     * recordClickPoiAddress runs, whose own guard can still drop the upload and the callback.
     */
    @Override
    public void recordClickAddress(AddressParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        if (rpcPoi == null || !rpcPoi.isValid()) {
            return;
        }
        PoiHistoryManager.getInstance().addPoiHistory(rpcPoi, rpcPoi.base_info.city_id, param.addressType, param.getSearchId(), "car_hailing");
        recordClickPoiAddress(param, rpcPoi.base_info, callback);
    }

    /**
     * Checks the POI with isValid and then hands its base_info to sendHistory; an invalid POI
     * returns with no callback.
     */
    @Override
    public void sendAddressPoi(AddressParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        if (rpcPoi == null || !rpcPoi.isValid()) {
            return;
        }
        sendHistory(param, rpcPoi.base_info, callback);
    }

    @Override
    public void getAddressRecOperation(AddressParam param, ResultCallback<RpcRecOperation> callback) {
        // Clears the current address before toMap, the same as the other AddressParam requests
        // that do not search by location.
        param.currentAddress = null;
        Map<String, Object> params = AddressParam.toMap(context, param);
        RpcService.Callback<RpcRecOperation> thisCallback = new RpcService.Callback<RpcRecOperation>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("recpoioperation", false, -1, e);
            }

            @Override
            public void onSuccess(RpcRecOperation rpcRecOperation) {
                if (callback != null) {
                    callback.onSuccess(rpcRecOperation);
                }
                if (rpcRecOperation != null) {
                    PoiTrack.report("recpoioperation", true, rpcRecOperation.errno, null);
                }
            }

        };
        rpcApi.recPoiOperation(params, thisCallback);
    }

    /**
     * Saves a POI as a common place. A null POI or base_info returns with no callback. The display
     * name is sent both as displayname and as alias_name, and common_type 3 and operation_type 1
     * are fixed.
     */
    @Override
    public void updateCommon(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<AddCollection> callback) {
        if (rpcPoi == null || rpcPoi.base_info == null) {
            return;
        }
        param.currentAddress = null;
        Map params = param.toMap(context);
        params.put("displayname", rpcPoi.base_info.displayname);
        params.put("alias_name", rpcPoi.base_info.displayname);
        params.put("address", rpcPoi.base_info.address);
        params.put("lng", rpcPoi.base_info.lng);
        params.put("lat", rpcPoi.base_info.lat);
        params.put("urbo", rpcPoi.base_info.city_id);
        params.put("poi_id", rpcPoi.base_info.poi_id);
        params.put("common_type", 3);
        params.put("operation_type", 1);

        RpcService.Callback<AddCollection> thisCallback = new RpcService.Callback<AddCollection>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("updateCommon", false, -1, e);
            }

            @Override
            public void onSuccess(AddCollection addCollection) {
                if (callback != null) {
                    callback.onSuccess(addCollection);
                }
                if (addCollection != null) {
                    PoiTrack.report("updateCommon", true, addCollection.errno, null);
                }
            }
        };

        rpcApi.updateCommon(params, thisCallback);
    }

    /**
     * AddressParam version of deletePoi with the same history write and upload check. Coordinate
     * and requester types come from the snake_case fields coordinate_type and requester_type.
     */
    @Override
    public void deletePoiAddress(AddressParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        PoiDeleteParam deleteParam = new PoiDeleteParam();
        deleteParam.cityId = rpcPoi.base_info.city_id;
        deleteParam.displayName = rpcPoi.base_info.displayname;
        deleteParam.address = rpcPoi.base_info.address;
        deleteParam.lat = rpcPoi.base_info.lat;
        deleteParam.lng = rpcPoi.base_info.lng;
        deleteParam.poiId = rpcPoi.base_info.poi_id;
        deleteParam.placeType = param.addressType;
        deleteParam.srcTag = rpcPoi.base_info.srctag;

        UserInfoProvider userInfo = param.getUserInfoCallback;
        if (userInfo != null) {
            deleteParam.passengerId = userInfo.getUid();
            deleteParam.token = param.getUserInfoCallback.getToken();
            deleteParam.userId = param.getUserInfoCallback.getUid();
        }

        deleteParam.productid = param.productid;
        deleteParam.accKey = param.accKey;
        deleteParam.mapType = param.mapType;
        deleteParam.coordinateType = param.coordinate_type;
        deleteParam.requesterType = param.requester_type;
        deleteParam.callerId = param.callerId;
        deleteParam.passengerType = param.passengerType;
        deleteParam.lang = param.lang;

        // 搜索记录列表
        PoiHistoryManager.getInstance().addHistory(rpcPoi.base_info, deleteParam.userId, param.addressType, "car_hailing");
        // 不支持上报历史且 placeType 不为 1 时，不请求服务端，直接回调成功
        if (!PoiUtils.isSupportSendHistory(context) && deleteParam.placeType != 1) {
            if (callback != null) {
                callback.onSuccess(new HttpResultBase());
            }
            return;
        }

        RpcService.Callback<HttpResultBase> thisCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("poidelete", false, -1, e);
            }

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTrack.report("poidelete", true, httpResultBase.errno, null);
                }
            }

        };
        rpcApi.poiDeleteWithTimeout(deleteParam.toMap(context), thisCallback);
    }

    /**
     * Deletes the common place given by param.primaryId. When isHybrid is true common_type is 3;
     * otherwise PoiCacheSaver.getCommonType(param) chooses it.
     */
    @Override
    public void deleteCommon(PoiSelectParam param, boolean isHybrid, ResultCallback<HttpResultBase> callback) {
        param.currentAddress = null;
        Map params = param.toMap(context);
        params.put("common_type", isHybrid ? 3 : PoiCacheSaver.getCommonType(param));

        params.put("primary_id", param.primaryId);

        RpcService.Callback<HttpResultBase> thisCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("deleteCommon", false, -1, e);
            }

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTrack.report("deleteCommon", true, httpResultBase.errno, null);
                }
            }

        };

        rpcApi.deleteCommon(params, thisCallback);
    }

    /**
     * PoiSelectParam version of sendHistory. The from fields come from param.startPoiAddressPair
     * and are sent only when that pair is present and passes isValid, and rpcPoiBaseInfo must be
     * non-null.
     */
    @Override
    public void sendSelectHistory(PoiSelectParam param, RpcPoiBaseInfo rpcPoiBaseInfo, ResultCallback<HttpResultBase> callback) {
        if (param == null || !PoiUtils.isSupportSendHistory(context)) {
            PoiLog.log(TAG, "sendHistory isSupportSendHistory return");
            return;
        }
        param.currentAddress = null;
        Map params = param.toMap(context);
        params.put("urbo", rpcPoiBaseInfo.city_id);
        PoiSelectPointPair startPoi = param.startPoiAddressPair;
        if (startPoi != null && startPoi.isValid()) {
            params.put("from_displayname", param.startPoiAddressPair.rpcPoi.base_info.displayname);
            params.put("from_address", param.startPoiAddressPair.rpcPoi.base_info.address);
            params.put("from_poiid", param.startPoiAddressPair.rpcPoi.base_info.poi_id);
        }
        params.put("to_displayname", rpcPoiBaseInfo.displayname);
        params.put("to_address", rpcPoiBaseInfo.address);
        params.put("to_lat", rpcPoiBaseInfo.lat);
        params.put("to_lng", rpcPoiBaseInfo.lng);
        UserInfoProvider userInfo = param.getUserInfoCallback;
        if (userInfo != null) {
            String uid = userInfo.getUid();
            if (!TextUtils.isEmpty(uid)) {
                params.put("passenger_id", uid);
            }
        }
        params.put("if_version", 1);
        params.put("to_poiid", rpcPoiBaseInfo.poi_id);
        params.put("order_type", param.order_type);
        // input_time again carries departure_time, matching the keys that sendHistory sends.
        params.put("input_time", param.departure_time);
        params.put("srctag", rpcPoiBaseInfo.srctag);

        RpcService.Callback<HttpResultBase> thisCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("sendaddresshistory", false, -1, e);
            }

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    PoiTrack.report("sendaddresshistory", true, httpResultBase.errno, null);
                }
            }

        };

        rpcApi.sendAddressHistory(params, thisCallback);
    }

    /**
     * Mirrors recordClickAddress for PoiSelectParam: a valid POI is added to local history, then
     * recordClickPoi decides whether an upload happens.
     */
    @Override
    public void recordClickSolmeLio(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        if (rpcPoi == null || !rpcPoi.isValid()) {
            return;
        }
        PoiHistoryManager.getInstance().addPoiHistory(rpcPoi, rpcPoi.base_info.city_id, param.addressType, param.getSearchId(), "car_hailing");
        recordClickPoi(param, rpcPoi.base_info, callback);
    }

    /**
     * Checks the POI with isValid and then delegates to sendSelectHistory; an invalid POI returns
     * with no callback.
     */
    @Override
    public void sendPoiHistory(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<HttpResultBase> callback) {
        if (rpcPoi == null || !rpcPoi.isValid()) {
            return;
        }
        sendSelectHistory(param, rpcPoi.base_info, callback);
    }

    /**
     * Sends param.toMap as it is, without touching currentAddress, to the same endpoint that
     * getAddressRecOperation calls.
     */
    @Override
    public void getRecPoiOperation(PoiSelectParam param, ResultCallback<RpcRecOperation> callback) {
        Map params = param.toMap(context);

        RpcService.Callback<RpcRecOperation> thisCallback = new RpcService.Callback<RpcRecOperation>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("recpoioperation", false, -1, e);
            }

            @Override
            public void onSuccess(RpcRecOperation rpcRecOperation) {
                if (callback != null) {
                    callback.onSuccess(rpcRecOperation);
                }
                if (rpcRecOperation != null) {
                    PoiTrack.report("recpoioperation", true, rpcRecOperation.errno, null);
                }
            }

        };
        rpcApi.recPoiOperation(params, thisCallback);
    }

    /**
     * Unlike textSearchAddress, urbo is always sent here, even when city_id is -1. All response
     * handling (caching, history merging, reporting) is left to RecommendCallback.
     */
    @Override
    public void recommendAddress(AddressParam param, ResultCallback<RpcRecSug> callback) {
        if (param.currentAddress == null) {
            param.currentAddress = PoiUtils.getCurrentAddress(context);
        }
        Map<String, Object> params = AddressParam.toMap(context, param);

        params.put("urbo", param.city_id);

        params.put("place_type", param.addressType);

        UserInfoProvider userInfo = param.getUserInfoCallback;
        if (userInfo != null) {
            String uid = userInfo.getUid();
            if (!TextUtils.isEmpty(uid)) {
                params.put("passenger_id", uid);
            }
        }

        params.put("departure_time", param.departure_time);
        // 渠道ID
        params.put("channel", SystemUtil.getChannelId());
        params.put("call_from", param.callFrom);
        params.put("request_scene", param.entrance);
        params.put("api_version", "1.0.2");
        // The same param object goes to the callback, which reads addressType, productid and the
        // user info provider when the response arrives.
        RpcService.Callback<RpcRecSug> thisCallback = new RecommendCallback(this, param, callback);
        Map<String, Object> commonMap = param.toCommonMap();
        rpcApi.recommend(params, commonMap, thisCallback);
    }

    /**
     * PoiSelectParam recommendation: the uid is sent both as passenger_id and as user_id, and the
     * response goes to RecommendSelectCallback.
     */
    @Override
    public void recommendPoi(PoiSelectParam param, ResultCallback<RpcRecSug> callback) {
        if (param.currentAddress == null) {
            param.currentAddress = PoiUtils.getCurrentAddress(context);
        }
        Map params = param.toMap(context);

        params.put("urbo", param.city_id);

        params.put("place_type", param.addressType);

        UserInfoProvider userInfo = param.getUserInfoCallback;
        if (userInfo != null) {
            String uid = userInfo.getUid();
            if (!TextUtils.isEmpty(uid)) {
                params.put("passenger_id", uid);
                params.put("user_id", uid);
            }
        }

        params.put("departure_time", param.departure_time);
        // 渠道ID
        params.put("channel", SystemUtil.getChannelId());
        // Page number is sent only when positive; 0 or a negative value leaves the key out of the
        // request.
        if (param.requestPageNum > 0) {
            params.put("request_page_num", param.requestPageNum);
        }
        params.put("sub_app_version_60","v1");
        params.put("sub_app_version","app_version_6_0");
        params.put("api_version", "1.0.2");

        RecommendSelectCallback thisCallback = new RecommendSelectCallback(this, param, callback);
        Map<String, Object> commonMap = param.toCommonMap();

        rpcApi.recommend(params, commonMap, thisCallback);
    }

    /**
     * PoiSelectParam keyword search. urbo is always sent, the text-search session id is attached,
     * and the report id is param.phoneNum instead of the provider's phone.
     */
    @Override
    public void textSearch(PoiSelectParam param, ResultCallback<RpcRecSug> callback) {
        if (param.currentAddress == null) {
            param.currentAddress = PoiUtils.getCurrentAddress(context);
        }
        Map params = param.toMap(context);
        params.put("urbo", param.city_id);
        params.put("place_type", param.addressType);
        params.put("query", param.query);
        params.put("order_type", param.order_type);
        params.put("assist", param.assist);
        params.put("mansearch", param.mansearch);
        params.put("is_no_cache", param.is_no_cache);
        params.put("is_test", param.is_test);
        // 渠道ID
        params.put("channel", SystemUtil.getChannelId());
        params.put("didi_textsearch_sessionid", param.textSearchSessionID);
        //添加分页参数
        if (param.requestPageNum > 0) {
            params.put("request_page_num",param.requestPageNum);
        }
        params.put("sub_app_version_60","v1");
        params.put("sub_app_version","app_version_6_0");
        params.put("api_version", "1.0.2");

        RpcService.Callback<RpcRecSug> thisCallback = new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("textsearch", false, -1, e);
                report(PoiBaseApiImpl.this, param.phoneNum, param.productid, PoiUtils.getErrorCode(e != null ? e.getCause() : null), 2);
            }

            @Override
            public void onSuccess(RpcRecSug rpcRecSug) {
                if (rpcRecSug != null) {
                    PoiCacheSaver.saveRecPoi(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.rec_poi_list, rpcRecSug.result);
                    // Stores the server's history-support value the same way textSearchAddress
                    // does.
                    PoiUtils.setSupportHistory(getContext(PoiBaseApiImpl.this), rpcRecSug.isSupportHistory == 1);
                    PoiTrack.report("textsearch", true, rpcRecSug.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(rpcRecSug);
                }
                if (rpcRecSug != null) {
                    report(PoiBaseApiImpl.this, param.phoneNum, param.productid, rpcRecSug.errno, 2);
                }
            }

        };

        rpcApi.textSearch(params, thisCallback);
    }

    /**
     * Batch update of home and company entries. A null param returns with no callback, and the
     * result goes straight to the caller without PoiTrack.
     */
    @Override
    public void updateBatchCommon(BatchUpdateParam param, ResultCallback<HttpResultBase> callback) {
        if (param == null) {
            return;
        }
        RpcService.Callback<HttpResultBase> batchCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
            }
        };
        Map<String, Object> params = param.toMap(context);
        // Keeps a lang value that toMap already put in the map and falls back to param.lang only
        // when that entry is null. For example, a map with no lang key ends up with param.lang.
        params.put("lang", params.get("lang") != null ? params.get("lang") : param.lang);
        params.put("api_version", "1.0.2");
        rpcApi.batchUpdateHcInfo(params, param.toCommonMap(), batchCallback);
    }

    /**
     * Reads the guess-destination switch. A null param returns silently, and results go to the
     * caller without tracking.
     */
    @Override
    public void getGuessDestSwitch(GuessDestSwitchParam switchParam, ResultCallback<GuessDestSwitchInfo> callback) {
        if (switchParam == null) {
            return;
        }

        RpcService.Callback<GuessDestSwitchInfo> button_CB = new RpcService.Callback<GuessDestSwitchInfo>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess(GuessDestSwitchInfo guessDestSwitchInfo) {
                if (callback != null) {
                    callback.onSuccess(guessDestSwitchInfo);
                }
            }
        };
        rpcApi.guessDestSwitch(switchParam.toMap(context), button_CB);
    }

    /**
     * Sends both the context map and the common map, then reports under "getpickupadditioninfo".
     */
    @Override
    public void getPickupAdditionInfo(PickupAdditionParam pickupAdditionParam, ResultCallback<PickupAdditionInfo> callback) {
        RpcService.Callback<PickupAdditionInfo> thisCallback = new RpcService.Callback<PickupAdditionInfo>() {
            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
                PoiTrack.report("getpickupadditioninfo", false, -1, e);
            }

            @Override
            public void onSuccess(PickupAdditionInfo pickupAdditionInfo) {
                if (callback != null) {
                    callback.onSuccess(pickupAdditionInfo);
                }
                if (pickupAdditionInfo != null) {
                    PoiTrack.report("getpickupadditioninfo", true, pickupAdditionInfo.errno, null);
                }
            }

        };
        rpcApi.fetchPickupAdditionInfo(pickupAdditionParam.toMap(context), pickupAdditionParam.toCommonMap(), thisCallback);
    }

    /**
     * Delegates to getPoiInfo with no sugConfig, so the same station cache and "poiinfo" tracking
     * apply.
     */
    @Override
    public void getPoiStations(PoiInfoParam param, ResultCallback<ReverseStationsInfo> callback) {
        getPoiInfo(param, null, callback);
    }

    /**
     * Builds the reverse-geocode map by hand instead of through a toMap helper. The caller's
     * RpcService.Callback goes straight to the service, so nothing is tracked or cached here.
     */
    @Override
    public void reverseGeoTop(ReverseParam param, RpcService.Callback<ReverseTopResult> callback) {
        HashMap<String, Object> params = new HashMap<>();

        // This endpoint is sent api_version "1.0.1", while the other requests in this class send
        // "1.0.2".
        params.put("api_version", "1.0.1");
        params.put("if_version", 1);
        params.put("productid", param.productid);
        params.put("datatype", param.isPassenger);
        params.put("maptype", param.mapType);
        params.put("from_lng", param.reverseLng);
        params.put("from_lat", param.reverseLat);
        // 用户位置
        params.put("plng", param.userLng);
        params.put("plat", param.userLat);
        // 是否要获取历史目的地
        params.put("is_history", boolToInt(param.isHistory));
        // 是否需要推荐逆地址
        params.put("is_filter_recom", boolToInt(param.isFilterRecom));
        // 是否需要获取围栏内点
        params.put("is_fence", boolToInt(param.isFence));

        // 乘客id
        params.put("passengerid", param.passengerId);
        // user_id 为空时用乘客id代替
        if (!TextUtils.isEmpty(param.userId)) {
            params.put("user_id", param.userId);
        } else {
            params.put("user_id", param.passengerId);
        }
        params.put("strategy", param.strategy);
        // sdk 地图类型
        params.put("sdkmaptype", param.mapSdkType);
        // appversion is added only when a context exists, and it is read from the application
        // context.
        if (context != null) {
            params.put("appversion", DeviceInfo.getAppVersion(context.getApplicationContext()));
        }
        // 渠道ID
        params.put("channel", SystemUtil.getChannelId());
        // 表明业务线
        params.put("acckey", AccKeyUtil.getAccKey(param.productid));
        // 表明定位精度
        params.put("loc_accuracy", param.accuracy);
        // 表明定位方式
        params.put("loc_provider", param.provider);
        // 坐标系统
        params.put("datatype", "1");
        // 手机厂商及型号
        params.put("model", SystemUtil.getModel());
        params.put("passenger_type", param.passengerType);
        // 地图缩放级别
        if (null != param.maplevel && !TextUtils.isEmpty(param.maplevel)) {
            // maplevel is sent only when it is non-empty.
            params.put("maplevel", param.maplevel);
        }
        // An empty callerId is sent as "map_default", so caller_id is always present.
        if (!TextUtils.isEmpty(param.callerId)) {
            params.put("caller_id", param.callerId);
        } else {
            params.put("caller_id", "map_default");
        }
        if (!TextUtils.isEmpty(param.extendParam)) {
            params.put("extend_param", param.extendParam);
        }

        // A new proxy is created on every call, pointed at its own fixed address instead of
        // PoiApiConfig.BASE_URL.
        ReverseTopService reverseTopService = createProxy(ReverseTopService.class, "https://poi.service.example/poiservice");
        reverseTopService.getReverseTop(params, callback);
    }


    /**
     * Forwards to PoiTrack.reportEvent; report below is the static entry that outside callbacks
     * use to reach it.
     */
    public final void reportEvent(String id, int productId, int errno, int type) {
        PoiTrack.reportEvent(id, productId, errno, type);
    }

    /**
     * Static accessor so anonymous callbacks and the recommendation callback classes can read the
     * stored context.
     */
    public static Context getContext(PoiBaseApiImpl poiApi) {
        return poiApi.context;
    }

    /**
     * Static bridge to reportEvent, called with type 1 from the recommendation callbacks and type
     * 2 from text search.
     */
    public static void report(PoiBaseApiImpl poiApi, String id, int productId, int errno, int type) {
        poiApi.reportEvent(id, productId, errno, type);
    }

    /**
     * Turns a flag into the 1/0 form the request expects, for example true becomes 1 for
     * is_history.
     */
    public final int boolToInt(boolean res) {
        return res ? 1 : 0;
    }

}
