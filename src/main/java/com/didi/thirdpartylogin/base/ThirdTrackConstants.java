/*
 * Shared string constants for tracking, mixing event names with the short keys used for event
 * parameters. The strings are matched elsewhere as exact text, so changing a value changes what
 * gets recorded, not just a label.
 */
package com.didi.thirdpartylogin.base;

public class ThirdTrackConstants {

    public static final String PREFETCH_NUMBER=  "prefetch_number";

    /**
     * The switch-style names below share the pub_ prefix and are kept apart from the passport_
     * names above and below them.
     */
    public static final String CHECKWRG_SWITCH=  "pub_pas_one_click_login_checkwrg_sw";

    public static final String TOKEN_EL=  "passport_akey_token_el";

    public static final String CHECK_SWITCH=    "pub_pas_one_click_login_check_sw";
    public static final String TOKEN_OK_SWITCH=    "pub_pas_one_click_login_token_ok_sw";
    public static final String TOKEN_WRONG_SWITCH=    "pub_pas_one_click_login_token_wrg_sw";
    public static final String PREFETCH_NUMBER_OK_SWITCH=    "pub_one_click_login_prefetch_numberok_sw";
    public static final String PREFETCH_NUMBER_WRONG_SWITCH=    "pub_one_click_login_prefetch_numberwrg_sw";

    public static final String ERRNO = "errno";
    public static final String TOKEN_FROM = "token_from";
    public static final String ELAPSE = "elapse";
    public static final String EVENT = "event";
    public static final String SCENE = "scene";
    public static final String SUPPLIER = "supplier";
    public static final String PRENUMBER_SCENE = "prenumber_scene";
    public static final String PREFETCH_NUMBER_STATE = "prefetch_number_state";
    public static final String PRE_STATE = "pre_state";
    public static final String CLICK = "click";


    /**
     * COST_ALIAS and COST hold the same text, so putting values under both into one ThirdTrackUtil
     * map leaves one entry, and the later put wins.
     */
    public static final String COST_ALIAS =  "cost";

    public static final String COST =  "cost";

    public static final String WATER =  "woater";

    public static final String PRENUMBER_BUTTON =    "pub_passport_prenumber_bt";

    public static final String PRENUMBER_EL =   "passport_prenumber_el";

    public static final String PAGE_VIEW ="pageview";

}
