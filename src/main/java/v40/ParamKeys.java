/*
 * Names the string keys under which the request parameter map built by CommonParams and
 * ParameterHelper stores each value.
 */
package v40;

/**
 * Interface fields are implicitly public static final, so each key is a compile-time constant
 * inlined wherever it is used.
 */
public interface ParamKeys {
    String osType = "os_type";   //设备类型参数
    String language = "lang";    //语言参数
    String osVersion = "os_version"; //设备系统版本
    String version = "version";  //app版本名
    String uid = "uid";  //passenger uid
    String google = "google"; //谷歌服务
    String model = "model"; //设备型号
    String networkType = "network_type"; //2/3/4/5G
    String bizId = "biz_id";
    String imei = "imei";
    String versionCode = "version_code"; //app版本号
    String cityId = "city_id";
    String pixels = "pixels";  //分辨率
    String appName = "app_name";
    String cpuAbi = "cpu_abi";
    String oid = "oid";
    String channel = "channel";
    String brand = "brand";
    String cpu = "cpu";
    String bizName = "biz_name";
    String immediately = "immediately"; // 1 立即请求更新，0 常规请求更新
    String sdkVersion = "sdk_version";  // sdk 版本
}
