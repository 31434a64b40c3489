package d5;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.navsdk";
    public static final String BUILD_TYPE = "release";
    public static final int BUILD_NUMBER=9873;
}
