/*
 * Mutable location sample with position, motion, accuracy and satellite values in public fields,
 * plus getters and setters for most of them. Accuracy fields, satellite counts, distance,
 * rotation, pitch and elapsedTime default to -1, the same value as INVALID_VALUE. Position, speed,
 * bearing and altitude default to 0. isGpsLike and the static isGpsProvider classify a provider
 * string by a case-insensitive search for gps or vdr. isSameLocation compares six core numbers
 * exactly.
 */
package navigation;

public class LocationInfo2 {

    /**
     * elapsedTime starts at -1 but time starts at 0, so the two fields use different markers while
     * unset.
     */
    public long elapsedTime = -1;

    public double longitude = 0;

    public double latitude = 0;

    public float bearing = 0;
    /**
     * accuracy starts at -1, so a sample that was never filled in can be told apart from one that
     * reports 0.
     */
    public float accuracy = -1f;

    public float speed = 0;
    public long time = 0;
    public double altitude = 0;
    public String provider = "";

    public String name = "";

    /**
     * 方向准确度
     */
    public float bearingAccuracy = -1;

    // 道路名称信息
    public String roadName = "";

    /** 搜星数 */
    public int satelliteCount = -1;
    /** 旋转角度 */
    public float rotation = -1;

    /** 定位结果中高度的准确度 */
    public float altitudeAccuracy = -1;

    /** 参与到定位的卫星数 */
    public int satelliteUsed = -1;

    /** SOURCE_GPS, SOURCE_NETWORK */
    public int sourceType = 0;

    /** 速度准确度 */
    public double speedAccuracy = -1d;

    /**
     * distance defaults to -1 and changes only through setDistance; nothing in this class computes
     * it.
     */
    public double distance = -1d;

    public float verticalAccuracy = -1f;

    /** 俯仰角*/
    public float pitch = -1f;

    /**
     * mock appears last in toString and takes no part in isSameLocation.
     */
    public boolean mock=false;

    /** GNSS status, fix type, horizontal dilution, distance snapped to the road and map-match level, as the engine's location result carries them. */
    public int gpsStatus;
    public int fixType;
    public float hdop;
    public double snapDistance;
    public int matchLevel;

    /**
     * Latitude comes first. Example: latitude 39.9 and longitude 116.4 give "39.9,116.4" in
     * default double formatting.
     */
    public String formatLatLng() {
        return latitude + "," + longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getSpeedAccuracy() { return speedAccuracy; }

    public  String getName() { return name; }

    public String getRoadName() {
        return roadName;
    }

    @Override
    public String toString() {
        // Prints latitude, longitude, speed, time, elapsedTime, provider, accuracy and rotation,
        // then after the literal nvdrc tag altitudeAccuracy, sourceType, satelliteUsed, name,
        // satelliteCount and mock. bearing and roadName are not printed.
        return "["
                + latitude + ", " + longitude + ", " + speed + ", " + time
                + ", " + elapsedTime
                + ", " + provider + ", " + accuracy + ", " + rotation
                + ", nvdrc:" + altitudeAccuracy + ", " + sourceType + ", "
                + satelliteUsed + ", " + name+", "+satelliteCount+", "+mock+"]";
    }

    /**
     * Gives the same answer as isGpsLike, including false for an empty provider.
     */
    public boolean isGpsSourced() {
        return isGpsLike();
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() { return time; }

    public String getProvider() {
        return provider;
    }

    /** 是否经过地图匹配 */
    public static final int SOURCE_MAP_MATCHED = 4;
    /**
     * These are the codes sourceType may hold. The default sourceType of 0 equals SOURCE_NONE.
     */
    public static final int SOURCE_OTHER = 3;
    public static final int SOURCE_NETWORK = 2;
    public static final int SOURCE_GPS = 1;
    public static final int SOURCE_NONE = 0;

    public static final int INVALID_VALUE = -1;

    public static final int STATUS_STALE = 4;

    public static final int STATUS_DEGRADED = 2;

    public static final int STATUS_ACTIVE = 1;

    public static final int STATUS_NONE = 0;

    public static final int ERROR_NOT_FOUND = 404;

    public static final String PROVIDER_GPS = "gps";

    public static final String PROVIDER_NETWORK = "network";

    /**
     * Both extras getters always return null, so callers must handle a null result.
     */
    public String getExtras() {
        return null;
    }

    public String getExtraInfo() {
        return null;
    }

    public float getAltitudeAccuracy() {
        return altitudeAccuracy;
    }

    public float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    /**
     * 海拔高度
     */
    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public int getSatelliteUsed() {
        return satelliteUsed;
    }

    /**
     * 搜星数
     */
    public int getSatelliteCount() {
        return satelliteCount;
    }

    public int getSourceType() {
        return sourceType;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * provider包含gps或vdr时认为是gps定位
     */
    public boolean isGpsLike() {
        // An empty provider returns false before any lowercasing takes place.
        if (com.didi.hawaii.utils.StringUtil.isEmpty(provider)) {
            return false;
        }
        // This is a substring match, so "fused_gps" and "VDR" both count as GPS, while "network"
        // does not.
        return provider.toLowerCase().contains("gps") ||
                provider.toLowerCase().contains("vdr");
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setPitch(float pitch) {this.pitch = pitch;}

    public float getPitch() {
        return pitch;
    }

    public void setAltitudeAccuracy(float altitudeAccuracy) {
        this.altitudeAccuracy = altitudeAccuracy;
    }

    public void setVerticalAccuracy(float verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setSatelliteCount(int satelliteCount) {
        this.satelliteCount = satelliteCount;
    }

    public void setSpeedAccuracy(double v) {
        this.speedAccuracy = v;
    }

    public void setSatelliteUsed(int satelliteUsed) {
        this.satelliteUsed = satelliteUsed;
    }

    /**
     * 比较两个对象的位置信息是否一致
     */
    public boolean isSameLocation(LocationInfo2 info){
        // Compares with exact == on doubles and floats, and ignores time, provider and the other
        // accuracy fields. Example: identical coordinates with speed 0 versus 0.1 give false.
        if(null == info) return false;
        if(longitude == info.longitude
                && latitude == info.latitude
                && accuracy == info.accuracy
                && altitude == info.altitude
                && bearing == info.bearing
                && speed == info.speed){
            return true;
        }
        return false;
    }

    /**
     * 判断是否是gps provider
     * 兼容传入provider名称大小写
     */
    public static boolean isGpsProvider(String provider) {
        // Unlike isGpsLike, this static form calls toLowerCase directly, so the provider passed in
        // must not be null.
        return provider.toLowerCase().contains(PROVIDER_GPS) ||
                provider.toLowerCase().contains("vdr");
    }

}
