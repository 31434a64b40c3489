/*
 * Global static settings: level codes 1 to 5, a zoom limit of 22, and mutable debug, auto-zoom and
 * current-level values shared by every caller.
 */
package navigation;

public class NavFlags {

    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_MAX = 4;
    public static final int LEVEL_ULTRA = 5;

    public static final int ZOOM_LIMIT = 22;

    public static boolean isDebugMode;
    public static boolean isAutoZoomEnabled = true;
    public static int currentMode = LEVEL_LOW; // 默认低等级
}
