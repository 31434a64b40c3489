/*
 * Both fields are final and set only in the constructor. The params map is kept as given, though,
 * so changes its owner makes to that map show through getParams.
 */
package app.push;

import java.util.Map;

/**
 * The push settings the service holds: whether push is enabled and the extra parameters that
 * requests carry.
 */
public final class PushPacket {
    private final boolean enabled;
    private final ExtraConfig extraConfig;

    public PushPacket(boolean enabled, ExtraConfig extraConfig) {
        this.enabled = enabled;
        this.extraConfig = extraConfig;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ExtraConfig getExtraConfig() {
        return extraConfig;
    }

    /** Extra request parameters by name. */
    public static final class ExtraConfig {
        private final Map<String, Object> params;

        public ExtraConfig(Map<String, Object> params) {
            // Stored without a copy or a null check, so getParams returns whatever was passed,
            // null included.
            this.params = params;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
