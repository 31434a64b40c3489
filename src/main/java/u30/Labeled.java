/*
 * Exposes a text label through a single getter method.
 */
package u30;

public interface Labeled {
    String getLabel();
}
