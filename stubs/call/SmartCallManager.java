// Stand-in for the smart-call SDK (not served): hands the call to the RallaTor call controller.
package call;

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

import cl.RallaTorControllerImpl;

/**
 * Answers secure calls pushed by the server through the RallaTor call controller.
 */
public final class SmartCallManager {
    private static final SmartCallManager INSTANCE = new SmartCallManager();

    private SmartCallManager() {
    }

    public static SmartCallManager getInstance() {
        return INSTANCE;
    }

    /** True while the call controller holds an active call. */
    public boolean isCalling() {
        return RallaTorControllerImpl.getInstance().isActive();
    }

    public void setSpeakerEnabled(boolean enabled) {
        RallaTorControllerImpl.getInstance().setSpeakerEnabled(enabled);
    }

    /** Gives the pushed call (number, number type, order) to the call controller. */
    public void handleCall(SecurityCallEntity entity) {
        RallaTorControllerImpl.getInstance().setSecurityEntity(entity);
    }
}
