/*
 * Gives a static logging facade over one shared LogDelegate. init installs a TrackLogDelegate only
 * when none is set and the context's app source is not the one value excluded there. Every method
 * checks TrackConfig.isLogEnabled, then checks that the delegate is non-null, before forwarding.
 * Calls made before a delegate exists, or while logging is off, are dropped silently. Because
 * delegate is a public static field, any delegate set before init is kept, since init does not
 * replace it.
 */
package tracklog;

import trackutil.TrackConfig;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.ITrackerContext;

/**
 * track模块的日志输出入口，日志开关打开且已初始化时才输出
 */
public class TrackLog {
    /**
     * Shared by all calls and stays null until init sets it or another caller assigns it directly.
     */
    public static LogDelegate delegate;

    /**
     * These feature tags are static but not final, so any code can reassign them. They go in as
     * the feature argument of logFeature.
     */
    public static String RISK_FEATURE = "risk";
    public static String DISTRACTION_FEATURE = "distraction";
    public static String OTHER_FEATURE = "other";
    public static String NETWORK_FEATURE = "network";
    public static String APOLLO_FEATURE = "Apollo";
    public static String JOLT_FEATURE = "jolt";
    public static String HEARTBEAT_FEATURE = "heartBeat";
    public static String INTERFACE_FEATURE = "interface";

    /**
     * Does nothing for a null context or once a delegate is set. For the excluded app source,
     * delegate stays null and all logging is dropped unless it is assigned elsewhere.
     */
    public static void init(ITrackerContext context) {
        if (context == null) {
            return;
        }
        if (delegate == null && context.getAppSource() != AppSource.DIDI_DESIGNATED_DRIVER) {
            delegate = new TrackLogDelegate();
        }
    }

    public static void info(String msg) {
        if (TrackConfig.isLogEnabled()) {
            if (delegate != null) {
                delegate.info(msg);
            }
        }
    }

    public static void error(String msg) {
        if (TrackConfig.isLogEnabled()) {
            if (delegate != null) {
                delegate.error(msg);
            }
        }
    }

    public static void warn(String msg) {
        if (TrackConfig.isLogEnabled()) {
            if (delegate != null) {
                delegate.warn(msg);
            }
        }
    }

    public static void debug(String msg) {
        if (TrackConfig.isLogEnabled()) {
            if (delegate != null) {
                delegate.debug(msg);
            }
        }
    }

    public static void trace(String msg) {
        if (TrackConfig.isLogEnabled()) {
            if (delegate != null) {
                delegate.trace(msg);
            }
        }
    }

    /**
     * Also needs both checks. The delegate decides how the feature, function name and message are
     * combined.
     */
    public static void logFeature(String feature, String funName, String msg) {
        if (TrackConfig.isLogEnabled()) {
            if (delegate != null) {
                delegate.logFeature(feature, funName, msg);
            }
        }
    }
}
