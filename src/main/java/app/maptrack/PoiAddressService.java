/*
 * Contract for address and POI operations: suggestions, reverse geocoding, saved addresses,
 * commute settings, start and destination info, airports, guide, scene and park-line data. Every
 * method returns void and reports its outcome through a callback typed to the expected result, so
 * callers must handle results asynchronously rather than from a return value. Inputs come bundled
 * in parameter objects, most often AddressParam for address-book calls and PoiSelectParam for POI
 * selection. The delete, save, submit and POI-update calls resolve to HttpResultBase. It extends
 * PoiBaseService, so implementations also carry that interface's members.
 */
package app.maptrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.PoiBaseService;
import callback.PoiCallback;
import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PickupAdditionInfo;
import com.sdk.poibase.PickupAdditionParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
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
import guide.GuideQueryParam;
import reverse.ReverseTopResult;

public interface PoiAddressService extends PoiBaseService {

	/**
	 * queryAddressSug and queryAddressSugList take identical arguments and deliver the same
	 * RpcRecSug type, so nothing in the signature tells them apart and callers choose by method
	 * name alone.
	 */
	void queryAddressSug(AddressParam addressParam, PoiCallback<RpcRecSug> callback);

	void queryAddressSugList(AddressParam addressParam, PoiCallback<RpcRecSug> callback);

	/**
	 * Takes the same AddressParam as the suggestion queries above plus an RpcPoi passed alongside
	 * it, still delivering RpcRecSug.
	 */
	void queryAddressSugWithPoi(AddressParam addressParam, RpcPoi rpcPoi, PoiCallback<RpcRecSug> callback);

	void queryAddressRecSug(AddressParam addressParam, PoiCallback<RpcRecSug> callback);

	void queryAddressRecOperation(AddressParam addressParam, PoiCallback<RpcRecOperation> callback);

	void queryPickupAddition(PickupAdditionParam pickupParam, PoiCallback<PickupAdditionInfo> callback);

	void queryCommute(@NonNull CommuteParam param, @Nullable PoiCallback<CommuteResult> callback);

	void updateCommute(@NonNull CommuteParam param, @Nullable PoiCallback<CommuteResult> callback);

	/**
	 * Delete and save each come in two forms, one taking a full RpcPoi and one taking an
	 * RpcPoiBaseInfo, so a caller holding only base info need not build a whole RpcPoi.
	 */
	void deleteAddressWithPoi(AddressParam addressParam, RpcPoi rpcPoi, PoiCallback<HttpResultBase> callback);

	void deleteAddressWithBaseInfo(AddressParam addressParam, RpcPoiBaseInfo baseInfo, PoiCallback<HttpResultBase> callback);

	void saveAddressWithPoi(AddressParam addressParam, RpcPoi rpcPoi, PoiCallback<HttpResultBase> callback);

	void saveAddressWithBaseInfo(AddressParam addressParam, RpcPoiBaseInfo baseInfo, PoiCallback<HttpResultBase> callback);

	void submitAddress(AddressParam addressParam, RpcPoi rpcPoi, PoiCallback<HttpResultBase> callback);

	/**
	 * Unlike queryPoiStations, which takes only the param, this call also needs a phone string;
	 * both of them and queryStartInfo deliver ReverseStationsInfo.
	 */
	void queryPoiInfo(PoiInfoParam param, String phone, PoiCallback<ReverseStationsInfo> callback);

	void queryPoiStations(PoiInfoParam paramStation, PoiCallback<ReverseStationsInfo> callback);

	void updatePoi(PoiSelectParam poiParam, RpcPoi poi, PoiCallback<HttpResultBase> callback);

	void updatePoiBaseInfo(PoiSelectParam poiParam, RpcPoiBaseInfo baseInfo, PoiCallback<HttpResultBase> callback);

	void modifyStartInfo(StartModifyParam param, PoiCallback<HttpResultBase> callback);

	void queryStartInfo(StartInfoParam param, PoiCallback<ReverseStationsInfo> callback);

	void reverseGeo(ReverseGeoParam param, PoiCallback<ReverseGeoResult> callback);

	/**
	 * The only method whose callback is RpcService.Callback rather than PoiCallback, so its caller
	 * handles the RPC layer's callback type directly.
	 */
	void reverseGeoTop(ReverseParam param, RpcService.Callback<ReverseTopResult> callback);

	void queryAirports(AirportParam param, PoiCallback<AirportList> callback);

	void queryPoiSug(PoiSelectParam selectParam, PoiCallback<RpcRecSug> callback);

	void queryPoiSugList(PoiSelectParam selectParam, PoiCallback<RpcRecSug> callback);

	void queryPoiSugExtra(PoiSelectParam selectParam, PoiCallback<RpcRecSug> callback);

	void queryPoiSugOther(PoiSelectParam selectParam, PoiCallback<RpcRecSug> callback);

	void queryRecOperation(PoiSelectParam selectParam, PoiCallback<RpcRecOperation> callback);

	void selectPoiWithBaseInfo(PoiSelectParam selectParam, RpcPoiBaseInfo baseInfo, PoiCallback<HttpResultBase> callback);

	void selectPoiWithPoi(PoiSelectParam selectParam, RpcPoi rpcPoi, PoiCallback<HttpResultBase> callback);

	/**
	 * Shares the select arguments, but unlike selectPoiWithBaseInfo and selectPoiWithPoi it
	 * delivers RpcRecSug instead of HttpResultBase.
	 */
	void selectPoiRecSug(PoiSelectParam selectParam, RpcPoi rpcPoi, PoiCallback<RpcRecSug> callback);

	void deletePoi(PoiSelectParam selectParam, RpcPoi rpcPoi, PoiCallback<HttpResultBase> callback);

	void queryGuideInfo(GuideQueryParam param, PoiCallback<PoiGuideInfo> callback);

	void querySceneInfo(SceneInfoParam param, PoiCallback<SceneDataInfo> callback);

	void addCollection(PoiSelectParam selectParam, RpcPoi rpcPoi, PoiCallback<AddCollection> callback);

	/**
	 * No RpcPoi is passed here; the POI is described only through selectParam, and isAdd is the
	 * single extra input.
	 */
	void setPoiFlag(PoiSelectParam selectParam, boolean isAdd, PoiCallback<HttpResultBase> callback);

	void queryAlleTor(ParkLineParam param, PoiCallback<ParkLineInfo> callback);

	void guessDestSwitchInfo(GuessDestSwitchParam param, PoiCallback<GuessDestSwitchInfo> callback);

	void queryDestinationPoint(DestinationPointParam param, PoiCallback<DestinationPointInfo> callback);
}
