/*
 * Fixed page and entrance identifiers plus one angle constant. pickupConfirm is the page_id that
 * AddressTracker sends for every pickup-confirm event.
 */
package com.sdk.address.util;

public class PageConstants {
    public static final String homePage = "homepage";
    public static final String indvDestination = "'indvdestination";
    public static final String checkPage = "'checkpage";
    public static final String startDestination = "startdestination";
    public static final String pickupConfirm = "pickupconfirm";
    public static final String settingPage = "setting_page";

    public static final String searchMarkerClickEntrance = "search_marker_click_entrance";
    public static final String searchListItemClickEntrance = "search_list_item_click_entrance";
    public static final String searchSecondPageEntrance = "search_second_page_entrance";

    /**
     * Degrees in a full turn, for angle arithmetic.
     */
    public static final int fullCircleDegrees = 360;
}
