/*
 * Int codes 0 to 3 for the idle, loading, success and error states of a map load.
 */
package mapstate;

public class MapState {
    public static final int STATE_IDLE = 0x0000;
    public static final int STATE_LOADING = 0x0001;
    public static final int STATE_SUCCESS = 0x0002;
    public static final int STATE_ERROR = 0x0003;
}
