/*
 * Holds compile-time constants for the logger module: two short prefixes, an enabled flag fixed to
 * false, the package name and build type.
 */
package com.didi.sdk.foundation.logger;

/**
 * 日志模块的构建常量
 */
public final class LogTags {

    public static final String PREFIX_KF = "kf";
    public static final String PREFIX_HH = "hh";
    public static final boolean ENABLED = false;


    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.logger";
    public static final String BUILD_TYPE = "release";
}
