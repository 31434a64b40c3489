/*
 * Static facade for launch-time monitoring. Each method forwards straight to sevenghhjmhuqj_2 or
 * sevenvcclib_2 and adds no logic or state of its own.
 */
package launch;

import com.didi.tools.performance.launch.sevenghhjmhuqj_2;

import java.util.Map;

public class LaunchMonitor {

    public static void start() {
        sevenghhjmhuqj_2.sevengrvhr();
    }

    /**
     * The provider is passed on as it is; sevenvcclib_2 decides when it is called.
     */
    public static void setParamsProvider(LaunchParamsProvider provider) {
        com.didi.tools.performance.launch.sevenvcclib_2.sevenghhjmhuqj(provider);
    }

    public static void record(String name, long duration) {
        com.didi.tools.performance.launch.sevenvcclib_2.sevengrvhr(name, duration);
    }

    public static void enableLogging() {
        // Sets a public static flag on sevenvcclib_2 directly. Nothing in this class sets it back
        // to false.
        com.didi.tools.performance.launch.sevenvcclib_2.sevenvcclib = true;
    }

    public static void reportParams(Map<String, Object> map) {
        com.didi.tools.performance.launch.sevenvcclib_2.sevenvcclib(map);
    }

    public static void reportCustomParams(Map<String, Object> map) {
        com.didi.tools.performance.launch.sevenvcclib_2.sevenzuthmfa(map);
    }

    /**
     * Callback that supplies extra key-value parameters when asked.
     */
    public interface LaunchParamsProvider {

        Map<String, Object> getParams();
    }
}
