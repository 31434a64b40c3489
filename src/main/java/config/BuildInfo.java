/*
 * Compile-time constants marking a release build with DEBUG off, plus a package name string.
 */
package config;

/**
 * Build metadata.
 */
public final class BuildInfo {

    public static final boolean DEBUG = false;

    public static final String SECURITY_MODEL_PACKAGE = "com.didichuxing.security.model.diface";

    public static final String BUILD_TYPE = "release";
}
