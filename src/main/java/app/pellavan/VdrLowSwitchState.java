/*
 * VDR-low state: reports 5, turns the traffic style off, passes 2 to isSegmentValid and locks the
 * camera in modes 1 or 3. Unlike the other states, it enables tracking. When the location manager
 * is running and the configured text is non-empty, that text plays; otherwise the built-in prompt
 * plays. Neither path stops the current voice first.
 */
package app.pellavan;

import android.text.TextUtils;

import com.didi.hawiinav.common.utils.sevengrvhr_2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public class VdrLowSwitchState extends SwitchState {

    public VdrLowSwitchState(LocationSwitchManager manager) {
        super(manager);
    }

    @Override
    public void enter() {
        if (this.manager.getNaviListener() != null) {
            this.manager.getNaviListener().onStateChanged(5);
        }
        this.manager.getNaviLocationDriver().setTrafficStyle(false);
        this.manager.getNaviLocationDriver().isSegmentValid(2);
        this.manager.getNaviLocationDriver().setCameraLocked(this.manager.naviFlag().getMode() == 1 || this.manager.naviFlag().getMode() == 3);
        this.manager.getNaviVoice().setTrackingEnabled(true);
        // Prefer the configured voice text when available
        if (DIDILocationManager.getInstance(manager.getNaviVoice().getContext()).isRunning() && !TextUtils.isEmpty(sevengrvhr_2.d0)) {
            this.manager.getNaviVoice().playVoice(1, sevengrvhr_2.d0, 60);
            return;
        }
        this.manager.getNaviVoice().playVoice(1, "卫星导航信号弱，示例导航智能定位已开启", 60);
    }
}
