/*
 * Fixed build constants for a release build: version 1.0 with code 1, debugging off, and its
 * application id.
 */
package config;

public final class AppVersion {

    public static final String versionName = "1.0";
    public static final String versionSuffix = "";

    public static final boolean debug = false;

    public static final int versionCode = 1;

    public static final String applicationId = "com.example.cardscan";
    public static final String buildType = "release";
}
