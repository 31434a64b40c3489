/*
 * Collects string constants for operation and source identifiers, the key name OPERATION_KEY and
 * two language tags, plus one mutable duration default. The language tags follow the usual
 * language-region form.
 */
package map.poi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PoiConstants {
	
	public static final String BACK_TO_LOC = "back_to_loc";
    public static final String DESTINATION_CONFIRM_MODE = "destination_confirm_mode";
    public static final String DRAG_MAP = "drag_map";
    public static final String LOC_POI_INVALID = "loc_poi_invalid";
    public static final String ORDER_AFTER_START_POI_CONFIRM = "order_after_start_poi_confirm";
    public static final String REC_TAB_HEAD = "rec_tab_head";
    public static final String SUG_LIST_TAIL = "sug_list_tail";
    public static final String SELECT_FUNCTION = "select_function";
    public static final String CHANGE_LANG = "change_lang";
    public static final String CHANGE_CITY = "change_city";
    public static final String UNKNOWN = "unknown";
    public static final String REC_POI = "rec_poi";
    public static final String SEARCH_POI = "search_poi";
    public static final String DEFAULT = "default";
    public static final String SUG_POI = "sug_poi";
    public static final String LANG_ZH_CN = "zh-CN";
    public static final String FOLLOW_LOCATION = "follow_location";
    /**
     * Neither final nor per-instance, so any assignment changes the default for all readers. No
     * unit is stated in this code.
     */
    public static long defaultDuration = 480;
    public static final String CHANGE_SUB_PRODUCT = "change_sub_product";
    /**
     * Same text as the literal that PoiMapUtil.wrapTextByLocale compares against to choose English
     * line breaking.
     */
    public static final String LANG_EN_US = "en-US";
    public static final String CLICK_POI = "click_poi";
    public static final String CLICK_CARD_LIST_POI = "click_card_list_poi";
    public static final String OPERATION_KEY = "operation_key";
    public static final String CHANGE_PRODUCT = "change_product";

    /**
     * Source retention means the annotation is dropped at compile time. It declares no members and
     * lists no allowed values, so by itself it checks nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
    }
}
