/*
 * A singleton facade for RallaTorController. At construction it looks up an implementation in
 * tz.ServiceRegistry and then forwards all six interface calls to it. If the lookup gives null,
 * the void methods do nothing, process returns null and isActive returns false, so callers need no
 * null check of their own.
 */
package cl;

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

import callapi.RallaTorEvent;

public final class RallaTorControllerImpl implements RallaTorController {
    // Resolved through the service registry; null when no implementation is registered.
    public final RallaTorController delegate = ((RallaTorController) tz.ServiceRegistry.lookup(RallaTorController.class).get());

    /**
     * Holder idiom: INSTANCE is created when the JVM first initializes Holder, normally through
     * getInstance. Class initialization guarantees it is built once, even with several threads.
     */
    public static final class Holder {
        public static final RallaTorControllerImpl INSTANCE = new RallaTorControllerImpl((RallaTorArgs) null);
    }

    // The argument is ignored; delegates to the default constructor.
    public RallaTorControllerImpl(RallaTorArgs args) {
        this();
    }

    public RallaTorControllerImpl() {
    }

    public static final RallaTorControllerImpl getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void setListener(RallaTorEvent listener) {
        RallaTorController rallaTorController = this.delegate;
        if (rallaTorController != null) {
            rallaTorController.setListener(listener);
        }
    }

    @Override
    public final Integer process(Integer value) {
        RallaTorController rallaTorController = this.delegate;
        if (rallaTorController != null) {
            return rallaTorController.process(value);
        }
        return null;
    }

    @Override
    public final void setSpeakerEnabled(boolean enabled) {
        RallaTorController rallaTorController = this.delegate;
        if (rallaTorController != null) {
            rallaTorController.setSpeakerEnabled(enabled);
        }
    }

    @Override
    public final boolean isActive() {
        RallaTorController rallaTorController = this.delegate;
        // False both when there is no delegate and when the delegate reports that it is inactive.
        return rallaTorController != null && rallaTorController.isActive();
    }

    @Override
    public final void setSecurityEntity(SecurityCallEntity entity) {
        RallaTorController rallaTorController = this.delegate;
        if (rallaTorController != null) {
            rallaTorController.setSecurityEntity(entity);
        }
    }

    @Override
    public final void stop() {
        RallaTorController rallaTorController = this.delegate;
        if (rallaTorController != null) {
            rallaTorController.stop();
        }
    }
}
