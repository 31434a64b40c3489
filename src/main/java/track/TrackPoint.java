/*
 * Immutable value whose final fields are set once by the constructor; equals is not overridden, so
 * two points with the same values are still distinct objects.
 */
package track;

/**
 * One point of a drawn track: position, heading and speed.
 */
public class TrackPoint {
    public final double latitude;
    public final double longitude;
    public final float heading;
    public final double speed;

    public TrackPoint(double latitude, double longitude, float heading, double speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.heading = heading;
        this.speed = speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getHeading() {
        return heading;
    }
}
