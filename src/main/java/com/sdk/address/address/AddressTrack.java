/*
 * Builds analytics events for the address-selection pages and sends each one through trackEvent,
 * which passes an event name and a String-to-Object map to Omega.trackEvent. Most methods return
 * early when the page parameter is null. When a getUserInfoCallback is present, they copy the
 * user's phone and uid from it, then add fields from the POI, city or search result they are
 * given. The event name is often chosen from param.addressType (1 or 2) and from whether the query
 * is empty, so one user action maps to different names depending on the field and list in use. The
 * methods share no state: each call builds a fresh map, and trackSimpleEvent sends a null map.
 */
package com.sdk.address.address;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.common.map.model.LatLng;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.HashMap;
import java.util.Map;


public class AddressTrack {

    /**
     * trackError reports these values through toString(), so the constant names themselves become
     * the logged type_error value, and renaming one changes what is recorded.
     */
    public enum ErrorType {
        no_result, network_abnormal, service_abnormal
    }

    /**
     * Maps addressType codes to the labels used as type_od: 3 gives home, 4 company, 1 origin and
     * 2 dest. Any other code, including 0 or a negative value, falls through to "first_page"; for
     * example, addressType 2 yields "dest".
     */
    public static String addressTypeName(final int type) {
        if (type == 3)
            return "home";
        else if (type == 4)
            return "company";
        else if (type == 1)
            return "origin";
        else if (type == 2)
            return "dest";
        else
            return "first_page";
    }

    /**
     * Sends nothing when param is null. The rego coordinates are added only when rego is non-null,
     * so a null rego still sends the event with just the identity fields, or with an empty map
     * when there is no user callback.
     */
    public static void trackDropOffRegoFailed(AddressParam param, LatLng rego){
        if(param == null){
            return;
        }
        Map<String, Object> p = new HashMap<>();

        if (param.getUserInfoCallback != null) {
            p.put("phone", param.getUserInfoCallback.getPhone());
            p.put("passenger_id",param.getUserInfoCallback.getUid());
        }
        if (rego != null) {
            p.put("rego_lat", rego.latitude);
            p.put("rego_lng ", rego.longitude);
        }
        trackEvent("drop_off_rego_failed", p);

    }

    /**
     * dropoffUpSideDesc is put unconditionally, so a null description is sent as a null value
     * under its key.
     */
    public static void trackDropoffUpSide(AddressParam param, String dropoffUpSideDesc){
        if(param == null){
            return;
        }
        Map<String, Object> p = new HashMap<>();

        if (param.getUserInfoCallback != null) {
            p.put("phone", param.getUserInfoCallback.getPhone());
            p.put("passenger_id",param.getUserInfoCallback.getUid());
        }

        p.put("dropoff_up_side_desc",dropoffUpSideDesc);
        trackEvent("dropoff_up_side_sw", p);
    }

    /**
     * 一次到位页点击确定按钮
     * @param param            页面入参
     * @param dropOffLocation  dropoff上下车点
     * @param startLocation    起点
     */
    public static void trackDropoffConfirmButton(AddressParam param, RpcPoi dropOffLocation, RpcPoi startLocation){
        // Unlike the methods that return on a null param, this one always sends its event; a null
        // param only leaves out phone and passenger_id.
        Map<String, Object> p = new HashMap<>();

        if (param != null && param.getUserInfoCallback != null) {
            p.put("phone", param.getUserInfoCallback.getPhone());
            p.put("passenger_id",param.getUserInfoCallback.getUid());
        }

        // isValid() guards access to base_info, so only a valid drop-off POI contributes its poi
        // id and display name.
        if (dropOffLocation!=null && dropOffLocation.isValid()){
            p.put("poiid_confirm", dropOffLocation.base_info.poi_id);
            p.put("poi_display_name_confirm", dropOffLocation.base_info.displayname);
        }

        // The card texts are read independently of isValid(), so an invalid drop-off POI can still
        // contribute card_top_text or card_bottom_text. Each side is skipped when its card part is
        // null.
        if ( dropOffLocation != null && dropOffLocation.extend_info != null && dropOffLocation.extend_info.dropOffCardInfo != null ) {
            if ( dropOffLocation.extend_info.dropOffCardInfo.cardTop != null ){
                p.put("card_top_text", dropOffLocation.extend_info.dropOffCardInfo.cardTop.content);
            }
            if ( dropOffLocation.extend_info.dropOffCardInfo.cardBottom != null ){
                p.put("card_bottom_text", dropOffLocation.extend_info.dropOffCardInfo.cardBottom.content);
            }
        }

        // Only the start POI's display name is logged, under the key without the _confirm suffix
        // that marks the drop-off fields.
        if (startLocation!=null && startLocation.isValid()){
            p.put("poi_display_name", startLocation.base_info.displayname);
        }

        trackEvent("dropoff_confirm_button_ck", p);

    }

