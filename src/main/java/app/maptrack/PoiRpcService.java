/*
 * Declares the HTTP endpoints under /mapapi as annotated methods of an RpcService interface, with
 * annotations supplying each call's path, serializers, signing marker and callback thread. Each
 * method takes a map of query parameters, and some also take a request body; it returns nothing,
 * and the decoded response arrives through the Callback, which every method pins to
 * ThreadType.MAIN. Every response is deserialized with sevengrvhr_2. Methods fall into two shapes:
 * calls carrying a body, serialized with sevenzuthmfa_2 or BodyInfoSerializer and marked @RpcSign,
 * and query-only calls serialized with sevenghhjmhuqj_2. Two paths, /textsearch and /poidelete,
 * are each declared by two methods.
 */
package app.maptrack;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.gson.sevenghhjmhuqj_2;
import com.didichuxing.foundation.gson.sevengrvhr_2;
import com.didichuxing.foundation.net.rpc.http.sevenzuthmfa_2;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.annotation.Transportation;
import com.sdk.poibase.PickupAdditionInfo;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.BodyInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.scene.SceneDataInfo;
import sign.RpcNoSign;
import sign.RpcSign;

import java.util.Map;

@Path("/mapapi")
@Interception(UrlRpcInterceptorV2.class)
@Transportation(RootCATransporter.class)
public interface PoiRpcService extends RpcService {

    @Path("/getpickupadditioninfo")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void fetchPickupAdditionInfo(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<PickupAdditionInfo> callback);

    /**
     * Among the body-carrying endpoints, only this one and orderStartSetModified deliver
     * HttpResultBase; the rest deliver a specific model type.
     */
    @Path("/batchUpdateHcInfo")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void batchUpdateHcInfo(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/clearhistory")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcNoSign
    void clearHistory(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/recordclickpoi")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void recordClickPoi(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/gethomeandcompany")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void getHomeAndCompany(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<RpcRecSug> callback);

    @Path("/sendaddresshistory")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void sendAddressHistory(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/guessdestswitch")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcNoSign
    void guessDestSwitch(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<GuessDestSwitchInfo> callback);

    /**
     * /textsearch is also declared by textSearchWithBody; this variant sends everything as query
     * parameters with no signing annotation, while that one sends a signed JSON body, and both
     * deliver RpcRecSug.
     */
    @Path("/textsearch")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void textSearch(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<RpcRecSug> callback);

    @Path("/queryaction")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcNoSign
    void queryAction(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/geocode")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void geocode(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<RpcRecSug> callback);

    /**
     * Follows the body-carrying shape, so any change to its serializer or signing marker would
     * break the pattern every other body endpoint here keeps.
     */
    @Path("/getparkline")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void getParkLine(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<ParkLineInfo> callback);

    @Path("/querydelete")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcNoSign
    void queryDelete(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/reversegeo")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void reverseGeo(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<ReverseGeoResult> callback);

    @Path("/updatehomeandcompany")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void updateHomeAndCompany(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/getsceneinfo")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void getSceneInfo(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<SceneDataInfo> callback);

    @Path("/poidelete")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    @Timeout(connectTimeout = 5000)
    @RpcNoSign
    void poiDeleteWithTimeout(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/orderstartsetmodified")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void orderStartSetModified(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/recpoioperation")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void recPoiOperation(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<RpcRecOperation> callback);

    @Path("/getguideinfo")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void getGuideInfo(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<PoiGuideInfo> callback);

    @Path("/textsearch")
    @Serialization(BodyInfoSerializer.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign(contentType = "application/json")
    void textSearchWithBody(@QueryParameter("") Map<String, Object> params, @BodyParameter("p") BodyInfo body, @TargetThread(ThreadType.MAIN) Callback<RpcRecSug> callback);

    /**
     * getPoiInfo and getStartInfo share the body-carrying shape and both deliver
     * ReverseStationsInfo, differing only in path.
     */
    @Path("/poiinfo")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void getPoiInfo(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<ReverseStationsInfo> callback);

    @Path("/recommend")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void recommend(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<RpcRecSug> callback);

    @Path("/startinfo")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void getStartInfo(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<ReverseStationsInfo> callback);

    /**
     * The only endpoint here whose callback delivers AddCollection; it is query-only with no
     * signing annotation.
     */
    @Path("/updateCommon")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void updateCommon(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<AddCollection> callback);

    @Path("/endinfo")
    @Serialization(sevenzuthmfa_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcSign
    void getEndInfo(@QueryParameter("") Map<String, Object> params, @BodyParameter("") Map<String, Object> body, @TargetThread(ThreadType.MAIN) Callback<DestinationPointInfo> callback);

    @Path("/poidelete")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    @RpcNoSign
    void poiDelete(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/deletehomeandcompany")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void deleteHomeAndCompany(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);

    @Path("/deleteCommon")
    @Serialization(sevenghhjmhuqj_2.class)
    @Deserialization(sevengrvhr_2.class)
    void deleteCommon(@QueryParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) Callback<HttpResultBase> callback);
}
