/*
 * Groups the string keys and values used when building requests. There are two top-level values
 * for map and coordinate type, parameter names under CommonParams, header names under HeaderParams
 * and a zero error code under ErrorNo. Fields in an interface are implicitly public static final,
 * so each entry is a compile-time constant that callers inline.
 */
package com.didi.sdk.foundation.net;

/**
 * 网络的一些常用字段,常量。
 */
public interface NetConstants {
    String mapTypeSoso = "soso";
    String coordTypeWgs84 = "wgs84";

    interface CommonParams {

        // 经纬度
        String latitude = "lat";
        String osName = "os";
        String osVersion = "os_version";
        String deviceId = "deviceid";
        String countyId = "county_id";
        String locationCountry = "location_country";

        String ticket = "ticket";
        String token = "token";

        String companyId = "company_id";
        String mapType = "map_type";
        String channel = "channel";

        String cityId = "city_id";
        String appId = "app_id";
        String appVersion = "app_version";
        String imei = "imei";
        String networkType = "network_type";
        String productId = "product_id";

        String appVersionName = "appversion";

        String originId = "origin_id";

        String appName = "app_name";
        String caseId = "case_id";
        String appVersionCode = "app_version_code";

        /**
         * Several keys come in pairs that differ only in spelling, such as appid beside app_id and
         * maptype beside map_type. Each spelling is a separate constant, so changing one leaves
         * the other as it is.
         */
        String appIdCompat = "appid";
        String dataType = "datatype";
        String mapTypeCompat = "maptype";
        String longitude = "lng";
        String utcOffset = "utc_offset";

        String deviceFingerprint = "ddfp";

        String mobileType = "mobile_type";
        String model = "model";
        String accessKeyId = "access_key_id";

        String terminalId = "terminal_id";

        String osType = "os_type";
        String role = "role";
        String bizType = "biz_type";
        String mainAppId = "main_app_id";

        String appVersionCodeCompat = "appversioncode";
        String platformType = "platform_type";
        String language = "lang";
    }

    interface HeaderParams {
        String headerRid = "didi-header-rid";
        String minsysHeader = "Minsys";
        String cityIdHeader = "Cityid";
        String omgidHeader = "didi-header-omgid";
    }


    interface ErrorNo {
        int noError = 0;
    }
}
