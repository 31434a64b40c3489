/*
 * Reads switches and tuning numbers for the fused-location code from Apollo toggles, and turns
 * each into a boolean, an array or a small config object. Each reader looks up a named toggle with
 * Apollo.getToggle. When allow() is false it returns fixed defaults; otherwise it reads the
 * experiment's parameters, each with its own fallback. Some readers query Apollo on every call.
 * The network-status, GNSS, jammer and location-enhance configs are built on their first read,
 * kept in fields and reused after that. Instance members are reached through getInstance, while
 * the static readers need no instance.
 */
package com.didi.flp.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

public class ApolloProxy {

    /**
     * Created lazily by getInstance and shared by every caller that goes through it.
     */
    public static ApolloProxy instance;
    /**
     * These three caches, and netWorkStatusConfig below, stay null until their getter first runs;
     * after that the getter returns the stored object without asking Apollo again.
     */
    public static GnssExperiment gnssExperiment;
    public static LocEnhanceExperiment locEnhanceExperiment;
    public static JammerLocationExperiment jammerExperiment;
    public NetWorkStatusConfig netWorkStatusConfig = null;
    /**
     * Built when the proxy itself is constructed, so its two toggles are read once, at the first
     * getInstance call.
     */
    public final FlpV3Config config = new FlpV3Config();

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance.
     */
    public static synchronized ApolloProxy getInstance() {
        if (instance == null) {
            instance = new ApolloProxy();
        }
        return instance;
    }

    /**
     * True only when the toggle is allowed and apply_fusion is exactly the string "true". The
     * comparison is case-sensitive, so "TRUE" or a missing parameter gives false.
     */
    public boolean isFusionStrategyApplied() {
        IToggle toggle = Apollo.getToggle("flpsdk_fusion_strategy");
        if (!toggle.allow()) {
            return false;
        }
        IExperiment exp = toggle.getExperiment();
        String apply = exp.getParam("apply_fusion", "false");
        return apply.equals("true");
    }

    /**
     * get 网络状态检测配置
     */
    public NetWorkStatusConfig getNetWorkStatusConfig() {
        // Only the first call reads the toggle. If the toggle is off, the cached config keeps the
        // constructor defaults: enable false and minInterval 10000.
        if (netWorkStatusConfig == null) {
            NetWorkStatusConfig config = new NetWorkStatusConfig();
            IToggle toggle = Apollo.getToggle("flp_sdk_net_work_status_config");
            if (toggle.allow()) {
                IExperiment exp = toggle.getExperiment();
                String enable = exp.getParam("enable", "false");
                config.enable = enable.equals("true");
                // The fallback of 10000 equals the constructor default, so an allowed toggle
                // without min_interval yields the same interval as a disallowed one.
                config.minInterval = exp.getParam("min_interval", 10000);
            }
            netWorkStatusConfig = config;
        }
        return netWorkStatusConfig;
    }


    /**
     * 获取 V3 driver 策略开关
     * @return boolean
     */
    public boolean isV3StrategyDriverEnabled() {
        IToggle toggle = Apollo.getToggle("flp_sdk_v3_strategy_driver");
        if (!toggle.allow()) {
            // This switch defaults to on. A disallowed toggle returns true, and an allowed one
            // stays on unless enable is set to something other than "true".
            return true;
        }
        IExperiment exp = toggle.getExperiment();
        String enable = exp.getParam("enable", "true");
        return enable.equals("true");
    }

    /**
     * 获取隧道外gps开关
     * @return boolean
     */
    public boolean isGpsOutTunnelEnabled() {
        IToggle toggle = Apollo.getToggle("flp_sdk_gps_out_tunnel");
        if (!toggle.allow()) {
            return false;
        }
        IExperiment exp = toggle.getExperiment();
        String enable = exp.getParam("enable", "false");
        return enable.equals("true");
    }

    /**
     * 获取是否自动刷新是否在隧道标记的开关
     * @return boolean
     */
    public boolean isUpdateTunnelEnabled() {
        IToggle toggle = Apollo.getToggle("flpsdk_update_tunnel");
        if (!toggle.allow()) {
            return false;
        }
        IExperiment exp = toggle.getExperiment();
        String enable = exp.getParam("enable", "false");
        return enable.equals("true");
    }

