package com.peltelin.driver.rallator;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

import callapi.RallaTorEvent;
import cl.RallaTorController;

/** The call engine of the tests: remembers the last call it was handed and the speaker state. */
public class RecordingCallController implements RallaTorController {
    static volatile SecurityCallEntity lastCall;
    static volatile boolean speakerOn;

    @Override
    public void setListener(RallaTorEvent rallaTorEvent) {
    }

    @Nullable
    @Override
    public Integer process(@Nullable Integer num) {
        return num;
    }

    @Override
    public void setSpeakerEnabled(boolean z) {
        speakerOn = z;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setSecurityEntity(SecurityCallEntity securityCallEntity) {
        lastCall = securityCallEntity;
    }

    @Override
    public void stop() {
    }
}
