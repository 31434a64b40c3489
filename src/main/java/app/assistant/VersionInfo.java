/*
 * Logs a version line under the key V_INFO, built from a fixed prefix, VERSION_NAME and APP_TYPE.
 */
package app.assistant;

public class VersionInfo {
    public static void report() {
        StringBuilder builder = new StringBuilder();
        // With the current constants the logged line reads v1:0.0.557 build_app_type:driver.
        builder.append("v").append("1").append(":").append(AppConfig.VERSION_NAME);
        builder.append(" build_app_type:").append(AppConfig.APP_TYPE);
        logging.AssistantLogger.getInstance().log("V_INFO", builder.toString());
    }
}
