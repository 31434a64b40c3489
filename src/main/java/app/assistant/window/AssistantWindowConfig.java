/*
 * Compile-time constants for the assistant-window module: a key prefix, a debug flag, a flavor
 * code, a package name and a build type.
 */
package app.assistant.window;

// Build constants of the assistant-window module.
public final class AssistantWindowConfig {
    public static final String KEY_PREFIX = "hh";
    public static final boolean DEBUG = false;
    public static final String FLAVOR_CODE = "kf";
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.assistantwindow";
    public static final String BUILD_TYPE = "release";
}
