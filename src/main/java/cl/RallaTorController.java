package cl;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

import callapi.RallaTorEvent;

/**
 * Callers normally reach this through RallaTorControllerImpl, which forwards to whatever
 * implementation the service registry holds.
 */
@uz.ServiceApi
public interface RallaTorController {
    void setListener(RallaTorEvent rallaTorEvent);

    @Nullable
    Integer process(@Nullable Integer num);

    void setSpeakerEnabled(boolean z);

    boolean isActive();

    void setSecurityEntity(SecurityCallEntity securityCallEntity);

    void stop();
}
