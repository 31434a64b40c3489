/*
 * Gates Bluetooth event tracking on a remote Apollo toggle.
 */
package b4;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.HashMap;

/**
 * 蓝牙埋点抽样
 */
public class BtTrackSampler {
    /**
     * The toggle is fetched once when the class loads; allow() is asked again on every isEnabled
     * call.
     */
    public static IToggle toggle = Apollo.getToggle("bt_track_event_sample");

    public static HashMap<String,Long> lastSentTimes = new HashMap<>();

    public static boolean isEnabled(){
        return toggle.allow();
    }
}
