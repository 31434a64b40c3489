/*
 * Build constants naming channels, the build type, a debug flag and the library package.
 */
package com.didi.sdk.foundation.msg_audio_player;

/**
 * 构建配置常量。
 */
public final class ChannelConfig {
    public static final String KF_CHANNEL = "kf";
    public static final String SUB_CHANNEL = "hh";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE = "com.didi.sdk.foundation.msg_audio_player";
}
