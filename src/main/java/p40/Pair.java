/*
 * Immutable two-value holder; convert uses it to return sensor samples as first and locations as
 * second.
 */
package p40;

public class Pair<K, V> {

    /**
     * first
     */
    public final K first;
    /**
     * second
     */
    public final V second;

    /**
     * 构造器
     */
    public Pair(K first, V second) {
        this.first = first;
        this.second = second;
    }
}
