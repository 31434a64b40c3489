/*
 * Contract for objects that expose a string identifier.
 */
package o0;

public interface Identifiable {
    String getIdentifier();
}
