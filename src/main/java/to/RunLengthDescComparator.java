/*
 * Orders edges by descending length, so the strongest brightness changes sort first.
 */
package to;

import java.util.Comparator;

public final class RunLengthDescComparator implements Comparator<BarRun> {

    public static final RunLengthDescComparator INSTANCE = new RunLengthDescComparator();

    @Override
    public int compare(BarRun o1, BarRun o2) {
        return o2.length - o1.length;
    }
}
