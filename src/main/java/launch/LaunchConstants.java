/*
 * Holds the string keys used in launch-timing parameter maps, the integer launch-type codes, and a
 * mapping from each code to a display label.
 */
package launch;

public class LaunchConstants {

    /**
     * Each key constant's value is the literal field name, so changing a value renames that field
     * wherever the constant is used.
     */
    public static final String NAME = "name";
    public static final String IMPORTANCE = "importance";


    /**
     * TYPE_KEY names the launch-type field, and the four codes 0 to 3 are its values. TYPE_UNKNOWN
     * gets the same label as any code outside that range.
     */
    public static final String TYPE_KEY = "type";
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_LAUNCH = 1;
    public static final int TYPE_PULL = 2;
    public static final int TYPE_SELF_START = 3;

    public static final String TOTAL_COST = "total_cost";
    /**
     * PLATFORM holds a value, not a field name like the constants around it.
     */
    public static final String PLATFORM = "android";
    public static final String PROCESS1 = "process1";
    public static final String PROCESS2 = "process2";
    public static final String ENTIRE_LOAD_COST = "entire_load_cost";
    public static final String PAGES = "pages";
    public static final String APIS = "apis";
    public static final String CUSTOMS = "customs";

    public static final String LAUNCH_MODE = "launchMode";
    public static final String LAUNCH_MODE_NAME = "launchModeName";
    public static final String TECH_DAGGER_PAGE = "tech_dagger_page";
    public static final String TECH_DAGGER_LAUNCH = "tech_dagger_launch";
    public static final String BASICS = "basics";
    public static final String PAGE_TOTAL_COST = "page_total_cost";
    public static final String API_TOTAL_COST = "api_total_cost";
    public static final String FIRST_LOAD_COST = "first_load_cost";
    public static final String STAGES = "stages";
    public static final String CUSTOMIZE_PARAMS = "customize_params";
    public static final String EXTRAS = "extras";

    public static final String TOTAL_COST_CUSTOMIZE = "total_cost_customize";
    public static final String STAGES_TOTAL_DURATION = "stages_total_duration";

    public static final String PARAM_EXCLUDE_TIMES = "exclude_times";


    public static final String MAIN_PAGE_NAME = "main_page_name";

    /**
     * Maps a launch-type code to a Chinese display label. Codes 1, 2 and 3 each have their own
     * label. Code 0, and any other value such as -1 or 4, falls to the default "未知启动" (unknown
     * launch).
     */
    public static String getLaunchModeName(int launchMode) {
        switch (launchMode) {
            case TYPE_LAUNCH:
                return "launch启动";
            case TYPE_PULL:
                return "拉端启动";
            case TYPE_SELF_START:
                return "自启动";
            default:
                return "未知启动";
        }
    }

}
