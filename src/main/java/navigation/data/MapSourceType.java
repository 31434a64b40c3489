/*
 * Holds only string constants, one per map source kind. Each is a lowercase key joined by a hyphen
 * to either native or third.
 */
package navigation.data;

public class MapSourceType {
    public static final String DIDI_NATIVE = "didi-native";
    public static final String SOSO_NATIVE = "soso-native";

    public static final String AMAP_THIRD = "amap-third";
    public static final String AMAP_NATIVE = "amap-native";
    public static final String SOSO_THIRD = "soso-third";
    public static final String BAIDU_THIRD = "baidu-third";
}
