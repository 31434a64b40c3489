/*
 * Search request context (city, keyword, type id, user and session ids) with a mode code that
 * getModeName turns into a short label.
 */
package app.navi.route;

public class SearchMode {
    public static final int MODE_NONE = 0;
    public static final int MODE_HEAT = 1;
    public static final int MODE_H5 = 2;
    public static final int MODE_DEMO = 4;
    public static final int MODE_OTHER = 8;

    public String cityName;
    public String cityCode;
    public String keyword;
    public int typeId;
    public int mode = MODE_NONE;
    public String userId;
    public String sessionId;

    /**
     * Matches only exact values, so MODE_NONE, MODE_OTHER and any combination fall to default; for
     * example, the initial 0 and the sum 3 both give "other".
     */
    public String getModeName() {
        switch (mode) {
            case MODE_HEAT:
                return "heat";
            case MODE_H5:
                return "h5";
            case MODE_DEMO:
                return "demo";
            default:
                return "other";
        }
    }
}
