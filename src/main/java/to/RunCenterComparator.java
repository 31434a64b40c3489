/*
 * Orders edges by ascending center, truncating the float difference to an int result.
 */
package to;

import java.util.Comparator;

public final class RunCenterComparator implements Comparator<BarRun> {

    public static final RunCenterComparator INSTANCE = new RunCenterComparator();

    @Override
    public int compare(BarRun o1, BarRun o2) {
        return (int) (o1.center - o2.center);
    }
}