    /**
     * 获取是否驶出隧道使用flp定位开关
     * @return boolean
     */
    public boolean isLocExitingTunnelEnabled() {
        // This and isLocInTunnelEnabled read the same toggle under different parameter names. Both
        // return true when the toggle is off or the parameter is missing.
        IToggle toggle = Apollo.getToggle("locsdk_start_bluetooth_transfer");
        if (!toggle.allow()) {
            return true;
        }
        IExperiment exp = toggle.getExperiment();
        String enable = exp.getParam("flp_use_loc_exiting_tunnel", "true");
        return enable.equals("true");
    }

    /**
     * 获取是否在隧道中使用FLPSDK数据开关
     */
    public boolean isLocInTunnelEnabled() {
        IToggle toggle = Apollo.getToggle("locsdk_start_bluetooth_transfer");
        if (!toggle.allow()) {
            return true;
        }
        IExperiment exp = toggle.getExperiment();
        String enable = exp.getParam("flp_use_loc_in_tunnel", "true");
        return enable.equals("true");
    }

    /**
     * 获取是否启用新坏GPS计算开关
     */
    public boolean isNewBadGpsEnabled() {
        IToggle toggle = Apollo.getToggle("flp_sdk_new_bad_gps");
        if (!toggle.allow()) {
            // The toggle being off gives false, but the parameter fallback is "true". So an
            // allowed toggle without an enable parameter turns this on.
            return false;
        }
        IExperiment exp = toggle.getExperiment();
        String enable = exp.getParam("enable", "true");
        return enable.equals("true");
    }

    /**
     * @return [0] = enable, [1] = accLimit, [2] = mmDistLimit
     */
    public static long[] getBadGpsFilterParams() {
        // When the toggle is off, all three defaults are returned: {0, 75, 100}, with slot 0
        // meaning disabled. Apollo is queried on every call, so nothing is cached here.
        long[] param = new long[]{0, 75, 100};
        IToggle toggle = Apollo.getToggle("didi_vdr_filter_bad_gps");
        if (toggle.allow()) {
            param[0] = toggle.getExperiment().getParam("enable", 0);
            param[1] = toggle.getExperiment().getParam("acc_limit", 75);
            param[2] = toggle.getExperiment().getParam("mm_dist_limit", 100);
        }
        return param;
    }

    /**
     * 获取gnss实验配置，只读取一次
     */
    public synchronized GnssExperiment getGnssExperiment() {
        // The lock makes the check and fill run once for callers of this method, even though the
        // field is assigned before its values are set.
        if (gnssExperiment == null) {
            gnssExperiment = new GnssExperiment();
            IToggle toggle = Apollo.getToggle("map_loc_duid_locsdk_gnss_experiment2");
            if (toggle.allow()) {
                IExperiment exp = toggle.getExperiment();
                // isOpen only records that the toggle was allowed. The intervals fall back to
                // 1800000 ms after success and 180000 ms after failure.
                gnssExperiment.isOpen = true;
                gnssExperiment.downLoadSuccessTimeInterval = exp.getIntParam("success_time_interval", 1800000);
                gnssExperiment.downLoadFailTimeInterval = exp.getIntParam("fail_time_interval", 180000);
                //融合收敛上报gnss
                gnssExperiment.isUseGnss = exp.getIntParam("is_use_gnss", 0) > 0;
                //融合收敛上报开关
                gnssExperiment.isOpenGnss = exp.getIntParam("is_open_gnss", 0) > 0;
                // gnssOpenAlias copies isOpenGnss. For both flags, any positive integer counts as
                // on, and 0, the default, or a negative number counts as off.
                gnssExperiment.gnssOpenAlias = gnssExperiment.isOpenGnss;
                gnssExperiment.fusionVersion = exp.getIntParam("fusion_version", 0);
            }
            // Logged once, on the first read, whether or not the toggle was allowed.
            LogHelper.logger.log(gnssExperiment.toString());
        }
        return gnssExperiment;
    }



