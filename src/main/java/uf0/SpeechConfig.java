/*
 * Build-time constants for the speech detection module: version and build labels, package name,
 * flags for upload, cache, tracing and logging, and model and unit types.
 */
package uf0;

public final class SpeechConfig {

    public static final String version = "0.4.1.6.3";//sdk版本号
    public static final String buildType = "release";//构建类型
    public static final String packageName = "com.xiaoju.speechdetect";//包名
    public static final boolean enableUpload = false;
    public static final boolean enableCache = true;
    public static final boolean enableTrace = false;
    public static final boolean enableLog = false;
    public static final int modelType = 1;
    public static final String unitType = "word";

}
