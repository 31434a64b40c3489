/*
 * Display state used when the last location is flagged mock. Entering it reports 3 to the listener
 * and turns the traffic style on only in camera-lock mode. It then passes 1 to isSegmentValid,
 * sets the camera lock from the same check, and turns tracking off on the navigation engine.
 */
package app.pellavan;

import flags.NaviFlag;

public class BedouSwitchState extends SwitchState {
    public BedouSwitchState(LocationSwitchManager manager) {
        super(manager);
    }

    @Override
    public void enter() {
        if (this.manager.getNaviListener() != null) {
            this.manager.getNaviListener().onStateChanged(3);
        }
        if (isCameraLockMode()) {
            this.manager.getNaviLocationDriver().setTrafficStyle(true);
        }
        this.manager.getNaviLocationDriver().isSegmentValid(1);
        // Goes through isCameraLockMode, so a null flag is treated the same way as there.
        this.manager.getNaviLocationDriver().setCameraLocked(isCameraLockMode());
        this.manager.getNaviVoice().setTrackingEnabled(false);
    }

    // Without a navigation flag, camera-lock mode is assumed
    public boolean isCameraLockMode() {
        NaviFlag naviFlag = this.manager.naviFlag();
        boolean cameraLocked = false;
        if (naviFlag != null) {
            int navMode = this.manager.naviFlag().getMode();
            // Only modes 1 and 3 lock the camera; any other mode, such as 2, returns false.
            if (1 == navMode || 3 == navMode) {
                cameraLocked = true;
            }

            return cameraLocked;
        } else {
            return true;
        }
    }
}