    /**
     * 获取干扰定位识别实验配置，只读取一次
     */
    public synchronized JammerLocationExperiment getJammerExperiment() {
        if (jammerExperiment == null) {
            // Like the GNSS config, this is read once under the lock and then reused. It depends
            // on the enclosing instance because the class is an inner class.
            jammerExperiment = new JammerLocationExperiment();
            IToggle toggle = Apollo.getToggle("locsdk_find_jammer_location_v2");
            if (toggle.allow()) {
                IExperiment exp = toggle.getExperiment();

                jammerExperiment.group = exp.getIntParam("group", 0);
                jammerExperiment.isIntercept = exp.getIntParam("is_intercept", 0);
                jammerExperiment.isNeedSensorTrace = exp.getIntParam("is_need_sensor_trace", 0);
                jammerExperiment.maxTraceTime = exp.getIntParam("max_trace_time", 0);
                // The push buffer falls back to 20000, the same value the constructor sets, so off
                // and missing give the same value.
                jammerExperiment.pushOmegaTimeBuffer = exp.getIntParam("push_omega_time_buffer", 20000);


                // group picks the mode: 1 is strategy only, 2 is model only, 3 is both, and any
                // other value, including the default 0, is CLOSE. For example, group 3 gives
                // STRATEGY_MODEL, so isJammerStrategyEnabled and isJammerModelEnabled both return
                // true.
                switch (jammerExperiment.group) {
                    case 1:
                        jammerExperiment.jammerLocation = FindJammerLocationEunm.ONLY_STRATEGY;
                        break;
                    case 2:
                        jammerExperiment.jammerLocation = FindJammerLocationEunm.ONLY_MODEL;
                        break;
                    case 3:
                        jammerExperiment.jammerLocation = FindJammerLocationEunm.STRATEGY_MODEL;
                        break;
                    default:
                        jammerExperiment.jammerLocation = FindJammerLocationEunm.CLOSE;
                }
            }

            // Logged once, on the first read, whether or not the toggle was allowed.
            LogHelper.logger.log("requestFindJammerLocationApolloExperiment = " + jammerExperiment);
        }
        return jammerExperiment;
    }

    /**
     * Goes through the singleton, not this, so every caller sees the same cached jammer config.
     * True for ONLY_STRATEGY and STRATEGY_MODEL.
     */
    public Boolean isJammerStrategyEnabled() {
        JammerLocationExperiment jammerLocationExperiment = ApolloProxy.getInstance().getJammerExperiment();
        return  jammerLocationExperiment.jammerLocation == FindJammerLocationEunm.ONLY_STRATEGY || jammerLocationExperiment.jammerLocation == FindJammerLocationEunm.STRATEGY_MODEL;
    }

    /**
     * True for ONLY_MODEL and STRATEGY_MODEL. A disallowed toggle leaves CLOSE, which gives false.
     */
    public Boolean isJammerModelEnabled() {
        JammerLocationExperiment jammerLocationExperiment = ApolloProxy.getInstance().getJammerExperiment();
        return  jammerLocationExperiment.jammerLocation == FindJammerLocationEunm.ONLY_MODEL || jammerLocationExperiment.jammerLocation == FindJammerLocationEunm.STRATEGY_MODEL;
    }

    /**
     * is_intercept is an int flag. Any positive value means on.
     */
    public Boolean isInterceptEnabled() {
        JammerLocationExperiment jammerLocationExperiment = ApolloProxy.getInstance().getJammerExperiment();
        return jammerLocationExperiment.isIntercept > 0;
    }

    public Boolean isNeedSensorTrace() {
        JammerLocationExperiment jammerLocationExperiment = ApolloProxy.getInstance().getJammerExperiment();
        return jammerLocationExperiment.isNeedSensorTrace > 0;
    }

    /**
     * The int max_trace_time is widened to long. It is 0 when the toggle is off or the parameter
     * is unset.
     */
    public long getMaxTraceTime() {
        JammerLocationExperiment jammerLocationExperiment = ApolloProxy.getInstance().getJammerExperiment();
        return jammerLocationExperiment.maxTraceTime;
    }


    /**
     * A hit needs an allowed toggle and group 1 or 3. For example, group 2, or the default -1 left
     * by a disallowed toggle, gives false.
     */
    public static boolean isLocEnhanceExperimentHit() {
        LocEnhanceExperiment locEnhanceExperiment = getLocEnhanceExperiment();
        if (locEnhanceExperiment.isOpen && (locEnhanceExperiment.group == 1 || locEnhanceExperiment.group == 3)) {
            return true;
        }

        return false;
    }

