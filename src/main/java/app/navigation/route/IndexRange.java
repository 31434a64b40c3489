/*
 * Mutable pair of start and end indices, both 0 until callers assign them.
 */
package app.navigation.route;

public class IndexRange {
    public int start = 0;
    public int end = 0;

    public IndexRange() {
    }

}
