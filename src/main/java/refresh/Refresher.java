/*
 * Declares a single refresh callback that takes no arguments and returns nothing.
 */
package refresh;

public interface Refresher {
    void refresh();
}
