package config;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String BUILD_TYPE = "release";
	public static final String DRIVER_PROVIDER_PACKAGE = "com.didi.nav.driving.sdk.driverprovider";
	public static final String flavor = "";
	public static final String versionName = "1.0";
	public static final int versionCode = 1;
}
