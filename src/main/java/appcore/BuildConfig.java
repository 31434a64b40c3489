package appcore;

/**
 * 构建配置管理类
 */
public final class BuildConfig {

    public static final String APPLICATION_ID = "com.example.driver.seven";
    public static final boolean DEBUG         = false;
    public static final String BUILD_ABI      = "seven64";
    public static final String BUILD_TYPE     = "release";
    public static final int    VERSION_CODE   = 1201260802;
    public static final String VERSION_NAME   = "1.26.8";

}
