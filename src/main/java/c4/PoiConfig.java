/*
 * Constants for the POI service: three endpoint URLs holding the same value, a timeout given both
 * as 30000 milliseconds and as 30 seconds, and UTF-8 encoding.
 */
package c4;

public class PoiConfig {

    public static final String POI_URL = "https://poi.map.example/mapapi/locationandpoiinfo";

    public static final String POI_URL_ALT = "https://poi.map.example/mapapi/locationandpoiinfo";
    public static final String POI_URL_FALLBACK = "https://poi.map.example/mapapi/locationandpoiinfo";

    public static final long TIMEOUT_MILLIS = 30000L;
    public static final int TIMEOUT_SECONDS = 30;

    public static final String ENCODING = "UTF-8";
}
