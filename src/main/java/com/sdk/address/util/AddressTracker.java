/*
 * Static helpers send one analytics event each for the pickup-confirm and individual-pickup
 * address screens. Each call builds a new HashMap of properties and passes it with a fixed event
 * name to Omega.trackEvent. Every method that takes a PoiSelectParam returns without sending
 * anything when it is null. Otherwise the event copies entrancePageId and callerId from it. Most
 * events also carry page_id, which is either PageConstants.pickupConfirm or the literal
 * "indvpickup". No state is shared between calls, so they can be made in any order.
 */
package com.sdk.address.util;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.HashMap;
import java.util.Map;

public class AddressTracker {

    public static final String PAGE_NAME = "PoiSelectorAddressTrack";

    /**
     * Takes no arguments and always fires, with an empty property map.
     */
    public static void trackResetCancelClick() {
        Map<String, Object> map = new HashMap<>();
        Omega.trackEvent("map_resetbuttontip_cancle_click_ck", map);
    }

    /**
     * Unlike most pickup-confirm events, this one carries no page_id, only the entrance and caller
     * ids.
     */
    public static void trackPickupConfirmSw(final PoiSelectParam params) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        Omega.trackEvent("didisix_pickupconfirm_sw", map);
    }

    /**
     * page_type is "map" when fromMap is true and "list" otherwise. The rest of the event is still
     * sent when cityInfo is null.
     */
    public static void trackPickupCitySwitch(boolean fromMap, final PoiSelectParam params, RpcCity cityInfo) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // With a null cityInfo the city_id and city_name keys are left out entirely rather than
        // set to null.
        if (cityInfo != null) {
            map.put("city_id", cityInfo.cityId);
            map.put("city_name", cityInfo.name);
        }
        map.put("page_id", PageConstants.pickupConfirm);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        map.put("page_type", fromMap ? "map" : "list");
        Omega.trackEvent("didisix_pickupconfirm_swtcity_ck", map);
    }

    /**
     * Records the same page_id and page_type pair as the city-switch event, so the two can be
     * compared per screen mode.
     */
    public static void trackPickupBackClick(boolean fromMap, final PoiSelectParam params) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", PageConstants.pickupConfirm);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        map.put("page_type", fromMap ? "map" : "list");
        Omega.trackEvent("didisix_pickupconfirm_back_ck", map);
    }

    /**
     * Reports a clear tap on the individual-pickup page together with the text that was in the
     * box.
     */
    public static void trackIndvPickupClearClick(final PoiSelectParam params, String query) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        map.put("page_id", "indvpickup");
        // A null or empty query is stored as "", so the query key is always present with a string
        // value.
        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        Omega.trackEvent("didisix_indvpickup_fromclear_ck", map);
    }

    /**
     * moveReason and adrType are stored as given, null included, under move_reason and
     * adsorb_type.
     */
    public static void trackPickupSubmitClick(final PoiSelectParam params, RpcPoi fromPoi, RpcPoi toPoi, final String moveReason, final String adrType) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", PageConstants.pickupConfirm);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        map.put("move_reason", moveReason);
        map.put("adsorb_type", adrType);

        // Origin fields are added only when fromPoi is non-null and isValid() returns true.
        // Otherwise the event carries no from_* keys at all. Only the origin contributes a source
        // tag.
        if (fromPoi != null && fromPoi.isValid()) {
            map.put("from_addr", fromPoi.base_info.displayname);
            map.put("from_lat", fromPoi.base_info.lat);
            map.put("from_lng", fromPoi.base_info.lng);
            map.put("choose_f_srctag", fromPoi.base_info.srctag);
        }
        // Destination fields follow the same gate independently, so an event can carry either end,
        // both, or neither.
        if (toPoi != null && toPoi.isValid()) {
            map.put("to_addr", toPoi.base_info.displayname);
            map.put("to_lat", toPoi.base_info.lat);
            map.put("to_lng", toPoi.base_info.lng);
        }
        Omega.trackEvent("didisix_pickupconfirm_submit_ck", map);
    }


    /**
     * Sends only page, entrance and caller ids, with no address data.
     */
    public static void trackPickupCancelClick(final PoiSelectParam params) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", PageConstants.pickupConfirm);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        Omega.trackEvent("didisix_pickupconfirm_fromcancel_ck", map);
    }

    /**
     * rank, chooseTime and the fixed srctag "ud_recent" are recorded even when item is null or
     * invalid. In that case the poi keys are simply absent.
     */
    public static void trackRecommendListClick(final PoiSelectParam params, int rank, long chooseTime, RpcPoi item) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        // searchid comes from the item itself, not from any caller argument.
        if (item != null && item.isValid()) {
            map.put("display_name", item.base_info.displayname);
            map.put("display_address", item.base_info.address);
            map.put("poi_id", item.base_info.poi_id);
            map.put("poi_lat", item.base_info.lat);
            map.put("poi_lng", item.base_info.lng);
            map.put("searchid", item.searchId);
        }
        map.put("rank", rank);
        map.put("choose_time", chooseTime);
        map.put("srctag", "ud_recent");
        map.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_indvpickup_fromrecomlst_ck", map);
    }

    /**
     * display_name is the literal "company", not the address's own name. The address fields come
     * from RpcCommonPoi's latitude/longitude rather than base_info.
     */
    public static void trackCompanyAddressClick(final PoiSelectParam params, RpcCommonPoi commonAddress) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        map.put("display_name", "company");
        if (commonAddress != null) {
            map.put("display_address", commonAddress.address);
            map.put("poi_id", commonAddress.poi_id);
            map.put("poi_lng", commonAddress.longitude);
            map.put("poi_lat", commonAddress.latitude);
        }
        map.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_destconfirm_towkaddr_ck", map);
    }

    /**
     * The searchid argument is written under the "query" key, and name under display_name.
     */
    public static void trackIndvPickupListCityClick(final PoiSelectParam params, String name, String searchid) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("display_name", name);
        map.put("query", searchid);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        Omega.trackEvent("didisix_indvpickup_fromlistcity_ck", map);
    }

    /**
     * Carries only coordinates, with no page_id. Each end is added only if that RpcPoi is non-null
     * and valid.
     */
    public static void trackPickupQuit(final PoiSelectParam params, RpcPoi startAddress, RpcPoi endAddress) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        if (startAddress != null && startAddress.isValid()) {
            map.put("from_lat", startAddress.base_info.lat);
            map.put("from_lng", startAddress.base_info.lng);
        }
        if (endAddress != null && endAddress.isValid()) {
            map.put("to_lat", endAddress.base_info.lat);
            map.put("to_lng", endAddress.base_info.lng);
        }
        Omega.trackEvent("didisix_pickupconfirm_quit", map);
    }

    /**
     * Same normalisation as the individual-pickup clear event, but tagged with the pickup-confirm
     * page id.
     */
    public static void trackPickupConfirmClearClick(final PoiSelectParam params, String query) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", PageConstants.pickupConfirm);
        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        Omega.trackEvent("didisix_pickupconfirm_fromclear_ck", map);
    }

    /**
     * The event name here uses a different prefix from the other individual-pickup events, while
     * page_id is still "indvpickup".
     */
    public static void trackIndvPickupBackClick(final PoiSelectParam params) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        Omega.trackEvent("map_indvpickup_back_ck", map);
    }

    /**
     * Mirrors trackCompanyAddressClick with display_name fixed to "home". All address keys are
     * dropped when item is null.
     */
    public static void trackHomeAddressClick(final PoiSelectParam params, RpcCommonPoi item) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        map.put("display_name", "home");
        if (item != null) {
            map.put("display_address", item.address);
            map.put("poi_id", item.poi_id);
            map.put("poi_lng", item.longitude);
            map.put("poi_lat", item.latitude);
        }
        map.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_destconfirm_tohmaddr_ck", map);
    }

    /**
     * Reports the reset confirmation tap on the pickup-confirm page. The pop-up's own show event
     * is sent by trackBubbleConfirmResetPopSw, which needs no params.
     */
    public static void trackBubbleConfirmReset(final PoiSelectParam params) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", PageConstants.pickupConfirm);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        Omega.trackEvent("kf_bubble_confirm_reset_ck", map);
    }

    /**
     * Records page and mode only. page_type follows fromMap exactly as in the city-switch and back
     * events.
     */
    public static void trackPickupInputClick(boolean fromMap, final PoiSelectParam params, RpcPoi poi) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", PageConstants.pickupConfirm);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        map.put("page_type", fromMap ? "map" : "list");
        Omega.trackEvent("didisix_pickupconfirm_input_ck", map);
    }

    /**
     * query is stored as passed, so a null stays null here, unlike the clear-click events, which
     * turn it into "".
     */
    public static void trackIndvPickupQueryCityClick(final PoiSelectParam params, String query) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("query", query);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        Omega.trackEvent("didisix_indvpickup_fromqrycity_ck", map);
    }

    /**
     * Always fires, with an empty map.
     */
    public static void trackBubbleConfirmResetPopSw() {
        Map<String, Object> map = new HashMap<>();
        Omega.trackEvent("kf_bubble_confirm_reset_pop_sw", map);
    }

    /**
     * Same payload as trackPickupCancelClick but under the individual-pickup page id and event
     * name.
     */
    public static void trackIndvPickupCancelClick(final PoiSelectParam params) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("caller_id", params.callerId);
        map.put("entrance_page_id", params.entrancePageId);
        Omega.trackEvent("didisix_indvpickup_fromcancel_ck", map);
    }

    /**
     * City keys are omitted when cityinfo is null, and the event is still sent.
     */
    public static void trackIndvPickupSwitchCity(final PoiSelectParam params, RpcCity cityinfo) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        if (cityinfo != null) {
            map.put("city_id", cityinfo.cityId);
            map.put("city_name", cityinfo.name);
        }
        map.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_indvpickup_fromswtcity_ck", map);
    }

    /**
     * Records a pick from the autocomplete list. rank and rank_sub give the position, and duration
     * is stored as choose_time. For example, rank 2 and rank_sub 0 are sent as-is alongside srctag
     * "autocomplete".
     */
    public static void trackSuggestionListClick(final PoiSelectParam params, int rank, int rank_sub, long duration, String query, RpcPoi item) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        if (item != null && item.isValid()) {
            map.put("display_name", item.base_info.displayname);
            map.put("display_address", item.base_info.address);
            map.put("poi_id", item.base_info.poi_id);
            map.put("poi_lat", item.base_info.lat);

            map.put("poi_lng", item.base_info.lng);
            map.put("searchid", item.searchId);
        }
        map.put("query", TextUtils.isEmpty(query) ? "" : query);
        map.put("rank", rank);
        map.put("rank_sub", rank_sub);
        map.put("srctag", "autocomplete");
        map.put("choose_time", duration);
        // The second validity check guards the optional extras. tag_name takes only the first
        // poi_tag entry, and only when the collection helper reports the list non-empty, so get(0)
        // is never reached on an empty list.
        if (item != null && item.isValid()) {
            if (!collection.CollectionUtil.isEmpty(item.base_info.poi_tag)) {
                map.put("tag_name", item.base_info.poi_tag.get(0).name);
            }
            // is_dropoff_confirm is added only when extend_info exists. Otherwise the key is
            // absent.
            if (null != item.extend_info) {
                map.put("is_dropoff_confirm", item.extend_info.enableEnterConfirmDropOffPage);
            }
        }
        map.put("page_id", "indvpickup");
        Omega.trackEvent("didisix_indvpickup_fromsuglst_ck", map);
    }

    /**
     * The callerId argument is written under "query", while caller_id still comes from
     * params.callerId.
     */
    public static void trackIndvPickupQryInputClick(PoiSelectParam params, String callerId, String searchid) {
        if (params == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page_id", "indvpickup");
        map.put("query", callerId);
        map.put("searchid", searchid);
        map.put("entrance_page_id", params.entrancePageId);
        map.put("caller_id", params.callerId);
        Omega.trackEvent("didisix_indvpickup_fromqryinput_ck", map);
    }
}
