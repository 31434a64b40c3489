/*
 * Holds broadcast action names, parameter and switch keys, map choose-type tags, locale codes, and
 * small integer codes for the address module. The final primitive and String fields are
 * compile-time constants inlined into callers, so code that uses them must be rebuilt when they
 * change.
 */
package com.sdk.address.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapConstants {

    /**
     * SOURCE retention means the compiler discards this member-less annotation, so it only marks
     * declarations in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChooseTypeMarker {
    }

    /**
     * Action string used to close the suggestion screen.
     */
    public static final String finishSugActivity = "sdk_address_finish_sug_activity";

    /**
     * 选中地址的广播Action
     */
    public static final String departureSelectedAction = "sdk_address_departure_selected_action";
    public static final String homeAndCompanySelectedAction = "sdk_address_home_and_company_selected_action";
    /**
     * Key string for an address type value, paired by name with the home-and-company broadcast
     * above it.
     */
    public static final String addressTypeKey = "addressType";
    
    public static final String citySelectedAction = "sdk_address_city_selected_action";
    
    public static final String addressSelectedAction = "sdk_address_address_selected_action";


    /**
     * A separate action value from citySelectedAction, so receivers registered for one do not
     * receive the other.
     */
    public static final String citySelectedActionForInner = "sdk_address_city_selected_action_for_inner";

    public static final String updateCompanyAddressAction = "sdk_address_update_company_address";

    public static final String nativeMapEndDragMap = "native_map_end_drag_map";
    public static final String enterPoiConfirmByWayPointPage = "enter_poi_confirm_by_way_point_page";
    public static final String enterPoiConfirmByAddressPage = "enter_poi_confirm_by_address_page";

    public static final String mapDestinationModeParam = "map_destination_mode_param";
    public static final String mapChooseTypeParam = "map_choose_type_param";
    public static final String mapAddress = "map-address";
    public static final String logoutBroadcastAction = "sdk_address_logout_broadcast_action";
    public static final String sugSwitch = "sug_switch";
    public static final String noResultSwitch = "noresult_switch";
    public static final String recSwitch = "rec_switch";


    /**
     * These tags record which entry point opened map choosing, namely suggestions,
     * recommendations, the top tab, or no suggestions.
     */
    public static final String sugMapChooseType = "sug_map_choose_t";
    public static final String recMapChooseType = "rec_map_choose_t";
    public static final String topTabMapChooseType = "top_tab_map_choose_t";
    public static final String noSugMapChooseType = "no_sug_map_choose_t";

    public static final String topTipContentSearchEntrance = "top_tip_content_search_entrance";


    /**
     * Unlike the A, B and C groups, the D fields and typeThird are not final, so they are not
     * inlined and any code may reassign them at runtime.
     */
    public static int typeFirstD = 1;
    public static final String sugBottomMapChooseType = "sug_bottom_map_choose_t";
    public static int typeSecondD = 2;
    public static int typeThird = 3;
    public static final String recLeftDragAction = "sdk_address_rec_left_drag_action";

    /**
     * The A, B and C groups reuse the values 1 and 2, so a value only has meaning alongside the
     * group it was compared against.
     */
    public static final int typeFirstA = 1;
    public static final int typeSecondA = 2;

    public static final int typeFirstB = 1;
    public static final int typeSecondB = 2;

    public static final int typeFirstC = 1;
    public static final int typeSecondC = 2;

    // 本地语言:简体中文
    public static final String localeZhCn = "zh-CN";
    // 本地语言:美国英文 美式英文
    public static final String localeEnUs = "en-US";

    /**
     * 是否支持获取历史记录
     */
    public static final String searchRecordSwitch = "SEARCH_RECORD_SWITCH";

    /**
     * Compile-time false, so code branching on either flag is fixed at build time.
     */
    public static final boolean optionEnabledA = false;
    public static final boolean optionEnabledB = false;
    /**
     * Short keys for addr, rec and code values.
     */
    public static final String addrKey = "addr";
    public static final String recKey = "rec";
    public static final String codeKey = "code";
}
