/*
 * Tunnel state, which selectState enters under code 1. Entering it reports 2 to the listener,
 * turns the traffic style off and passes 2 to isSegmentValid. It locks the camera in modes 1 or 3
 * and disables tracking before choosing a voice prompt.
 */
package app.pellavan;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hawiinav.common.utils.sevengrvhr_2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import camera.overlay.NavigationEngine;

public class TunnelSwitchState extends SwitchState {
    public TunnelSwitchState(final LocationSwitchManager manager1) {
        super(manager1);
    }

    @Override
    public void enter() {
        if (this.manager.getNaviListener() != null) {
            this.manager.getNaviListener().onStateChanged(2);
        }
        this.manager.getNaviLocationDriver().setTrafficStyle(false);
        this.manager.getNaviLocationDriver().isSegmentValid(2);
        this.manager.getNaviLocationDriver().setCameraLocked(this.manager.naviFlag().getMode() == 1 || this.manager.naviFlag().getMode() == 3);
        final NavigationEngine naviVoice = this.manager.getNaviVoice();
        Context context = naviVoice.getContext();
        // Tracking is turned off before either prompt path, so both returns leave it disabled.
        naviVoice.setTrackingEnabled(false);
        // Prefer the configured voice text when available
        if (DIDILocationManager.getInstance(context).isRunning() && !TextUtils.isEmpty(sevengrvhr_2.d0)) {
            this.manager.getNaviVoice().playVoice(1, sevengrvhr_2.d0, 60);
            return;
        }
        // Only this fallback stops the current voice before playing the built-in prompt; the
        // configured prompt plays without stopping it.
        this.manager.getNaviVoice().stopVoice();
        this.manager.getNaviVoice().playVoice(1, "卫星导航信号弱，示例导航智能定位已开启", 60);
    }
}
