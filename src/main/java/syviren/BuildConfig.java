package syviren;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String SUFFIX = "";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final String BUILD_TYPE = "release";
    public static final String PROTO_PACKAGE = "sctx.sdk.map.didi.com.proto";
    @Deprecated
    public static final String PROTO_PACKAGE_LEGACY = "sctx.sdk.map.didi.com.proto";
}
