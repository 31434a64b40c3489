/*
 * Mutable record of one location reading; a fresh instance has valid false, zeroed numbers, an
 * empty provider and bearing -1.
 */
package app.navi.route;

public class LocationSnapshot {
    public double latitude = 0;
    public double longitude = 0;
    public double altitude = 0;
    public int accuracyLevel = 0;
    public float bearing = -1;
    public float speed = 0;
    public long timestamp = 0;
    public String provider = "";
    public boolean valid = false;
    public long elapsedTime = 0;
    public double distance = 0;
}
