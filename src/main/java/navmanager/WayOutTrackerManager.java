/*
 * Measures one yaw-reroute request per cycle. start stores the request index and a trigger time.
 * finish stores the receive time, takes the difference and reports all fields as one tracking
 * event. The fields belong to the instance, so a second start before finish overwrites the first,
 * and finish without a prior start subtracts a trigger time of zero.
 */
package navmanager;

import eventdoc.EventDesc;

import com.didi.hawaii.utils.HWSystem;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

/**
 * 记录偏航请求从触发到收到回复的耗时并上报
 */
public class WayOutTrackerManager {
    public static final String TAG = "WayOutTrackerManager";

    @EventDesc(desc = "弱网条件下收到偏航请求回复")
    public static final String EVENT_NAME = "pub_map_navi_yaw_drawroute_bt";

    public int index;
    public long triggerTime;
    public long receiveTime;
    public long diffTime;

    /**
     * Sends the same string as EVENT_NAME and turns success into result 1 or 0.
     */
    public final void report(String routeId, boolean success, String code) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("idx", this.index);
        params.put("routid", routeId);
        params.put("trigger_time", triggerTime);
        params.put("receive_time", this.receiveTime);
        params.put("diff_time", this.diffTime);
        params.put("result", success ? 1:0);
        params.put("code", code);
        Omega.trackEvent("pub_map_navi_yaw_drawroute_bt", params);
    }

    public void start(int index) {
        this.index = index;
        this.triggerTime = HWSystem.currentTime();
    }

    public void finish(String routeId, boolean success, String code) {
        this.receiveTime = HWSystem.currentTime();
        // For example, with a trigger time of 1000 and a receive time of 1350, diffTime is 350, in
        // the units of HWSystem.currentTime.
        this.diffTime = this.receiveTime - this.triggerTime;
        this.report(routeId, success, code);
    }
}