    /**
     * 返回上一级页面
     * @param param 页面入参
     */
    public static void trackDropoffConfirmBack(AddressParam param){
        // Sends even with a null param, carrying an empty map in that case.
        Map<String, Object> p = new HashMap<>();

        if (param!=null && param.getUserInfoCallback != null) {
            p.put("phone", param.getUserInfoCallback.getPhone());
            p.put("passenger_id",param.getUserInfoCallback.getUid());
        }
        trackEvent("dropoff_confirm_back_ck", p);
    }

    public static void trackDropoffConfirm(AddressParam param, boolean isSw){
        if(param == null){
            return;
        }
        Map<String, Object> p = new HashMap<>();

        if (param.getUserInfoCallback != null) {
            p.put("phone", param.getUserInfoCallback.getPhone());
            p.put("passenger_id",param.getUserInfoCallback.getUid());
        }
        // One method covers both showing and quitting: isSw true sends pas_dropoff_confirm_sw and
        // false sends pas_dropoff_confirm_quit, both with the same identity payload.
        trackEvent(isSw ? "pas_dropoff_confirm_sw" : "pas_dropoff_confirm_quit", p);
    }

    /**
     * Null ids are replaced with empty strings so both keys are always present; locationType and
     * pageType are passed through as ints without checks.
     */
    public static void trackPoiReportEntranceSw(@Nullable String passengerId, @Nullable String searchId, int locationType, int pageType) {
        Map<String, Object> params = new HashMap<>();
        params.put("passenger_id", passengerId == null ? "" : passengerId);
        params.put("search_id", searchId == null ? "" : searchId);
        params.put("location_type", locationType);
        params.put("page_type", pageType);
        trackEvent("map_kf_poi_report_entrance_sw", params);
    }

    public static void trackReportType(int reportType) {
        // A capacity of 1 matches the single entry put below.
        Map<String, Object> params = new HashMap<>(1);
        params.put("report_type", reportType);
        trackEvent("choose_report_type", params);
    }

