// Stand-in for the geo library's point (not served): latitude, longitude and altitude in degrees and metres.
package geo;

public class GeoPoint2 {
    public double latitude;
    public double longitude;
    public double altitude;

    public GeoPoint2(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }
}
