/*
 * Deep-tunnel state: reports 4, turns the traffic style off, and passes 2 to isSegmentValid. It
 * locks the camera in modes 1 or 3, plays a fixed prompt with arguments 1 and 60, then disables
 * tracking.
 */
package app.pellavan;

public class TunnelDeepSwitchState extends SwitchState {
    public TunnelDeepSwitchState(final LocationSwitchManager manager1) {
        super(manager1);
    }

    @Override
    public void enter() {
        if (this.manager.getNaviListener() != null) {
            this.manager.getNaviListener().onStateChanged(4);
        }
        this.manager.getNaviLocationDriver().setTrafficStyle(false);
        this.manager.getNaviLocationDriver().isSegmentValid(2);
        this.manager.getNaviLocationDriver().setCameraLocked(this.manager.naviFlag().getMode() == 1 || this.manager.naviFlag().getMode() == 3);
        this.manager.getNaviVoice().playVoice(1, "卫星导航信号弱，示例导航智能定位已开启", 60);
        this.manager.getNaviVoice().setTrackingEnabled(false);
    }
}
