/*
 * Constants for playback mode and audio-source selection, plus a null-safe check for the station
 * source name.
 */
package yr;

/**
 * 播放模式与音源相关常量
 */
public class PlayerConstants {
    public static final int MODE_NONE = 0;

    public static final int MODE_DEFAULT = 0;

    public static final String PS_MODE = "ps";

    public static final String CF = "cf";

    public static final String CF_CROSS = "cfcross";

    public static final String CF_FIRST = "cf_first";

    public static final String CF_CROSS_FIRST = "cfcross_first";

    public static final String DIDI_STATION = "didistation";

    /**
     * MODE_ALT and MODE_STANDBY share the value 1, as MODE_NONE and MODE_DEFAULT share 0, so
     * comparisons cannot tell each pair apart.
     */
    public static final int MODE_ALT = 1;

    public static final int MODE_STANDBY = 1;


    public static boolean isDidiStation(String cfMode) {
        return DIDI_STATION.equals(cfMode);
    }
}