    /**
     * Fills a local object first and stores it in the static field only when complete. Later calls
     * return that stored object.
     */
    public static LocEnhanceExperiment getLocEnhanceExperiment() {
        if (locEnhanceExperiment == null) {
            LocEnhanceExperiment experiment = new LocEnhanceExperiment();
            IToggle toggle = Apollo.getToggle("map_loc_duid_locsdk_loc_enhance_experiment");
            if (toggle.allow()) {
                IExperiment exp = toggle.getExperiment();
                experiment.group = exp.getIntParam("group", -1);

                experiment.isOpen = true;
            }
            locEnhanceExperiment = experiment;
        }
        return locEnhanceExperiment;
    }

    /**
     * 从apollo获取参数来判断是否过滤gps
     * 卫星数和信噪比低于阈值时去掉gps
     *
     * @return [0] = 开关（1=开）, [1] = nSatNum, [2] = Snr, [3] = 连续判断为隧道的nSatNum
     */
    public static long[] getTunnelGpsFilterParams() {
        // When the toggle is off, the switch is 0 and both thresholds are -1. When it is on,
        // missing parameters fall back to 3 satellites, SNR 20 and a continuous-tunnel count of 2.
        long[] param = new long[]{0, -1, -1, 0};
        IToggle toggle = Apollo.getToggle("flpsdk_filter_tunnel_gps_without_satellites");
        if (toggle.allow()) {
            param[0] = toggle.getExperiment().getParam("enable", 0);
            param[1] = toggle.getExperiment().getParam("nSatNum", 3);
            param[2] = toggle.getExperiment().getParam("Snr", 20);
            param[3] = toggle.getExperiment().getParam("continuous_tunnel_nSatNum", 2);

        }
        return param;
    }

    //是否开启测试用传感器轨迹
    public boolean isSensorTraceForTestEnabled() {
        IToggle toggle = Apollo.getToggle("flpsdk_sensor_trace_for_test");
        // Reads no experiment parameters. The result is simply whether the toggle is allowed, and
        // the same holds for the plain switches below.
        return toggle.allow();
    }

    /**
     * 是否开启蓝牙定位数据上报统计分析
     */
    public boolean isBluetoothLocUploadEnabled() {
        IToggle toggle = Apollo.getToggle("flpsdk_upload_bluetooth_location_4_statistics");
        return toggle.allow();
    }

    //定位丢失时的ESKF输出控制开关
    public static boolean isLocLostEskfOutputEnabled() {
        IToggle toggle = Apollo.getToggle("loc_lost_eskf_output_control");
        return toggle.allow();
    }

    /**
     * 获取 apollo 用蓝牙定位过滤gps的参数
     */
    public int[] getBtLocFilterParams() {
        // Returns null when the toggle is off, so callers must check for null. When it is on, all
        // six slots are filled in the order of the parameter names below, each falling back to 0.
        int[] param = null;
        IToggle toggle = Apollo.getToggle("flpsdk_filter_gps_using_bt_loc");
        if (toggle.allow()) {
            param = new int[6];
            IExperiment exp = toggle.getExperiment();
            param[0] = exp.getParam("FILTER_COUNT_MAX", 0);
            param[1] = exp.getParam("FILTER_SPEED_MAX", 0);
            param[2] = exp.getParam("FILTER_HDOP_MAX", 0);
            param[3] = exp.getParam("LOC_LINE_ANGLE_CHANGED_MAX", 0);
            param[4] = exp.getParam("LOC_LINE_COUNT", 0);
            param[5] = exp.getParam("FILTER_ANGLE_MAX", 0);
        }

        return param;
    }

    /**
     * 获取是否应用蓝牙提供的绝对位置到 fusion engine
     */
    public boolean isBluetoothAbsoluteLocEnabled() {
        IToggle toggle = Apollo.getToggle("flpsdk_use_bluetooth_absolute_loc");
        if (!toggle.allow()) {
            return false;
        }
        IExperiment exp = toggle.getExperiment();
        // Requires both an allowed toggle and apply_loc set exactly to "true".
        String enable = exp.getParam("apply_loc", "false");
        return enable.equals("true");
    }

    //获取是否启用高架识别
    public boolean isElevatedRoadDetectionEnabled() {
        IToggle toggle = Apollo.getToggle("vdrsdk_elevated_road_detaction");
        return toggle.allow();
    }

