/*
 * Plain mutable holder for a latitude/longitude box, a padding and a level.
 */
package tn;

public class HeatBounds {

    public double minLat;
    public double maxLat;
    public double minLng;
    public double maxLng;
    public double padding;
    public int level;
}
