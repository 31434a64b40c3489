/*
 * Carries the resource id that getResPath checks, plus its name.
 */
package d3;

public class TrafficLightResValue {

    public String resName;

    public long resId;

    public String toString() {
        return "TrafficLightResValue:" + resName + "," + resId;
    }
}
