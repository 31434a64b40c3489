// Stand-in for the VDR core's engine version table (native engine, not served): the TCN version of the toggle's model ids.
package vdrcore;

import app.positioning.TcnConfigs;

public final class EngineVersion {
    private EngineVersion() {
    }

    /** The TCN configuration that TcnConfigs selects for the model ids; unknown when none is valid. */
    public static TcnVersion fromVersion(String modelIds) {
        return new TcnVersion(TcnConfigs.select(modelIds));
    }

    public static final class TcnVersion {
        private final TcnConfigs.TcnConfig config;

        TcnVersion(TcnConfigs.TcnConfig config) {
            this.config = config;
        }

        public boolean isUnknown() {
            return config == null || config.isInvalid();
        }

        /** The AOE model name. */
        public String getName() {
            return config.getAoeVersion().name();
        }

        /** The TCN engine version. */
        public int getAoeVersion() {
            return config.getTcnEngineVersion();
        }

        @Override
        public String toString() {
            return String.valueOf(config);
        }
    }
}
