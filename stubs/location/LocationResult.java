// Stand-in for the navigation engine's location result (not rebuilt): the fields of one fix in the engine's form.
package location;

/**
 * One location fix in the engine's form.
 */
public class LocationResult {
    public int status;
    public double longitude;
    public double latitude;
    public float accuracy;
    public double altitude;
    public float speed;
    public float bearing;
    public double radius;
    public long timestamp;
    public float rotation;
    public float tilt;
    public int satelliteCount;
    public int locationType;
    public int gpsStatus;
    public double speedAccuracy;
    public int fixType;
    public float hdop;
    public double snapDistance;
    public int matchLevel;
    public boolean mockFlag;
    /** 1 VDR, 2 tunnel, 3 fused/network/bluetooth/cache, 4 GPS; 0 when the kind is none of these. */
    public int locationSource;
}
