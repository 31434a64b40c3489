/*
 * Combines a switch set by the caller with an engine version check. Both start true, so the gate
 * stays open until setEnabled or checkVersion closes it.
 */
package camera.overlay;

import navigation.AttachResult;

/**
 * 可用性开关，结合引擎版本判断
 */
public final class VersionGate {

    public boolean enabled = true;

    public boolean supported = true;

    public boolean isEnabled() {
        return enabled && supported;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 版本号不低于1.38时才支持
     */
    public void checkVersion(AttachResult result) {
        // Recomputed on every call, so a later result below 1.38 turns support off again; 1.38
        // itself passes.
        supported = result.velocity >= 1.38f;
    }
}
