/*
 * One detected brightness edge: position, total brightness change, and direction flag.
 */
package to;

public final class BarRun {

    public float center;
    public int length;
    public boolean dark;
}