    public static void trackReportSugButtonCk(int buttonType) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_type", buttonType);
        trackEvent("map_report_SUG_ck", params);
    }

    /**
     * Carries the same button_type payload as trackReportSugButtonCk; only the event name differs.
     */
    public static void trackReportSugSw(int buttonType) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_type", buttonType);
        trackEvent("map_report_SUG_sw", params);
    }

    /**
     * Carries the same payload as trackPoiReportEntranceSw, with null ids again mapped to empty
     * strings; only the event name differs.
     */
    public static void trackPoiReportEntranceCk(@Nullable String passengerId, @Nullable String searchId, int locationType, int pageType) {
        Map<String, Object> params = new HashMap<>();
        params.put("passenger_id", passengerId == null ? "" : passengerId);
        params.put("search_id", searchId == null ? "" : searchId);
        params.put("location_type", locationType);
        params.put("page_type", pageType);
        trackEvent("map_kf_poi_report_entrance_ck", params);
    }

    public static void trackDestination(AddressParam param, boolean isSw){
        if(param == null){
            return;
        }
        Map<String, Object> p = new HashMap<>();

        if (param.getUserInfoCallback != null) {
            p.put("phone", param.getUserInfoCallback.getPhone());
            p.put("passenger_id",param.getUserInfoCallback.getUid());
        }
        // query is attached only on quit, so the show event carries the identity fields alone.
        if(!isSw)
            p.put("query", param.query);
        trackEvent(isSw ? "pas_destination_sw" : "pas_destination_quit", p);
    }

    /**
     * The waypoint events carry no parameters, because trackSimpleEvent passes a null map.
     */
    public static void trackWaypointAddSw() {
        trackSimpleEvent("gp_waypoint_add_sw");
    }

    public static void trackWaypointAddCk() {
        trackSimpleEvent("gp_waypoint_add_ck");
    }

    /**
     * 点击删除途经点按钮
     */
    public static void trackWaypointDelete() {
        trackSimpleEvent("gp_waypoint_delete_ck");
    }

    /**
     * 点击完成按钮
     */
    public static void trackWaypointSubmit() {
        trackSimpleEvent("gp_waypoint_submit_ck");
    }
    /**
     * 输地址页面埋点
     */
    public static void trackFromToQueryInput(AddressParam param, RpcRecSug recSugInfo, String query, String respSpeedStr){
        // A null param drops the event. recSugInfo must be non-null here, since its search_id and
        // search_name are read directly.
        if(param == null){
            return;
        }
        Map<String, Object> p = new HashMap<>();
        p.put("productid", param.productid);
        p.put("query", query);

        p.put("searchid", recSugInfo.search_id);
        p.put("searchname", recSugInfo.search_name);
        if (param.currentAddress != null) {
            // Coordinates are stored as strings via String.valueOf, while trackSugItemClick stores
            // poi_lng and poi_lat as the raw POI values.
            p.put("lng", String.valueOf(param.currentAddress.lng));
            p.put("lat", String.valueOf(param.currentAddress.lat));
        }
        p.put("resp_time", respSpeedStr);

        // Only addressType 1 (from) and 2 (to) send an event. Any other type, such as 3, builds
        // the map and sends nothing.
        if(param.addressType == 1){
            trackEvent("tone_p_x_adrs_fromqryinput_ck",p);
        }else if(param.addressType == 2){
            trackEvent("tone_p_x_adrs_toqryinput_ck",p);
        }
    }



    /**
     * The phone is added only when it is non-empty, unlike the dropoff methods, which put whatever
     * getPhone returns.
     */
    public static void trackAddrCancel(AddressParam param, String query) {
        if (param == null) {
            return;
        }

        Map<String, Object> p = new HashMap<>();
        p.put("productid", param.productid);

        if (param.getUserInfoCallback != null) {
            String phone = param.getUserInfoCallback.getPhone();
            if (!TextUtils.isEmpty(phone))
                p.put("phone", phone);

        }

        // Four names cover origin or destination crossed with an empty query (adrs, recommendation
        // list) or a non-empty query (sug, suggestion list). Example: addressType 2 with query "a"
        // sends tone_p_x_sug_toaddrcancl_ck; an addressType other than 1 or 2 sends nothing.
        if (param.addressType == 1) {
            if (TextUtils.isEmpty(query))
                trackEvent("tone_p_x_adrs_fromaddrcancl_ck", p);
            else
                trackEvent("tone_p_x_sug_fromaddrcancl_ck", p);
        } else if (param.addressType == 2) {
            if (TextUtils.isEmpty(query))
                trackEvent("tone_p_x_adrs_toaddrcancl_ck", p);
            else
                trackEvent("tone_p_x_sug_toaddrcancl_ck", p);
        }
    }

    public static void trackClickNoResult() {
        trackSimpleEvent("click_no_result");
    }

    public static void trackClickHaveResult() {
        trackSimpleEvent("click_have_result");
    }

    /**
     * Sends the same payload as trackFromToQueryInput minus productid and query. recSugInfo must
     * be non-null, since its fields are read directly.
     */
    public static void trackRecSugInput(AddressParam param, RpcRecSug recSugInfo, String respSpeedStr) {
        if (param == null) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        p.put("searchid", recSugInfo.search_id);
        p.put("searchname", recSugInfo.search_name);
        if (param.currentAddress != null) {
            p.put("lng", String.valueOf(param.currentAddress.lng));
            p.put("lat", String.valueOf(param.currentAddress.lat));
        }
        p.put("resp_time", respSpeedStr);

        if (param.addressType == 1)
            trackEvent("tone_p_x_adrs_fromrecominput_ck", p);
        else if (param.addressType == 2)
            trackEvent("tone_p_x_adrs_torecominput_ck", p);
    }

    //重置
    public static void trackClearQuery(AddressParam param) {
        if (param == null)
            return;

        Map<String, Object> p = new HashMap<>();
        // type_od comes from addressTypeName, so this single event name is sent for every address
        // type; for example, addressType 3 is logged as "home".
        p.put("type_od", addressTypeName(param.addressType));

        trackEvent("tone_p_x_adrs_toclearquery_ck", p);
    }


    //点击查询到的suggestion
    public static void trackSugItemClick(AddressParam param, RpcPoiBaseInfo poi, String query, String rank, String rankSub, RpcRecSug.SearchInfo recSugInfo) {
        // Returns when either param or poi is null. rank and rankSub are logged as the strings
        // given.
        if (param == null || poi == null)
            return;

        Map<String, Object> p = new HashMap<>();
        p.put("productid", param.productid);
        if (param.getUserInfoCallback != null) {
            String phone = param.getUserInfoCallback.getPhone();
            if (!TextUtils.isEmpty(phone))
                p.put("phone", phone);
            p.put("passenger_id", param.getUserInfoCallback.getUid());
        }

        p.put("content", poi.displayname);
        p.put("rank", rank);
        p.put("rank_sub", rankSub);

        p.put("uid", poi.poi_id);
        p.put("address", poi.address);
        p.put("poi_lng", poi.lng);
        p.put("poi_lat", poi.lat);
        if (param.currentAddress != null) {
            p.put("lng", String.valueOf(param.currentAddress.lng));
            p.put("lat", String.valueOf(param.currentAddress.lat));
        }
        p.put("srctag", poi.srctag);

        // The search id and name here come from a SearchInfo, whose fields are searchId and
        // searchName rather than the search_id and search_name of RpcRecSug used elsewhere.
        if (recSugInfo != null) {
            p.put("searchid", recSugInfo.searchId);
            p.put("searchname", recSugInfo.searchName);
        }

        // An empty query means the tap was in the recommendation list (recomlst names). Otherwise
        // it was in the suggestion list, and the query is added to the map.
        if (param.addressType == 1) {
            if (TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_fromrecomlst_ck", p);
            } else {
                p.put("query", query);
                trackEvent("tone_p_x_sug_fromsuglst_ck", p);
            }
        } else if (param.addressType == 2) {
            if(TextUtils.isEmpty(query)) {
                trackEvent("tone_p_x_adrs_torecomlst_ck", p);
            } else {
                p.put("query", query);
                // For the destination suggestion list only, the first tag's name is added when the
                // tag list is non-empty and that name is non-empty; later tags are ignored.
                if (!CollectionUtil.isEmpty(poi.poi_tag) && !TextUtils.isEmpty(poi.poi_tag.get(0).name)) {
                    p.put("tag_name", poi.poi_tag.get(0).name);
                }
                trackEvent("tone_p_x_sug_tosuglst_ck", p);
            }
        }

        // 地址返回页，地址 item 点击
        Map<String, Object> params = new HashMap<>();
        // This second, separate event is sent after any type-specific one for every call that
        // passes the null checks, even when addressType matched neither branch. Its page value is
        // fixed to "sug".
        params.put("type", param.addressType);
        params.put("page", "sug");
        trackEvent("kf_sug_addrItem_ck", params);
    }

    /**
     * Takes a PoiSelectParam rather than an AddressParam. entrance encodes addressType: 1 gives 0,
     * 2 gives 1, and anything else gives -1.
     */
    public static void trackFavoritePoiEntrance(PoiSelectParam param) {
        if (param == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_id", param.productid);
        int entrance;
        if (param.addressType == 1) {
            entrance = 0;
        } else if (param.addressType == 2) {
            entrance = 1;
        } else {
            entrance = -1;
        }
        map.put("entrance", entrance);
        trackEvent("map_pt_sug_favoritepoi_ck", map);
    }


    //首页切换（进入起点页或者终点页）
    public static void trackFirstPageSwitchCity() {
        // Shares its event name with trackSwitchCity but fixes type_od to "first_page".
        Map<String, Object> p = new HashMap<>();
        p.put("type_od", "first_page");
        p.put("type_page", TextUtils.isEmpty("") ? "rec" : "sug");
        trackEvent("tone_p_x_adrs_swtcity_ck", p);
    }

    //切换城市
    public static void trackSwitchCity(AddressParam param, String query) {
        if (param == null) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        p.put("type_od", addressTypeName(param.addressType));
        // type_page is "rec" for a null or empty query and "sug" otherwise.
        p.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        trackEvent("tone_p_x_adrs_swtcity_ck", p);
    }



    //在查询页切换城市
    public static void trackCityQueryInput(AddressParam param, String query, String regionName) {
        if (param == null) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        p.put("type_od", addressTypeName(param.addressType));
        p.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");
        // The query key carries regionName, the city search text, while the page's address query
        // only decides type_page.
        p.put("query", regionName);

        trackEvent("tone_p_x_adrs_cityqryinput_ck", p);
    }

    //点击城市选项
    public static void trackCityItemClick(AddressParam param, RpcCity cityInfo, String query, String regionName) {
        if (param == null) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        p.put("productid", param.productid);

        if (param.getUserInfoCallback != null) {
            String phone = param.getUserInfoCallback.getPhone();
            if (!TextUtils.isEmpty(phone))
                p.put("phone", phone);
        }
        p.put("type_od", addressTypeName(param.addressType));
        p.put("type_page", TextUtils.isEmpty(query) ? "rec" : "sug");

        if (cityInfo != null) {
            p.put("content", cityInfo.name);
            p.put("city_id", cityInfo.cityId);
        }

        // The list choice rests on regionName, not on query. An empty regionName means the city
        // recommendation list; otherwise it is the city suggestion list, with regionName logged as
        // the query.
        if (TextUtils.isEmpty(regionName)) {
            trackEvent("tone_p_x_adrs_cityreclst_ck", p);
        } else {
            p.put("query", regionName);
            trackEvent("tone_p_x_adrs_citysuglst_ck", p);
        }


        // 地址页，城市 item 点击
        Map<String, Object> params = new HashMap<>();
        // Always sent after the list event, with page fixed to "sug" and type holding the raw int
        // addressType.
        params.put("type", param.addressType);
        params.put("page", "sug");
        trackEvent("kf_sug_cityItem_ck", params);
    }


    /**
     * errorType is dereferenced, so it must be non-null. inSug chooses tone_p_sug_error over
     * tone_p_rec_error.
     */
    public static void trackError(AddressParam param, boolean inSug, ErrorType errorType) {
        if (param == null) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        p.put("type_od", addressTypeName(param.addressType));
        p.put("type_error", errorType.toString());

        trackEvent(inSug ? "tone_p_sug_error" : "tone_p_rec_error", p);
    }

    //历史地址埋点
    public static void trackHistoryAddrClick(AddressParam param, RpcCommonPoi poiInfo) {
        if (param == null)
            return;
        // The payload is built by poiToMap before addressType is checked, so poiInfo must be
        // non-null. Only addressType 1 or 2 sends an event.
        HashMap<String, Object> commonParams = poiToMap(poiInfo);

        if (param.addressType == 1)
            trackEvent("tone_p_x_adrs_fromhmaddr_ck", commonParams);
        else if (param.addressType == 2)
            trackEvent("tone_p_x_adrs_tohmaddr_ck", commonParams);
    }

    //熟悉地点点击
    public static void trackWkAddrClick(AddressParam param, RpcCommonPoi poiInfo) {
        if (param == null)
            return;
        // Follows the same flow as trackHistoryAddrClick and needs a non-null poiInfo for the same
        // reason, but sends the wkaddr event names.
        HashMap<String, Object> commonParams = poiToMap(poiInfo);

        if (param.addressType == 1)
            trackEvent("tone_p_x_adrs_fromwkaddr_ck", commonParams);
        else if (param.addressType == 2)
            trackEvent("tone_p_x_adrs_towkaddr_ck", commonParams);
    }

    /**
     * Shared by the history and familiar-place clicks. It uses the same keys that
     * trackSugItemClick uses for a POI (uid, content, address, poi_lng, poi_lat), filled from the
     * displayName, longitude and latitude fields of RpcCommonPoi, and returns a new mutable map.
     */
    public static HashMap<String, Object> poiToMap(RpcCommonPoi poiInfo) {
        HashMap<String, Object> commonParams = new HashMap<>();
        commonParams.put("uid", poiInfo.poi_id);
        commonParams.put("content", poiInfo.displayName);
        commonParams.put("address", poiInfo.address);
        commonParams.put("poi_lng", poiInfo.longitude);
        commonParams.put("poi_lat", poiInfo.latitude);
        return commonParams;
    }

    /**
     * POI 反馈页面 POI 地点曝光
     * @param poiID POI ID
     */
    public static void trackReportPoi(final String poiID) {
        // poiID is put as given, including a null value.
        Map<String, Object> p = new HashMap<>();
        p.put("poi_id", poiID);
        trackEvent("choose_report_poi", p);
    }

    public static void trackSugPageSw(AddressParam param) {
        if (param == null) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        // type holds the raw int addressType, not the addressTypeName label.
        p.put("type", param.addressType);
        p.put("page", "sug");
        trackEvent("kf_sug_pg_sw", p);
    }

    /**
     * Passes null as the parameter map, so how a null map is handled is left to Omega.trackEvent.
     */
    public static void trackSimpleEvent(final String eventName) {
        trackEvent(eventName, null);
    }

    public static void trackEvent(String eventName, Map<String, Object> params) {
        // Every event in this class reaches the analytics library through this one call, so
        // changing where events go only touches this method.
        Omega.trackEvent(eventName, params);
    }

}
