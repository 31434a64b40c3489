/*
 * Chooses a model configuration, a pair of AoeSDK model version and engine version, from a
 * semicolon-separated list of ids. The static table is filled once, in insertion order. select
 * tries each id in turn and returns the first match. A null key, a parse exception or a list with
 * no known id falls back to getDefault, which logs an error and returns entry "501", else the
 * first table entry, else null.
 */
package app.positioning;

import com.didi.aoe.didivdr.AoeSDK;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tcn 引擎配置选择。
 * 按 apollo 下发的模型 id（以 ; 分隔）查找对应的 aoe 模型版本和 tcn 引擎版本。
 */
public class TcnConfigs {

    public static final int ENGINE_VERSION_3 = 3;
    public static final int ENGINE_VERSION_1 = 1;
    public static final int ENGINE_VERSION_2 = 2;
    public static final int ENGINE_VERSION_4 = 4;
    public static final int ENGINE_VERSION_0 = 0;

    /**
     * LinkedHashMap keeps insertion order, so getDefault's first-entry fallback returns the first
     * config put below.
     */
    public static Map<String, TcnConfig> configs = new LinkedHashMap<>();

    public static final String DEFAULT_TCN_KEY = "501";

    static {
        configs.put(DEFAULT_TCN_KEY, new TcnConfig(AoeSDK.Version.NINTH_MODEL, ENGINE_VERSION_3));
        configs.put("502", new TcnConfig(AoeSDK.Version.TENTH_MODEL, ENGINE_VERSION_4));
    }

    /** 默认 Tcn 引擎配置 */
    public static TcnConfig getDefault() {
        SdkLogger.getInstance().error("use default tcn config !!!");
        TcnConfig tcnConfig = configs.get(DEFAULT_TCN_KEY);
        if (tcnConfig != null) {
            return tcnConfig;
        }
        // Reached only when the default key has no non-null entry, which is possible because the
        // map is public and mutable.
        Iterator<Map.Entry<String, TcnConfig>> iterator = configs.entrySet().iterator();
        if (iterator.hasNext()) {
            return iterator.next().getValue();
        }
        return null;
    }

    /** 选择对应的 Tcn 配置 */
    public static TcnConfig select(String key) {
        if (key == null) {
            return getDefault();
        }
        try {
            // For example "999;502" splits into "999" and "502"; "999" has no entry, so the "502"
            // config is returned.
            String[] keys = key.split(";");
            if (keys != null && keys.length > 0) {
                for (String modelKey : keys) {
                    TcnConfig config = configs.get(modelKey);
                    if (config != null) {
                        return config;
                    }
                }
            }
        } catch (Exception e) {
            SdkLogger.getInstance().error("解析apollo Tcn 配置异常：" + e.getMessage());
        }

        return getDefault();
    }

    public static class TcnConfig {
        public AoeSDK.Version aoeVersion;
        public int tcnEngineVersion;

        public TcnConfig(AoeSDK.Version aoeVersion, int tcnEngineVersion) {
            this.aoeVersion = aoeVersion;
            this.tcnEngineVersion = tcnEngineVersion;
        }

        public AoeSDK.Version getAoeVersion() {
            return aoeVersion;
        }

        public int getTcnEngineVersion() {
            return tcnEngineVersion;
        }

        /**
         * A config is invalid when it has no model version or its engine version is -1; none of
         * the constants above is -1.
         */
        public boolean isInvalid() {
            return aoeVersion == null || tcnEngineVersion == -1;
        }

        @Override
        public String toString() {
            return "TCNConfig{" +
                    "aoeVersion=" + aoeVersion +
                    ", tcnEngineVersion=" + tcnEngineVersion +
                    '}';
        }
    }
}