    //nlp请求间隔（毫秒），开关关闭时返回null
    public long[] getNlpRequestIntervals() {
        // Parameters are given in seconds and multiplied to milliseconds. For example, the default
        // normal_min_interval of 20 becomes 20000. Slot order is normal min, normal max, fusion
        // min, fusion max, and null is returned when the toggle is off.
        IToggle tg = Apollo.getToggle("flpsdk_nlp_request_configure");
        if (tg.allow()) {
            IExperiment exp = tg.getExperiment();
            long[] nlpIntervals = new long[4];
            nlpIntervals[0] = exp.getParam("normal_min_interval", 20L) * 1000;
            nlpIntervals[1] = exp.getParam("normal_max_interval", 60L) * 1000;
            nlpIntervals[2] = exp.getParam("fusion_min_interval", 10L) * 1000;
            nlpIntervals[3] = exp.getParam("fusion_max_interval", 30L) * 1000;
            return nlpIntervals;
        } else {
            return null;
        }
    }

    //gnss遮挡识别参数，开关关闭时返回null
    public int[] getGnssShadeIdentifyParams() {
        // Null when the toggle is off. When it is on, all seven slots are filled, but slot 0, read
        // from enable, falls back to 0 unless it is set.
        int[] param = null;
        IToggle toggle = Apollo.getToggle("flpsdk_gnss_shade_identify");
        if (toggle.allow()) {
            param = new int[7];
            IExperiment exp = toggle.getExperiment();
            param[0] = exp.getParam("enable", 0);
            param[1] = exp.getParam("identify_time", 30);
            param[2] = exp.getParam("gnss_info_valid_time", 2);
            param[3] = exp.getParam("gnss_absolute_threshold_value", 5);
            param[4] = exp.getParam("gnss_relative_threshold_value", 4);
            param[5] = exp.getParam("gnss_relative_line_angle", 10);
            param[6] = exp.getParam("gnss_relative_change_interval", 1);
        }
        return param;
    }


    public long getBtLocRelativeTime() {
        IToggle toggle = Apollo.getToggle("flpsdk_use_bt_loc_relative_time");
        if (toggle.allow()) {
            // Both this fallback and the one below are 300, so a missing time_ms and a disallowed
            // toggle give the same 300 ms.
            return toggle.getExperiment().getParam("time_ms", 300);
        }
        return 300L;
    }

    /**
     * All fields start false or zero, and getGnssExperiment changes them only when its toggle is
     * allowed.
     */
    public static class GnssExperiment {
        public boolean isOpen;
        //融合收敛上报gnss
        public boolean isUseGnss;
        //融合收敛上报开关
        public boolean isOpenGnss;
        /**
         * Always holds the same value as isOpenGnss, because getGnssExperiment copies one to the
         * other.
         */
        public boolean gnssOpenAlias;
        //成功时间间隔
        public long downLoadSuccessTimeInterval;
        //失败时间间隔
        public long downLoadFailTimeInterval;
        public int fusionVersion;

        public GnssExperiment() {
            this.isOpen = false;
            this.isOpenGnss = false;
            this.isUseGnss = false;
            this.gnssOpenAlias = false;
            this.downLoadSuccessTimeInterval = 0L;
            this.downLoadFailTimeInterval = 0L;
            this.fusionVersion = 0;
        }

