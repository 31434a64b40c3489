// Stand-in for the track SDK's sample model (not served): one location sample.
package tracksample;

public class LocationSample {
    public float accuracy;
    public float bearing;
    public float speed;
    public long timestamp;
}
