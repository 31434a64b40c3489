/*
 * Holds compile-time constants that describe the version, build type and package of a release
 * build that is not a debug build.
 */
package app.ocr;

/**
 * 构建信息
 */
public final class BuildInfo {
    
    // === 版本基本信息 ===
    public static final String VERSION_NAME = "1.0.16";
    public static final int VERSION_CODE = 8;
    public static final String BUILD_TYPE = "release";
    
    // === 环境配置 ===
    public static final String BUILD_SUFFIX = "";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didi.aoe.ocr";
}
