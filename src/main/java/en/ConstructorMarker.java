/*
 * Empty final class with no fields or methods, holding no state.
 */
package en;

public final class ConstructorMarker {
}