        @Override
        public String toString() {
            // Produces the line logged once by getGnssExperiment. gnssOpenAlias is not included in
            // it.
            final StringBuilder sb = new StringBuilder("GNSSCalculationApolloExperiment{");
            sb.append("isOpen=").append(isOpen);
            sb.append(", isUseGnss=").append(isUseGnss);
            sb.append(", is_open_gnss=").append(isOpenGnss);
            sb.append(", downLoadSuccessTimeInterval=").append(downLoadSuccessTimeInterval);
            sb.append(", downLoadFailTimeInterval=").append(downLoadFailTimeInterval);
            sb.append(", fusionVersion=").append(fusionVersion);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * The constructor defaults match what getNetWorkStatusConfig keeps when its toggle is off.
     */
    public static class NetWorkStatusConfig {
        public boolean enable;
        public int minInterval;

        public NetWorkStatusConfig() {
            this.enable = false;
            this.minInterval = 10000;
        }
    }

    /**
     * A group of -1 means no group was read. isOpen becomes true only when the toggle was allowed.
     */
    public static class LocEnhanceExperiment {
        public boolean isOpen;
        public int group;

        public LocEnhanceExperiment() {
            this.isOpen = false;
            this.group = -1;
        }
    }

    /**
     * An inner, non-static class, so each object belongs to the ApolloProxy that created it, which
     * is the one getJammerExperiment runs on.
     */
    public class JammerLocationExperiment {
        public boolean isOpen;
        public int group;
        public int isIntercept;
        public int isNeedSensorTrace;
        public int maxTraceTime;
        public int pushOmegaTimeBuffer;
        public FindJammerLocationEunm jammerLocation;

        public JammerLocationExperiment() {
            this.isOpen = false;
            this.group = 0;
            this.isIntercept = 0;
            this.isNeedSensorTrace = 0;
            this.maxTraceTime = 0;
            this.pushOmegaTimeBuffer = 20000;
            // Starts as CLOSE, and stays that way when the toggle is off, because the group switch
            // runs only for an allowed toggle.
            this.jammerLocation = FindJammerLocationEunm.CLOSE;
        }

        @Override
        public String toString() {
            return "FindJammerLocationApolloExperiment{" +
                    "isOpen=" + isOpen +
                    ", group=" + group +
                    ", fjle=" + jammerLocation +
                    ", is_intercept=" + isIntercept +
                    ", is_need_sensor_trace=" + isNeedSensorTrace +
                    ", max_trace_time=" + maxTraceTime +
                    ", push_omega_time_buffer=" + pushOmegaTimeBuffer +
                    '}';
        }
    }

    /**
     * Jammer-detection mode decoded from the experiment group. The declaration order does not
     * follow the group numbers (CLOSE has ordinal 2), so ordinal() cannot stand in for the group.
     */
    public enum FindJammerLocationEunm {

        ONLY_STRATEGY,
        ONLY_MODEL,
        CLOSE,
        STRATEGY_MODEL

    }

    //根据机型名称返回设备分类
    public String getDeviceModelKey(String buildModel) {
        String DEVICE_NEXUS_6P = "NEXUS_6P";
        String DEVICE_NOTE = "MINOTE";
        String DEVICE_OPPOR9 = "OPPO_R9M";
        String DEFAULT_DEVICE = "DEFAULT";
        String DEVICE_P9 = "P9";
        // Upper-casing makes the matching case-insensitive. A null buildModel throws
        // NullPointerException here.
        String MODEL = buildModel.toUpperCase();

        // The outer substring tests run in this order, and the first one that matches fixes the
        // returned key. A name containing none of the tested substrings returns DEFAULT.
        if (MODEL.indexOf("NEXUS") >= 0) {
            if (MODEL.indexOf("NEXUS 6P") >= 0) {
                return DEVICE_NEXUS_6P;
            } else {
                return DEVICE_NEXUS_6P;
            }
        } else if (MODEL.indexOf("HUAWEI") >= 0) {
            if (MODEL.indexOf("EVA") >= 0) {
                return DEVICE_P9;
            } else if (MODEL.indexOf("VTR") >= 0) {
                return DEVICE_P9;
            } else {
                return DEVICE_P9;
            }
        } else if (MODEL.indexOf("XIAOMI") >= 0) {
            if (MODEL.indexOf("MI NOTE") >= 0) {
                return DEVICE_NOTE;
            } else if (MODEL.indexOf("MI 6") >= 0) {
                return DEVICE_NOTE;
            } else {
                return DEVICE_NOTE;
            }
        } else if (MODEL.indexOf("OPPO") >= 0) {
            if (MODEL.indexOf("OPPO R9") >= 0) {
                return DEVICE_OPPOR9;
            } else {
                return DEVICE_OPPOR9;
            }
        } else if (MODEL.indexOf("VIVO") >= 0) {
            return DEFAULT_DEVICE;
        } else {
            return DEFAULT_DEVICE;
        }
    }


    /** Switches of the v3 fused location (toggle names chosen here). */
    public static class FlpV3Config {
        /**
         * Both switches are evaluated when the object is constructed and are final, so each toggle
         * is read once per FlpV3Config. Each is true only when its toggle is allowed.
         */
        public final boolean gnssMeasurementsEnabled = Apollo.getToggle("flpsdk_gnss_measurements").allow();
        public final boolean coordinateTransformDisabled = Apollo.getToggle("flpsdk_coordinate_transform_disabled").allow();
    }
}
