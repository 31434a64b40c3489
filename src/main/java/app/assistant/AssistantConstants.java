/*
 * Shared string keys, a fixed message and numeric view-type codes used across the assistant;
 * nothing here is computed.
 */
package app.assistant;

public class AssistantConstants {

    public static final String FLOAT_VIEW_TYPE_KEY = "float_view_type";
    public static final String FLOAT_VIEW_TEXT_KEY = "float_view_text";
    public static final String PASSENGER_RECORD_KEY = "psnger_rec";

    public static final String START_RECORD_PAGE_KEY = "start_rec_page";
    public static final String END_RECORD_PAGE_KEY = "end_rec_page";
    public static final String CALLER_PARAM_KEY = "param_caller";

    /**
     * Fixed user-facing text kept as a literal rather than a string resource, so it does not
     * follow the device locale.
     */
    public static final String NO_RESULT_HINT = "这可真是难为我了，小助手还是更擅长帮你查询地点";

    public static final String ONLINE_HAILING_PASSENGER_TYPE = "ONLINE_CAR_HAILING_PASSENGER";
    public static final String OLD_MAN_RECORD_KEY = "psnger_old_man_rec";
    public static final String OLD_MAN_PRODUCT_ID_KEY = "psnger_old_man_product_id";
    public static final String OLD_MAN_PRODUCT_ACC_KEY = "psnger_old_man_product_acckey";

    public static final String CRUISE_KEY = "cruise";

    /**
     * The codes are plain ints declared out of numeric order, with VIEW_TYPE_5 placed between 1
     * and 2, so compare by constant rather than by declaration position.
     */
    public static class ViewType {
        public static final int VIEW_TYPE_1 = 1;
        public static final int VIEW_TYPE_5 = 5;
        public static final int VIEW_TYPE_2 = 2;
        public static final int VIEW_TYPE_3 = 3;
        public static final int VIEW_TYPE_4 = 4;
    }
}
